/** Stand-in for the maker's component library: a strategy that matches a parameter and returns a result. */
package com.zennerix.newidea.component.strategy;

/**
 * 有返回值的策略
 *
 * @param <R> 返回值
 * @param <P> 参数
 */
public interface IReturnedStrategy<R, P> {

    /**
     * 执行策略
     */
    R execute(P param);

    /**
     * 是否匹配当前参数
     */
    boolean match(P param);
}
