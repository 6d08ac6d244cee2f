/** Stand-in for the maker's component library: a MyBatis-Plus page turned into the common page model. */
package com.zennerix.component.mybatis.dto;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.zennerix.newidea.component.dto.IPageModel;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * MyBatis-Plus分页结果
 *
 * @param <T> 数据类型
 */
@Data
public class PlusPageModelDTO<T> implements IPageModel<T>, Serializable {

    private static final long serialVersionUID = 1L;

    private Long total;

    private Integer pageNum;

    private Integer pageSize;

    private boolean hasNextPage;

    private List<T> list;

    /**
     * 由MyBatis-Plus的分页结果构建
     */
    @SuppressWarnings("unchecked")
    public static <T> PlusPageModelDTO<T> build(IPage<?> page) {
        PlusPageModelDTO<T> model = new PlusPageModelDTO<>();
        model.setTotal(page.getTotal());
        model.setPageNum((int) page.getCurrent());
        model.setPageSize((int) page.getSize());
        model.setHasNextPage(page.getCurrent() < page.getPages());
        model.setList((List<T>) page.getRecords());
        return model;
    }

    /**
     * 替换当前页的数据,如实体转成DTO
     */
    @SuppressWarnings("unchecked")
    public <R> PlusPageModelDTO<R> changeList(List<R> list) {
        PlusPageModelDTO<R> model = (PlusPageModelDTO<R>) this;
        model.setList(list);
        return model;
    }
}
