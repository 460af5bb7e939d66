package cn.quararex.app.core.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class CollectionUtils {
    /**
     * 禁止实例化
     */
    private CollectionUtils() {
    }

    /**
     * 判断集合是否为空
     *
     * @param col 集合
     * @return 为空返回true
     */
    public static boolean isEmpty(Collection<?> col) {
        // Null counts as empty, so callers never need a separate null check.
        return col == null || 0 == col.size();
    }

    /**
     * 判断集合是否不为空
     *
     * @param col 集合
     * @return 不为空返回true
     */
    public static boolean isNotEmpty(Collection<?> col) {
        return !isEmpty(col);
    }

    /**
     * 迭代器转换为List
     *
     * @param it 迭代器
     * @param <T> 集合内对象
     * @return 对象List
     */
    public static <T> List<T> convertIteratorToList(Iterator<T> it) {
        // A null iterator gives an empty, mutable list rather than null.
        List<T> list = new ArrayList<T>();
        if (null != it) {
            while (it.hasNext()) {
                list.add(it.next());
            }
        }
        return list;
    }
}
