/*
 * Runtime field annotation that carries a field's key, name, required flag, fixed, minimum and
 * maximum lengths, ordering index and description. The three length members default to -1, and the
 * index defaults to "0".
 */
package com.chinaums.open.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * SDK中域信息注解定义
 * 
 * 
 */
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiField {
    /**
     * 标签信息
     * 
     * @return
     */
    String key() default "";
    String name() default "";
    /**
     * 是否需要参数
     * 
     * @return
     */
    boolean required() default false;
    
    /**
     * 信息固定长度
     * 
     * @return
     */
    int length() default -1;
    
    /**
     * 信息最小长度
     * 
     * @return
     */
    int minLength() default -1;
    
    /**
     * 信息最大长度
     * 
     * @return
     */
    int maxLength() default -1;
    
    /**
     * 序号
     * 
     * @return
     */
    String index() default "0";
    
    /**
     * 字段描述
     * 
     * @return
     */
    String desc() default "";
}
