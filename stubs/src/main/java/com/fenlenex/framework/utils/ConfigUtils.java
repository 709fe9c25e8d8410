// Stand-in for the maker's framework library: reads values from a properties file on the classpath.
package com.fenlenex.framework.utils;

import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.support.PropertiesLoaderUtils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Properties;

public class ConfigUtils {

    /** 文件或键不存在时返回 null */
    public static String getString(String file, String key) {
        ClassPathResource resource = new ClassPathResource(file);
        if (!resource.exists()) {
            return null;
        }
        try {
            Properties properties = PropertiesLoaderUtils.loadProperties(resource);
            return properties.getProperty(key);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** 不存在或不是数字时抛出 RuntimeException */
    public static int getInt(String file, String key) {
        return Integer.parseInt(getString(file, key).trim());
    }
}
