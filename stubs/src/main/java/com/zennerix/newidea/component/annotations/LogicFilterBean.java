/** Stand-in for the maker's component library: marks a logic filter bean of a group (a Spring component). */
package com.zennerix.newidea.component.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

/**
 * 逻辑过滤器Bean,按分组组成过滤链
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Component
public @interface LogicFilterBean {

    /**
     * 过滤器分组
     */
    String group();
}
