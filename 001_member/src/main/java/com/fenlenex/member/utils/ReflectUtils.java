/*
 * Reads a field's value reflectively, walking from the object's runtime class up through its
 * superclasses.
 */
package com.fenlenex.member.utils;

import java.lang.reflect.Field;

/**
 * 反射读取字段值
 */
public class ReflectUtils {

    /**
     * 读取 target 中名为 fieldName 的字段（含父类中声明的私有字段）
     */
    public static Object getValue(Object target, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        // The nearest declaring class wins, so a subclass field hides a superclass field of the
        // same name. Interfaces are not searched, and a null target throws NullPointerException.
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // 继续查找父类
            }
        }
        throw new NoSuchFieldException(fieldName);
    }
}
