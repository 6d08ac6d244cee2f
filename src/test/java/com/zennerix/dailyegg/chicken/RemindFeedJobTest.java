/*
 * Checks that the feed reminder job pushes only to users whose last feed is old enough and clears
 * only their records. Last-feed times sit in sharded Redis hashes. One user is back-dated 120
 * minutes and another 118 minutes, and a third gets a real feed time through execFeedV2 after food
 * is added. Once the job has run, the captured push messages must reach only the 120-minute user,
 * carrying the expected title and a payload, and only that user's hash entry may be gone.
 */
package com.zennerix.dailyegg.chicken;

import com.zennerix.dailyegg.DailyEggTestBase;
import com.zennerix.dailyegg.chicken.constant.ChickenConstant;
import com.zennerix.dailyegg.chicken.constant.ChickenRedisKey;
import com.zennerix.dailyegg.chicken.service.ChickenService;
import com.zennerix.dailyegg.chicken.timer.RemindFeedJob;
import com.zennerix.dailyegg.common.enums.AccountOpsTypeEnum;
import com.zennerix.dailyegg.common.model.param.BaseUserParam;
import com.zennerix.huola.message.common.bo.PushMessage;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.verify;

/**
 * 喂食提醒：最后一次喂食已满两小时的用户收到推送并移出记录,较新的记录保留
 */
class RemindFeedJobTest extends DailyEggTestBase {

    /**
     * Milliseconds per minute, used to back-date feed times from the current clock.
     */
    private static final long MINUTE = 60_000L;

    @Autowired
    private RemindFeedJob remindFeedJob;

    @Autowired
    private ChickenService chickenService;

    @Autowired
    private RedisHashMapAdapter redisHashMapAdapter;

    /**
     * The test must use the same key layout the job reads. The shared key is copied before the
     * shard suffix, userId modulo the sharding constant, is appended, so users whose ids share a
     * remainder land in the same hash.
     */
    private KeyGenerator feedKey(Long userId) {
        return ChickenRedisKey.LAST_FEED_RECORD.copy().appendKey(userId % ChickenConstant.FEED_CACHE_SHARDING_INDEX);
    }

    private Date feedTime(Long userId) {
        // The hash field is the user id as a string, and null means the user has no feed record.
        return redisHashMapAdapter.get(feedKey(userId), userId.toString(), Date.class);
    }

    @Test
    void feedsTwoHoursOldArePushedAndDroppedNewerStay() {
        Long hungry = newUser().getUserId();
        Long almost = newUser().getUserId();
        // Exactly 120 minutes old when written, so it is already past that age when the job runs a
        // moment later.
        redisHashMapAdapter.put(feedKey(hungry), hungry.toString(), new Date(System.currentTimeMillis() - 120 * MINUTE));
        // 118 minutes leaves a two-minute margin below the 120-minute mark, so this record must
        // not trigger a push.
        redisHashMapAdapter.put(feedKey(almost), almost.toString(), new Date(System.currentTimeMillis() - 118 * MINUTE));
        BaseUserParam fed = newUser();
        // The account is loaded and 100 food added first, so execFeedV2 has food to spend and
        // writes a fresh feed time.
        userAccountFacadeService.loadUserAccount(fed.getUserId());
        changeAccount(fed.getUserId(), AccountOpsTypeEnum.ADD_FOOD, 100);
        chickenService.execFeedV2(fed);
        // Confirms that a real feed writes its record into the shard and field that feedKey and
        // feedTime read.
        assertNotNull(feedTime(fed.getUserId()));

        remindFeedJob.execute();

        ArgumentCaptor<PushMessage> captor = ArgumentCaptor.forClass(PushMessage.class);
        // Every captured message is kept, since the job may send more than one.
        // messageIntegrationService comes from the test base and must be a mock or spy for verify
        // to work.
        verify(messageIntegrationService, atLeastOnce()).send(captor.capture());
        // Flattens the receiver ids of all captured messages into one list.
        List<Long> receivers = captor.getAllValues().stream()
                .flatMap(message -> message.getPushReceiveScope().getUserIds().stream())
                .collect(Collectors.toList());
        assertTrue(receivers.contains(hungry));
        assertFalse(receivers.contains(almost));
        assertFalse(receivers.contains(fed.getUserId()));
        // Using the receiver's list position as the message index only works when each message
        // carries exactly one receiver.
        PushMessage push = captor.getAllValues().get(receivers.indexOf(hungry));
        assertEquals("主人,您小鸡饿扁了 ,都瘦了～", push.getTitle());
        assertNotNull(push.getPayloadInfo());

        // The pushed user's record is removed, while the 118-minute record and the freshly fed
        // record both remain.
        assertNull(feedTime(hungry));
        assertNotNull(feedTime(almost));
        assertNotNull(feedTime(fed.getUserId()));
    }
}
