/*
 * Assembles the member module's Spring wiring. It scans for components, registers the MyBatis
 * mapper interfaces found in the mapper package, and adds two beans: the member settings holder
 * and a SpringUtil instance.
 */
package com.fenlenex.member;

import com.fenlenex.framework.utils.SpringUtil;
import com.fenlenex.member.config.MemberConfig;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * With no basePackages value, scanning starts at this class's own package, so only classes under
 * com.fenlenex.member are picked up.
 */
@ComponentScan
@MapperScan("com.fenlenex.member.mapper")
@Configuration
public class MemberCoreConfiguration {

    @Bean
    public MemberConfig memberConfig(){
        return new MemberConfig();
    }

    @Bean
    public SpringUtil springUtil(){
      return new SpringUtil();
    }
}
