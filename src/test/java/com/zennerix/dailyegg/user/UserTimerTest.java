/*
 * Runs the user scheduled jobs against the database and Redis. The cleanup test seeds grain and
 * egg flow rows on both sides of the seven-day cutoff, with more grain rows than one 1000-row
 * batch, then expects only the recent rows to remain. The reminder test writes last-visit times
 * into sharded Redis hashes and runs RemindCloudUserJob twice. Through the
 * messageIntegrationService mock from DailyEggTestBase it checks which users got which push, that
 * the oldest record is dropped, and that a second run on the same day sends nothing more.
 */
package com.zennerix.dailyegg.user;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.toolkit.Db;
import com.zennerix.dailyegg.DailyEggTestBase;
import com.zennerix.dailyegg.common.enums.AccountOpsTypeEnum;
import com.zennerix.dailyegg.common.enums.EggFlowTypeEnum;
import com.zennerix.dailyegg.common.enums.FoodsFlowTypeEnum;
import com.zennerix.dailyegg.deliver.facade.OrderRuntimeFacadeService;
import com.zennerix.dailyegg.user.cache.UserCacheHolder;
import com.zennerix.dailyegg.user.model.domain.EggLogMapper;
import com.zennerix.dailyegg.user.model.domain.FoodsLogMapper;
import com.zennerix.dailyegg.user.model.entity.EggLogEntity;
import com.zennerix.dailyegg.user.model.entity.FoodsLogEntity;
import com.zennerix.dailyegg.user.service.constant.LogicConstant;
import com.zennerix.dailyegg.user.service.constant.UserRedisKey;
import com.zennerix.dailyegg.user.timer.ClearDirtyLogJob;
import com.zennerix.dailyegg.user.timer.RemindCloudUserJob;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.tools.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

/**
 * 用户定时任务：清理历史流水、提醒久未登录的用户
 */
class UserTimerTest extends DailyEggTestBase {

    @Autowired
    private ClearDirtyLogJob clearDirtyLogJob;
    @Autowired
    private RemindCloudUserJob remindCloudUserJob;
    @Autowired
    private FoodsLogMapper foodsLogMapper;
    @Autowired
    private EggLogMapper eggLogMapper;
    @Autowired
    private UserCacheHolder userCacheHolder;
    @Autowired
    private RedisHashMapAdapter redisHashMapAdapter;
    @Autowired
    private OrderRuntimeFacadeService orderRuntimeFacadeService;

    @Test
    void clearDirtyLogJobDeletesFlowsOlderThanSevenDaysInBatches() {
        Long userId = newUser().getUserId();
        // Eight days back lies past the seven-day cutoff and six days back falls inside it, so
        // exactly one row per table must survive.
        Date old = DateUtils.addField(new Date(), Calendar.DATE, -8);
        Date recent = DateUtils.addField(new Date(), Calendar.DATE, -6);
        // 超过一批(1000条)的过期粮食流水
        List<FoodsLogEntity> foodLogs = new ArrayList<>();
        // The row past 1000 is gone only if the job keeps deleting after the first full batch.
        for (int i = 0; i < 1001; i++) {
            foodLogs.add(foodLog(userId, old));
        }
        foodLogs.add(foodLog(userId, recent));
        // Db.saveBatch inserts the grain rows through MyBatis-Plus; egg rows go in one at a time
        // through the mapper.
        Db.saveBatch(foodLogs);
        insertEggLog(userId, old);
        insertEggLog(userId, recent);

        clearDirtyLogJob.execute();

        assertEquals(1L, foodsLogMapper.selectCount(Wrappers.<FoodsLogEntity>lambdaQuery()
                .eq(FoodsLogEntity::getUserId, userId)));
        // gt(createTime, old) shows that the surviving row is the recent one, not a leftover old
        // row.
        assertEquals(1L, foodsLogMapper.selectCount(Wrappers.<FoodsLogEntity>lambdaQuery()
                .eq(FoodsLogEntity::getUserId, userId).gt(FoodsLogEntity::getCreateTime, old)));
        assertEquals(1L, eggLogMapper.selectCount(Wrappers.<EggLogEntity>lambdaQuery()
                .eq(EggLogEntity::getUserId, userId)));
        assertEquals(1L, eggLogMapper.selectCount(Wrappers.<EggLogEntity>lambdaQuery()
                .eq(EggLogEntity::getUserId, userId).gt(EggLogEntity::getCreateTime, old)));
    }

