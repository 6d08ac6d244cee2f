/** Stand-in for the maker's component library: the base parameter of a one-off scheduled job. */
package com.zennerix.newidea.component.schedule.model;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 一次性任务的基础参数
 */
@Data
public class BaseOnceJobParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 触发时间
     */
    private Date fireDate;

    /**
     * 任务ID,同一任务类型下唯一,用于取消
     */
    private String jobId;
}
