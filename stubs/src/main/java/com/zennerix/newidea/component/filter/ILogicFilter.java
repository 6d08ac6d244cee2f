/** Stand-in for the maker's component library: one filter of a logic filter chain, ordered by getOrder(). */
package com.zennerix.newidea.component.filter;

import org.springframework.core.Ordered;

/**
 * 逻辑过滤器
 *
 * @param <T> 上下文
 */
public interface ILogicFilter<T> extends Ordered {

    /**
     * 执行过滤逻辑,调用chain.filter(context)交给下一个过滤器,不调用则结束过滤链
     */
    void filter(LogicFilterChain<T> chain, T context);
}
