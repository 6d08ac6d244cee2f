/** Stand-in for the maker's component library: submits one-off jobs to Spring's TaskScheduler and cancels them. */
package com.zennerix.newidea.component.schedule;

import com.zennerix.newidea.component.schedule.model.BaseOnceJobParam;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.scheduling.TaskScheduler;
import org.springframework.stereotype.Component;

/**
 * 一次性任务执行器
 */
@Component
public class OnceJobExecutor {

    private static final Logger log = LoggerFactory.getLogger(OnceJobExecutor.class);

    private final TaskScheduler taskScheduler;

    private final ApplicationContext applicationContext;

    /**
     * 等待执行的任务,key为任务类型+任务ID
     */
    private final Map<String, ScheduledFuture<?>> futureMap = new ConcurrentHashMap<>();

    public OnceJobExecutor(TaskScheduler taskScheduler, ApplicationContext applicationContext) {
        this.taskScheduler = taskScheduler;
        this.applicationContext = applicationContext;
    }

    /**
     * 提交任务,在参数的触发时间执行
     */
    @SuppressWarnings("rawtypes")
    public void submit(Class<? extends AbstractOnceXxlJob> jobClass, BaseOnceJobParam param) {
        String jobKey = buildJobKey(jobClass, param.getJobId());
        Date fireDate = param.getFireDate() == null ? new Date() : param.getFireDate();
        ScheduledFuture<?> future = taskScheduler.schedule(() -> run(jobClass, jobKey, param), fireDate);
        ScheduledFuture<?> previous = futureMap.put(jobKey, future);
        if (previous != null) {
            previous.cancel(false);
        }
        log.info("提交一次性任务[{}],触发时间：{}", jobKey, fireDate);
    }

    /**
     * 取消尚未执行的任务
     */
    @SuppressWarnings("rawtypes")
    public void cancel(Class<? extends AbstractOnceXxlJob> jobClass, String jobId) {
        String jobKey = buildJobKey(jobClass, jobId);
        ScheduledFuture<?> future = futureMap.remove(jobKey);
        if (future != null) {
            future.cancel(false);
            log.info("取消一次性任务[{}]", jobKey);
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void run(Class<? extends AbstractOnceXxlJob> jobClass, String jobKey, BaseOnceJobParam param) {
        futureMap.remove(jobKey);
        AbstractOnceXxlJob job = applicationContext.getBean(jobClass);
        job.execute(param);
    }

    @SuppressWarnings("rawtypes")
    private String buildJobKey(Class<? extends AbstractOnceXxlJob> jobClass, String jobId) {
        return jobClass.getName() + ":" + jobId;
    }
}
