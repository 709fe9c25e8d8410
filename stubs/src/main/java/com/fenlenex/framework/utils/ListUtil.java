// Stand-in for the maker's framework library: sorts a list in place by the named bean properties.
package com.fenlenex.framework.utils;

import org.springframework.beans.PropertyAccessorFactory;

import java.util.Comparator;
import java.util.List;

public class ListUtil {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> void sort(List<T> list, boolean asc, String[] fieldNames) {
        Comparator<T> comparator = (a, b) -> 0;
        for (String field : fieldNames) {
            Comparator<T> byField = Comparator.comparing(
                    o -> (Comparable) PropertyAccessorFactory.forBeanPropertyAccess(o).getPropertyValue(field),
                    Comparator.nullsLast(Comparator.naturalOrder()));
            comparator = comparator.thenComparing(byField);
        }
        list.sort(asc ? comparator : comparator.reversed());
    }
}
