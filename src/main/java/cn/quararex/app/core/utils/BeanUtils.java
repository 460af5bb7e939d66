package cn.quararex.app.core.utils;

import cn.quararex.app.core.base.enums.BooleanType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.sf.cglib.beans.BeanCopier;
import net.sf.cglib.core.Converter;

import org.apache.commons.beanutils.BeanUtilsBean;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 功能描述: 对象相关工具类
 */

public final class BeanUtils {


    private static final  Logger LOG = LoggerFactory.getLogger(BeanUtils.class);

    /**
     * Shared by every thread, so it is a ConcurrentHashMap; concurrent first copies of the same pair
     * may both create a copier, and either one is kept.
     */
    private static Map<String, BeanCopier> beanCopierMap = new ConcurrentHashMap<String, BeanCopier>();

    /**
     * 禁止实例化
     */
    private BeanUtils() {
    }

    /**
     * Called for every property when copying; it returns the value unchanged unless a listed
     * source and target type pair needs converting.
     */
    static class BeanConverter implements  Converter {

        /**
         * 对象属性复制 类型转换实现
         *
         * @param value  the bean property value to be converted
         * @param target the target bean property type
         * @param context the name of the bean property,
         *                a method name for an argument,
         *                or a field name
         * @return
         */
        @Override
        public Object convert(Object value, Class target, Object context) {
            if (null == value) {
                return null;
            }
            if (value instanceof Short) {
                return value;
            }
            if (value instanceof Integer) {
                return value;
            }
            if (value instanceof Long) {
                return value;
            }
            if (value instanceof Float) {
                return value;
            }
            if (value instanceof Double) {
                return value;
            }
            if (value instanceof Character) {
                Character ch = (Character)value;
                if (target == Boolean.class) {
                    // Character to Boolean goes through BooleanType, and Boolean to Character
                    // below goes the other way, so flag fields survive the round trip.
                    return BooleanType.getBooleanValue(ch);
                }
                return ch;
            }

            if (value instanceof String) {
                String str = (String)value;
                if (target == BigDecimal.class) {
                    // Throws NumberFormatException on text that is not a number; in map() that
                    // ends as a null result.
                    return new BigDecimal(str);
                }
                if (target == Date.class) {

                    // Only the yyyy-MM-dd HH:mm:ss pattern is accepted here, for example
                    // "2020-01-02 03:04:05".
                    return DateUtils.parseDate(str, "yyyy-MM-dd HH:mm:ss");
                }
                return str;
            }
            if (value instanceof Date) {
                Date date = (Date)value;
                if (target == String.class) {
                    return DateUtils.format(date);
                }
                return date;
            }
            if (value instanceof Boolean) {
                Boolean bool = (Boolean)value;
                if (target == Character.class) {
                    return BooleanType.getCharValue(bool);
                }
                return bool;
            }
            if (value instanceof BigDecimal) {
                BigDecimal bd = (BigDecimal)value;
                if (target == String.class) {
                    return bd.toString();
                }
                return bd;
            }
            return value;
        }
    }


    /**
     * 功能描述:  单个对象属性赋值
     *
     *
     * @param source
     * @param targetClazz
     * @param <T>
     */
    public static <T> T map(Object source, Class<T> targetClazz) {
        // Every failure, including a missing no-arg constructor and a conversion error, is logged
        // with its cause and turned into null.
        try {
            if (null == source) {
                return null;
            }
            T t = targetClazz.newInstance();
            copyProperties(source, t);
            return t;
        } catch (Exception e) {
            LOG.error("Copying properties failed! " + "Source type :" + source.getClass().getName() + "; " + "Dest type :" + targetClazz.getName(), e);
            return null;
        }
    }


    /**
     * 功能描述: 复制且赋值List对象
     *
     *
     * @param sourceList
     * @param targetClazz
     * @param <T>
     * @return
     */
    public static <T>  List<T> mapAsList(List<?> sourceList, Class<T> targetClazz) {
        // An empty or null list gives null rather than an empty list, so callers must check for
        // null.
        if (CollectionUtils.isEmpty(sourceList)) {
            return null;
        }
        List<T> targetList = new ArrayList<T>();
        for (Object source : sourceList) {
            // Elements that fail to copy, or are null, appear as null entries, so sizes stay the
            // same.
            targetList.add(map(source, targetClazz));
        }
        return targetList;
    }

    /**
     * 功能描述: 对象属性复制
     *
     *
     * @param source
     * @param target
     */
    public static <T> void copyProperties(Object source, T target) {
        if (null == source) {
            return;
        }
        BeanCopier beanCopier = null;
        // The key joins both class names, so each source and target pair gets its own cached
        // copier.
        String beanKey = genKey(source.getClass(), target.getClass());
        if (!beanCopierMap.containsKey(beanKey)) {
            // The third argument makes BeanCopier call BeanConverter for every property.
            beanCopier = BeanCopier.create(source.getClass(), target.getClass(), true);
            beanCopierMap.put(beanKey, beanCopier);
        } else {
            beanCopier = beanCopierMap.get(beanKey);
        }
        // A null target throws a NullPointerException earlier, at target.getClass().
        beanCopier.copy(source, target, new BeanConverter());
    }

    private static String genKey(Class<?> sourceClazz, Class<?> targetClazz) {
        return sourceClazz.toString() + targetClazz.toString();
    }

    /**
     * 将map转化为对象
     *
     * @param bean   对象
     * @param properties map
     */
    public static void mapToObject(Object bean, Map properties) {
        if (null == bean || null == properties) {
            return;
        }
        // 对象的所有属性名
        Iterator names = properties.keySet().iterator();
        // 赋值类
        BeanUtilsBean beanUtilsBean = BeanUtilsBean.getInstance();
        while (names.hasNext()) {
            String name = (String) names.next();
            if (null == name) {
                continue;
            }
            Object value = properties.get(name);
            // Keys are passed through delUnderline before lookup, so column-style names can match
            // bean properties.
            name = StringUtils.delUnderline(name);
            try {
                // A failing property is logged and skipped, and the remaining keys are still set.
                beanUtilsBean.setProperty(bean, name, value);
            } catch (Exception e) {
                LOG.error("map转对象时出错", e);
            }
        }
    }
}
