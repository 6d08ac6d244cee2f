/** Stand-in for the maker's component library: marks a strategy bean of a group (a Spring component). */
package com.zennerix.newidea.component.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

/**
 * 策略Bean,按分组收集
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Component
public @interface StrategyBean {

    /**
     * 策略分组
     */
    String group();
}
