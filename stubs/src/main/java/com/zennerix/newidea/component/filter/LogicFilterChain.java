/** Stand-in for the maker's component library: runs logic filters one after another, in the given order. */
package com.zennerix.newidea.component.filter;

import java.util.ArrayList;
import java.util.List;

/**
 * 逻辑过滤链,每次执行使用新的实例
 *
 * @param <T> 上下文
 */
public class LogicFilterChain<T> {

    private final List<ILogicFilter<T>> filters;

    private int index;

    public LogicFilterChain(List<? extends ILogicFilter<T>> filters) {
        this.filters = new ArrayList<>(filters);
    }

    /**
     * 交给下一个过滤器处理
     */
    public void filter(T context) {
        if (index < filters.size()) {
            filters.get(index++).filter(this, context);
        }
    }
}
