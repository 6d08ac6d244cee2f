/** Stand-in for the maker's component library: the base of a one-off job, run by OnceJobExecutor at its fire date. */
package com.zennerix.newidea.component.schedule;

import com.zennerix.newidea.component.schedule.model.BaseOnceJobParam;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 一次性任务基类
 *
 * @param <P> 任务参数
 */
public abstract class AbstractOnceXxlJob<P extends BaseOnceJobParam> {

    private static final Logger log = LoggerFactory.getLogger(AbstractOnceXxlJob.class);

    /**
     * 任务逻辑
     */
    protected abstract void executeLogic(P param);

    /**
     * 参数类型
     */
    protected abstract Class<?> paramClass();

    /**
     * 任务描述
     */
    protected abstract String description();

    /**
     * 负责人
     */
    public abstract String author();

    /**
     * 立即执行一次任务
     */
    public void execute(P param) {
        String jobName = getClass().getSimpleName();
        long start = System.currentTimeMillis();
        log.info("一次性任务[{}]开始执行：{},任务ID：{}", jobName, description(), param.getJobId());
        try {
            executeLogic(param);
            log.info("一次性任务[{}]执行完成,任务ID：{},耗时：{}ms", jobName, param.getJobId(), System.currentTimeMillis() - start);
        } catch (Exception e) {
            log.error("一次性任务[{}]执行失败,任务ID：{},负责人：{}", jobName, param.getJobId(), author(), e);
        }
    }
}
