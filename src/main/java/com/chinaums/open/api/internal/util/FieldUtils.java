/*
 * Reflection helpers that move values between bean fields and strings. The getter turns a field
 * value into a string by type, with Dates formatted by a pattern. The setter parses a string into
 * the field's declared type, including JSON text for Map and List fields. The lookups walk a class
 * and its superclasses, stopping at Object, to find a field by exact or case-insensitive name.
 */
package com.chinaums.open.api.internal.util;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 操作类字段 的通用工具方法
 * 
 */
public class FieldUtils {
    
    /**
     * <p>
     * 获取对象的通用数据类型方法信息
     * </p>
     * 
     * @param field 对象属性
     * @param bean 实例对象
     * @param format 解析格式
     * @return 处理后的对象信息
     * @throws ParseException 异常信息
     * @throws IllegalAccessException 异常信息
     * @throws IllegalArgumentException 异常信息
     * 
     */
    public static Object getFieldValueByTypeAndFormat(Field field, Object bean, String format) throws ParseException,
            IllegalArgumentException,
            IllegalAccessException {
        // The field may be private, so access checks are turned off before reading.
        field.setAccessible(true);
        
        Object objValue = field.get(bean);
        Object ret = null;

        // A null field value yields null, so callers cannot tell it apart from an unmatched type.
        if (objValue == null) {
            return ret;
        }
        
        String type = field.getType().getName();
        // Types are matched by class name; a primitive "boolean" is not listed and falls through
        // to the last branch, which returns the boxed Boolean unchanged.
        if ("java.lang.String".equals(type)) {
            // lang.String 串
            ret = field.get(bean).toString().trim();
        } else if ("java.lang.Integer".equals(type) || "int".equals(type)) {
            // Integer
            if (objValue instanceof Integer) {
                // For an int field, field.get returns a boxed Integer, so this test also passes
                // for the primitive.
                ret = objValue.toString();
            }
        } else if ("java.lang.Float".equals(type) || "float".equals(type)) {
            // Float
            if (objValue instanceof Float) {
                ret = objValue.toString();
            }
        } else if ("java.lang.Double".equals(type) || "double".equals(type)) {
            // Double
            if (objValue instanceof Double) {
                ret = objValue.toString();
            }

        } else if ("java.math.BigDecimal".equals(type)) {
            // BigDecimal
            if (objValue instanceof BigDecimal) {
                ret = objValue.toString();
            }
        } else if ("java.util.Date".equals(type)) {
            // Date
            if (objValue instanceof Date) {
                Date dateValue = (Date) objValue;
                // The format must be a valid SimpleDateFormat pattern, e.g. "yyyyMMdd" turns a
                // date into "20240131"-style text.
                ret = new SimpleDateFormat(format).format(dateValue);
            }
        } else if ("java.lang.Boolean".equals(type)) {
            // Boolean
            if (objValue instanceof Boolean) {
                ret = objValue.toString();
            }
        } else if ("java.lang.Long".equals(type) || "long".equals(type)) {
            // Long
            if (objValue instanceof Long) {
                ret = objValue.toString();
            }

        } else {
            // 其他对象类型的信息
            ret = objValue;
        }

        return ret;
    }

    /**
     * <p>
     * 设置对象的通用数据类型方法信息
     * </p>
     * 
     * @param field 对象属性
     * @param bean 实例对象
     * @param value 设置值
     * @throws ClassNotFoundException
     * @throws ParseException
     * @throws IllegalAccessException
     * @throws IllegalArgumentException
     * 
     */
    public static void setFieldValueByType(Field field, Object bean, String value) throws IllegalArgumentException,
            IllegalAccessException, ParseException, ClassNotFoundException {
        FieldUtils.setFieldValueByTypeAndFormat(field, bean, value, null);
    }