    @Test
    void remindCloudUserJobRemindsByHoursSinceLastVisit() {
        Long fresh = newUser().getUserId();
        Long away30 = newUser().getUserId();
        Long away50WithEggs = newUser().getUserId();
        Long away50NoEggs = newUser().getUserId();
        Long away70 = newUser().getUserId();
        // The account is loaded before three eggs are added, and the reminder title quotes that
        // count.
        userAccountFacadeService.loadUserAccount(away50WithEggs);
        assertTrue(changeAccount(away50WithEggs, AccountOpsTypeEnum.ADD_EGG, 3).isSuccess());
        // addLastVisitTime records the current time for every user; visitedHoursAgo then
        // overwrites four of them, so fresh stays at the current time.
        for (Long userId : new Long[]{fresh, away30, away50WithEggs, away50NoEggs, away70}) {
            userCacheHolder.addLastVisitTime(userId);
        }
        visitedHoursAgo(away30, 30);
        visitedHoursAgo(away50WithEggs, 50);
        visitedHoursAgo(away50NoEggs, 50);
        visitedHoursAgo(away70, 70);

        remindCloudUserJob.execute();

        String exchangeText = "已有" + orderRuntimeFacadeService.getExchangeNum() + "人";
        // The 30-hour user gets the exchange push, whose content starts with the live exchange
        // count; the 50-hour user with eggs gets the basket title naming its 3 eggs.
        verify(messageIntegrationService).send(argThat(m -> isFor(m.getPushReceiveScope().getUserIds(), away30)
                && "再努力一下一框鸡蛋领回家！".equals(m.getTitle()) && m.getContent().startsWith(exchangeText)));
        verify(messageIntegrationService).send(argThat(m -> isFor(m.getPushReceiveScope().getUserIds(), away50WithEggs)
                && "鸡蛋筐里3枚鸡蛋你不要了么？".equals(m.getTitle())));
        // The fresh user, the 50-hour user with no eggs and the 70-hour user receive no push at
        // all.
        for (Long userId : new Long[]{fresh, away50NoEggs, away70}) {
            verify(messageIntegrationService, never()).send(argThat(m -> isFor(m.getPushReceiveScope().getUserIds(), userId)));
        }
        // The 70-hour record is removed from its hash, while the 30-hour record is kept.
        assertNull(redisHashMapAdapter.get(lastVisitKey(away70), away70.toString(), Date.class));
        assertNotNull(redisHashMapAdapter.get(lastVisitKey(away30), away30.toString(), Date.class));

        // 当天已提醒过的用户不再提醒
        remindCloudUserJob.execute();
        // times(1) counts calls across both runs, so the second execution sent nothing new to
        // either user.
        verify(messageIntegrationService, times(1)).send(argThat(m -> isFor(m.getPushReceiveScope().getUserIds(), away30)));
        verify(messageIntegrationService, times(1)).send(argThat(m -> isFor(m.getPushReceiveScope().getUserIds(), away50WithEggs)));
    }

    private boolean isFor(List<Long> receivers, Long userId) {
        // Matches only pushes addressed to this single user, so a push that also names others is
        // not counted.
        return Collections.singletonList(userId).equals(receivers);
    }

    private void visitedHoursAgo(Long userId, int hours) {
        // The record is the current time minus the given hours, stored under the user id as the
        // hash field.
        redisHashMapAdapter.put(lastVisitKey(userId), userId.toString(),
                DateUtils.addField(new Date(), Calendar.HOUR_OF_DAY, -hours));
    }

    private KeyGenerator lastVisitKey(Long userId) {
        // Appends the shard to a copy of the key constant; the shard is userId modulo
        // LAST_VISIT_RECORD_SHARDING_NUM, for example user 10007 with 10 shards goes to shard 7.
        return UserRedisKey.LAST_VISIT_RECORD_KEY.copy().appendKey(userId % LogicConstant.LAST_VISIT_RECORD_SHARDING_NUM);
    }

    private FoodsLogEntity foodLog(Long userId, Date createTime) {
        FoodsLogEntity entity = new FoodsLogEntity();
        entity.setUserId(userId);
        // Only userId and createTime are asserted on after cleanup; the count and type just fill
        // the row.
        entity.setNum(10);
        entity.setType(FoodsFlowTypeEnum.ADD_FOODS.getCode());
        entity.setCreateTime(createTime);
        return entity;
    }

    private void insertEggLog(Long userId, Date createTime) {
        EggLogEntity entity = new EggLogEntity();
        entity.setUserId(userId);
        entity.setNum(1);
        entity.setType(EggFlowTypeEnum.ADD_EGG.getCode());
        entity.setCreateTime(createTime);
        eggLogMapper.insert(entity);
    }
}
