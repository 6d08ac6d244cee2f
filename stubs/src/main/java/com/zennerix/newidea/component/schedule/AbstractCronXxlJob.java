/**
 * Stand-in for the maker's component library: the base of a cron job. The XXL-JOB admin that triggered the jobs is
 * not here: each job schedules itself by its cron() on Spring's TaskScheduler at start, and execute() fires it by hand.
 */
package com.zennerix.newidea.component.schedule;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.SmartInitializingSingleton;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.TaskScheduler;
import org.springframework.scheduling.support.CronTrigger;

/**
 * 定时任务基类
 */
public abstract class AbstractCronXxlJob implements SmartInitializingSingleton {

    private static final Logger log = LoggerFactory.getLogger(AbstractCronXxlJob.class);

    private TaskScheduler taskScheduler;

    /**
     * 任务逻辑
     */
    protected abstract void executeLogic();

    /**
     * 执行周期的cron表达式
     */
    protected abstract String cron();

    /**
     * 任务描述
     */
    public abstract String jobDesc();

    /**
     * 负责人
     */
    public abstract String author();

    @Autowired
    public void setTaskScheduler(TaskScheduler taskScheduler) {
        this.taskScheduler = taskScheduler;
    }

    /**
     * 启动时按cron注册到调度器
     */
    @Override
    public void afterSingletonsInstantiated() {
        taskScheduler.schedule(this::execute, new CronTrigger(cron()));
        log.info("注册定时任务[{}],描述：{},cron：{}", getClass().getSimpleName(), jobDesc(), cron());
    }

    /**
     * 立即执行一次任务
     */
    public void execute() {
        String jobName = getClass().getSimpleName();
        long start = System.currentTimeMillis();
        log.info("定时任务[{}]开始执行：{}", jobName, jobDesc());
        try {
            executeLogic();
            log.info("定时任务[{}]执行完成,耗时：{}ms", jobName, System.currentTimeMillis() - start);
        } catch (Exception e) {
            log.error("定时任务[{}]执行失败,负责人：{}", jobName, author(), e);
        }
    }
}
