/** Stand-in for the maker's component library: one page of a paged query. */
package com.zennerix.newidea.component.dto;

import java.util.List;

/**
 * 分页结果
 *
 * @param <T> 数据类型
 */
public interface IPageModel<T> {

    /**
     * 当前页数据
     */
    List<T> getList();

    /**
     * 是否有下一页
     */
    boolean isHasNextPage();

    /**
     * 总数
     */
    Long getTotal();

    /**
     * 当前页码
     */
    Integer getPageNum();

    /**
     * 每页数量
     */
    Integer getPageSize();
}
