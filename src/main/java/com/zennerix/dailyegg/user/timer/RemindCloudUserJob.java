/*
 * Sends push reminders to users who have been away a while, at most one automatic reminder per
 * user per day. Each run reads a per-day Redis set of users already reminded and then walks every
 * shard of cached last-visit times. Users idle for 24 to under 48 hours get a message with the
 * exchange count. Users idle for 48 to 60 hours get their unclaimed-egg count. Users idle for more
 * than 60 hours have their cached last visit removed. Every user who is sent a reminder is added
 * to the same dated set, which suppresses repeats in later runs that day.
 */
package com.zennerix.dailyegg.user.timer;

import com.zennerix.dailyegg.deliver.facade.OrderRuntimeFacadeService;
import com.zennerix.dailyegg.integration.MessageIntegrationService;
import com.zennerix.dailyegg.integration.ProtocolBuilderService;
import com.zennerix.dailyegg.user.cache.UserCacheHolder;
import com.zennerix.dailyegg.user.dto.UserAccountDTO;
import com.zennerix.dailyegg.user.facade.UserAccountFacadeService;
import com.zennerix.dailyegg.user.service.constant.LogicConstant;
import com.zennerix.dailyegg.user.service.constant.UserRedisKey;
import com.zennerix.huola.message.common.bo.PushMessage;
import com.zennerix.huola.message.common.bo.PushPayloadInfo;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.schedule.AbstractCronXxlJob;
import com.zennerix.newidea.component.tools.DateUtils;

import java.util.Date;
import java.util.Map;
import java.util.Set;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 提醒一些云用户登录
 * 每隔10分钟读取用户最后一次访问时间，当天已提醒过的用户不再提醒
 */
@Component
@AllArgsConstructor
public class RemindCloudUserJob extends AbstractCronXxlJob {

    private static final Logger log = LoggerFactory.getLogger(RemindCloudUserJob.class);

    private UserCacheHolder userCacheHolder;
    private MessageIntegrationService messageIntegrationService;
    private UserAccountFacadeService userAccountFacadeService;
    private OrderRuntimeFacadeService orderRuntimeFacadeService;
    private ProtocolBuilderService protocolBuilderService;
    private RedisSetAdapter redisSetAdapter;

    @Override
    protected void executeLogic() {
        // 取出今天进行过提醒的数据，不能再次自动提醒
        KeyGenerator remindKey = buildTodayRemindKey();
        // The set is read once as a snapshot, so users added by push during this run do not appear
        // in allMembers until the next run.
        Set<Long> allMembers = redisSetAdapter.getAllMembers(remindKey, Long.class);
        redisSetAdapter.expireWithDisrupt(remindKey, DateUtils.getCurSeconds());
        // Shards are indexed from 0 to LAST_VISIT_RECORD_SHARDING_NUM minus 1. An empty shard is
        // skipped without calling push.
        for (int i = 0; i < LogicConstant.LAST_VISIT_RECORD_SHARDING_NUM; i++) {
            // 做分片
            Map<String, Date> recordMap = userCacheHolder.fetchLastRecord(i);
            if (log.isDebugEnabled()) {
                log.debug("索引[{}]获得数据：{}", i, recordMap.size());
            }
            if (recordMap.size() > 0) {
                push(recordMap, allMembers);
            }
        }
    }

    // 推送标准：超过24小时未登录，推送已领蛋人数；超过48小时未登录，推送剩余鸡蛋数
    private void push(Map<String, Date> recordMap, Set<Long> allMembers) {
        Date now = new Date();
        // 今天的提醒
        KeyGenerator remindKey = buildTodayRemindKey();
        for (Map.Entry<String, Date> stringDateEntry : recordMap.entrySet()) {
            // Cache keys are user ids in string form. Long.valueOf throws NumberFormatException on
            // a non-numeric key, which aborts the rest of the run.
            Long userId = Long.valueOf(stringDateEntry.getKey());
            Date lastVisitDate = stringDateEntry.getValue();
            // 上次登录时间与当前时间进行比较，若是大于60小时之前，则无须进行提醒
            long diffHours = DateUtils.getDiffHours(now, lastVisitDate, true);
            // Worked example: 61 hours idle gives removal and no push. Exactly 60 hours still
            // falls through to the reminder checks below.
            if (diffHours > 60) {
                // 删除掉这个用户的最后登录时间
                userCacheHolder.removeLastVisit(userId);
                continue;
            }
            // 今天若没有被提醒过，则进行提醒
            if (!allMembers.contains(userId)) {
                // The checks run from the larger threshold down, so 50 hours triggers only the
                // 48-hour reminder and 30 hours only the 24-hour one. At 10 hours neither branch
                // runs and the user is not marked. The user is marked even when remind48Hour skips
                // sending because of zero eggs.
                if (diffHours >= 48) {
                    remind48Hour(userId);
                    // 将用户设置成已经提醒，今天不能再自动提醒
                    redisSetAdapter.add(remindKey, userId);
                } else if (diffHours >= 24L) {
                    remind24Hour(userId);
                    // 将用户设置成已经提醒，今天不能再自动提醒
                    redisSetAdapter.add(remindKey, userId);
                }
            }
        }
    }

    private KeyGenerator buildTodayRemindKey() {
        // The date string is appended to the base key, so each calendar day uses a separate set. A
        // new day therefore starts with nobody marked.
        return UserRedisKey.TODAY_REMIND_KEY.copy().appendKey(DateUtils.PATTERN_NO_DELIMITER_FORMAT.get().format(new Date()));
    }

    private void remind24Hour(Long userId) {
        // The exchange count is fetched separately for every reminded user rather than once per
        // run.
        int exchangeNum = orderRuntimeFacadeService.getExchangeNum();
        String content = "已有" + exchangeNum + "人成功领取6枚鸡蛋,你还差一点哦,继续去养小鸡~";
        PushPayloadInfo pushPayloadInfo = PushPayloadInfo.build().setProtocol(protocolBuilderService.gotoIndex());
        PushMessage message = PushMessage.build("再努力一下一框鸡蛋领回家！", content)
                .assign(userId)
                .setPayloadInfo(pushPayloadInfo);
        messageIntegrationService.send(message);
    }

    private void remind48Hour(Long userId) {
        UserAccountDTO userAccountDTO = userAccountFacadeService.loadUserAccount(userId);
        // 没有未领取的鸡蛋则不推送
        if (userAccountDTO.getUseEggs() > 0) {
            String content = "主人,您还有" + userAccountDTO.getUseEggs() + "枚鸡蛋,快来领回家吧~";
            PushPayloadInfo pushPayloadInfo = PushPayloadInfo.build().setProtocol(protocolBuilderService.gotoIndex());

            PushMessage message = PushMessage.build("鸡蛋筐里" + userAccountDTO.getUseEggs() + "枚鸡蛋你不要了么？", content)
                    .assign(userId)
                    .setPayloadInfo(pushPayloadInfo);
            messageIntegrationService.send(message);
        }
    }

    @Override
    protected String cron() {
        // 每天6点到23点，每隔10分钟执行一次
        return "0 0/10 6-23 * * ?";
    }

    @Override
    public String jobDesc() {
        return "提醒24/48小时未登录的用户";
    }

    @Override
    public String author() {
        return "developer";
    }
}
