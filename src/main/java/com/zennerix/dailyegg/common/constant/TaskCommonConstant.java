package com.zennerix.dailyegg.common.constant;

/**
 * 关于任务 部分通用常量
 */
public class TaskCommonConstant {
    /**
     * 新手引导任务ID
     */
    public static final Long GUIDE_TASK_ID = 9999999L;
}