    /**
     * <p>
     * 设置对象的通用数据类型方法信息
     * </p>
     * 
     * @param field 对象属性
     * @param bean 实例对象
     * @param value 设置值
     * @param format 解析格式
     * @throws ClassNotFoundException
     * @throws ParseException
     * @throws IllegalAccessException
     * @throws IllegalArgumentException
     * 
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void setFieldValueByTypeAndFormat(Field field, Object bean, String value, String format) throws IllegalArgumentException, IllegalAccessException, ParseException, ClassNotFoundException {
        
        // A null value leaves the field's current value unchanged.
        if (value == null) {
            return;
        }
        field.setAccessible(true);

        // 取字段类型
        String type = field.getType().getName();

        // Types not listed here, such as Short or char, are left unset without any error.
        if ("java.lang.String".equals(type)) {
            // 设置lang.String 串
            field.set(bean, value);
        } else if ("java.lang.Integer".equals(type)) {
            // Number parsing throws NumberFormatException on malformed text, e.g. "12a" for an
            // Integer field.
            field.set(bean, Integer.valueOf(value));
        } else if ("int".equals(type)) {
            field.set(bean, Integer.valueOf(value).intValue());
        } else if ("java.lang.Float".equals(type)) {
            field.set(bean, Float.valueOf(value));
        } else if ("float".equals(type)) {
            field.set(bean, Float.valueOf(value).floatValue());
        } else if ("java.lang.Double".equals(type)) {
            field.set(bean, Double.valueOf(value));
        } else if ("double".equals(type)) {
            field.set(bean, Double.valueOf(value).doubleValue());
        } else if ("java.math.BigDecimal".equals(type)) {
            field.set(bean, new BigDecimal(value));
        } else if ("java.util.Date".equals(type)) {
            // Date fields need a non-null format, since SimpleDateFormat rejects a null pattern;
            // setFieldValueByType passes null.
            Date date = new SimpleDateFormat(format).parse(value);
            field.set(bean, date);
        } else if ("java.lang.Boolean".equals(type)) {
            // Boolean.valueOf gives true only for "true", ignoring case; any other text gives
            // false.
            field.set(bean, Boolean.valueOf(value));
        } else if ("boolean".equals(type)) {
            field.set(bean, Boolean.valueOf(value).booleanValue());
        } else if ("java.lang.Long".equals(type)) {
            field.set(bean, Long.valueOf(value));
        } else if ("java.lang.Object".equals(type)) {
            field.set(bean, value);
        } else if ("long".equals(type)) {
            field.set(bean, Long.valueOf(value).longValue());

        } else if ("java.util.Map".equals(type)) { // java.util.Map的赋值

            // The Map field receives a json-lib JSONObject, which implements Map.
            JSONObject mapObj = JSONObject.fromObject(value);

            field.set(bean, mapObj);

        } else if ("java.util.List".equals(type)) { // java.util.List的赋值
            JSONArray arr = JSONArray.fromObject(value);

            // The List field must be declared with a type argument; the cast fails for a raw List.
            ParameterizedType genericType = (ParameterizedType) field.getGenericType(); // 得到泛型类型
            Type listType = genericType.getActualTypeArguments()[0]; // 得到泛型里的class类型对象

            if (listType instanceof ParameterizedType) {
                // 剖析 List<Map<String, String>>的数据格式模式

                ParameterizedType paraType = (ParameterizedType) listType;
                // Only List of Map is handled among parameterized element types; for something
                // like List of List the field is left unset.
                if ("java.util.Map".equals(((Class) paraType.getRawType()).getName())) {
                    // 这里的MapType 为Map, 可以对 paraType.getActualTypeArguments() 进一步的剖析

                    List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                    for (int i = 0; i < arr.size(); i++) {

                        Map<String, String> classMap = new HashMap<String, String>();
                        // Each array element is read back as text and turned into a Map, with an
                        // empty class map so nested values are not mapped to beans.
                        Map<String, String> map =
                                (Map<String, String>) JSONObject.toBean(JSONObject.fromObject(arr.optString(i)),
                                        Map.class, classMap);

                        list.add(map);
                    }
                    field.set(bean, list);
                }

            } else {

                // javabean 等
                if (List.class.isAssignableFrom(field.getType())) {
                    // Type.toString for a class reads "class com.x.Foo", so the text after the
                    // last space, "com.x.Foo", is loaded by name.
                    String argClassName =
                            listType.toString().substring(listType.toString().lastIndexOf(" ") + 1);

                    Class<?> clazz = Class.forName(argClassName);
                    List<Object> list = new ArrayList<Object>();

                    for (int index = 0; index < arr.size(); index++) {
                        Object element = arr.get(index);
                        // Elements that are already of the element class, such as Strings in a
                        // List of String, are added as they are; the rest are converted from JSON
                        // to that class.
                        if (clazz == element.getClass()) {
                            list.add(element);
                        } else {
                            Object obj =
                                    JSONObject.toBean(JSONObject.fromObject(arr.optString(index)), clazz);
                            list.add(obj);
                        }
                    }
                    field.set(bean, list);
                } else {

                    field.set(bean, arr);

                }
            }

        }
    }

    /**
     * <p>
     * 根据具体的属性名称字符串，得到反射字段对象
     * </p>
     * 
     * @param obj 实体对象
     * @param key 属性名
     * @return 反射字段对象
     */
    public static Field getFieldByName(Object obj, String key) {
        // A null object or key gives null, the same as a name that is not found.
        if (null == obj || null == key) {
            return null;
        }
        Class<? extends Object> clazz = obj.getClass();

        // 往父类向上找
        while (!clazz.getName().equals(Object.class.getName())) {
            
            // Subclass fields are searched first, so a field hidden by a same-named field in a
            // subclass is never returned.
            Field[] fields = clazz.getDeclaredFields();
            for (Field f : fields) {
                if (f.getName().equals(key)) {
                    return f;
                }
            }
            clazz = clazz.getSuperclass();
        }

        return null;
    }

    /**
     * <p>
     * 根据具体的属性名称字符串（不区分大小写），得到反射字段对象
     * </p>
     * 
     * @param clazz 实体类
     * @param key 属性名
     * @return 反射字段对象
     */
    public static Field getFieldByNameIgnoreCase(Class<?> clazz, String key) {
        if (null == clazz || null == key) {
            return null;
        }

        // 往父类向上找
        while (!clazz.getName().equals(Object.class.getName())) {

            // When two names differ only by case, which one matches is not fixed, because
            // getDeclaredFields returns fields in no particular order.
            Field[] fields = clazz.getDeclaredFields();
            for (Field f : fields) {
                if (f.getName().equalsIgnoreCase(key)) {
                    return f;
                }
            }
            clazz = clazz.getSuperclass();
        }
        
        return null;
    }

    /**
     * <p>
     * 根据具体的属性名称字符串（不区分大小写），得到反射字段值
     * </p>
     * 
     * @param obj 实体对象
     * @param key 属性名
     * @return 反射字段值
     */
    public static Object getFieldValueByNameIgnoreCase(Object obj, String key) {
        if (null == obj || null == key) {
            return null;
        }
        Class<? extends Object> clazz = obj.getClass();

        // 往父类向上找
        while (!clazz.getName().equals(Object.class.getName())) {

            Field[] fields = clazz.getDeclaredFields();
            for (Field f : fields) {
                if (f.getName().equalsIgnoreCase(key)) {
                    f.setAccessible(true);
                    // If reading fails, the search goes on with the remaining fields and
                    // superclasses; a null result can mean not found, unreadable or a null value.
                    try {
                        return f.get(obj);
                    } catch (Exception e) {
                        // do nothing
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }

        return null;
    }
}
