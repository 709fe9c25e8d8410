// Stand-in for the maker's framework library: stamps an entity's state and audit columns before insert/update.
package com.fenlenex.framework.utils;

import com.fenlenex.framework.em.DataStateEnum;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

import java.util.Date;

public class EntityUtils {

    /** 未指定操作人时的系统操作人 */
    private static final String SYSTEM_MAN = "00000000";

    public static void init(Object entity) {
        init(entity, SYSTEM_MAN);
    }

    public static void init(Object entity, String man) {
        BeanWrapper bean = PropertyAccessorFactory.forBeanPropertyAccess(entity);
        Date now = new Date();
        set(bean, "state", DataStateEnum.NORMAL.getState());
        set(bean, "createMan", man);
        set(bean, "createTime", now);
        set(bean, "lastupdateMan", man);
        set(bean, "lastupdateTime", now);
    }

    public static void initUpdate(Object entity) {
        initUpdate(entity, SYSTEM_MAN);
    }

    public static void initUpdate(Object entity, String man) {
        BeanWrapper bean = PropertyAccessorFactory.forBeanPropertyAccess(entity);
        set(bean, "lastupdateMan", man);
        set(bean, "lastupdateTime", new Date());
    }

    private static void set(BeanWrapper bean, String name, Object value) {
        if (bean.isWritableProperty(name)) {
            bean.setPropertyValue(name, value);
        }
    }
}
