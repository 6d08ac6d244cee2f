/*
 * Runs daily at 02:00 and deletes food and egg log records older than seven days. executeLogic
 * computes one cutoff and passes it first to removeFoodsLog and then to removeEggLog. Each remover
 * deletes up to 1000 rows per mapper call and calls itself again while a call removes a full
 * batch.
 */
package com.zennerix.dailyegg.user.timer;

import com.zennerix.dailyegg.user.model.domain.EggLogMapper;
import com.zennerix.dailyegg.user.model.domain.FoodsLogMapper;
import com.zennerix.newidea.component.schedule.AbstractCronXxlJob;
import com.zennerix.newidea.component.tools.DateUtils;

import java.util.Calendar;
import java.util.Date;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 定期删除超过7天的流水
 */
@Component
@AllArgsConstructor
public class ClearDirtyLogJob extends AbstractCronXxlJob {

    private static final Logger log = LoggerFactory.getLogger(ClearDirtyLogJob.class);

    private FoodsLogMapper foodsLogMapper;
    private EggLogMapper eggLogMapper;
    private static final int BATCH_SIZE = 1000;

    @Override
    protected void executeLogic() {
        log.info("删除历史粮食、鸡蛋流水记录");
        // 删除7天之前的流水
        Date expiredDate = DateUtils.addField(new Date(), Calendar.DATE, -7);
        // The cutoff is computed once, so both tables are purged against the same instant even if
        // the first purge takes a while.
        removeFoodsLog(expiredDate);
        removeEggLog(expiredDate);
    }

    private void removeFoodsLog(Date expiredDate) {
        int removeRecordTotal = foodsLogMapper.removeDirtyLog(expiredDate, BATCH_SIZE);
        // A full batch means more expired rows may remain, so the method recurses. Any smaller
        // count, including zero, ends the loop. If exactly 1000 rows were left, one extra call
        // returns 0 and stops.
        if (removeRecordTotal == BATCH_SIZE) {
            removeFoodsLog(expiredDate);
        }
    }

    private void removeEggLog(Date expiredDate) {
        int removeRecordTotal = eggLogMapper.removeDirtyLog(expiredDate, BATCH_SIZE);
        if (removeRecordTotal == BATCH_SIZE) {
            removeEggLog(expiredDate);
        }
    }

    @Override
    protected String cron() {
        // Quartz-style fields (second, minute, hour, day, month, weekday): second 0, minute 0,
        // hour 2, every day.
        return "0 0 2 * * ?";
    }

    @Override
    public String jobDesc() {
        return "定期删除历史流水数据";
    }

    @Override
    public String author() {
        return "developer";
    }
}
