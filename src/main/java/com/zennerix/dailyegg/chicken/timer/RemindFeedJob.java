/*
 * Every minute during the day, the job scans each feed-record shard in the chicken cache. For each
 * user whose last feed time is at least two hours old, it sends a push that opens the home page
 * and then removes that user's last feed time. Shards are handled one after another within a run,
 * and a removal that deletes nothing is logged with the user and shard.
 */
package com.zennerix.dailyegg.chicken.timer;

import com.zennerix.dailyegg.chicken.cache.ChickenCacheHolder;
import com.zennerix.dailyegg.chicken.constant.ChickenConstant;
import com.zennerix.dailyegg.integration.MessageIntegrationService;
import com.zennerix.dailyegg.integration.ProtocolBuilderService;
import com.zennerix.huola.message.common.bo.PushMessage;
import com.zennerix.huola.message.common.bo.PushPayloadInfo;
import com.zennerix.newidea.component.schedule.AbstractCronXxlJob;
import com.zennerix.newidea.component.tools.DateUtils;

import java.util.Date;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class RemindFeedJob extends AbstractCronXxlJob {
    private static final Logger log = LoggerFactory.getLogger(RemindFeedJob.class);
    private ChickenCacheHolder chickenCacheHolder;
    private MessageIntegrationService messageIntegrationService;
    private ProtocolBuilderService protocolBuilderService;

    @Override
    protected void executeLogic() {
        // 遍历全部喂食记录分片
        for (int i = 0; i < ChickenConstant.FEED_CACHE_SHARDING_INDEX; i++) {
            // Shard indexes run from 0 to FEED_CACHE_SHARDING_INDEX minus one, and an exception in
            // one shard ends the run before the later shards.
            fetch(i);
        }
    }

    private void fetch(int num) {

        Map<String, Date> feedRecord = chickenCacheHolder.fetchFeedRecord(num);
        if (feedRecord.size() <= 0) {
            return;
        }
        // One timestamp per shard, so every entry in that shard is compared against the same
        // instant.
        Date now = new Date();
        for (Map.Entry<String, Date> stringDateEntry : feedRecord.entrySet()) {
            if (DateUtils.getDiffHours(stringDateEntry.getValue(), now, true) >= 2) {
                // Keys must be numeric user IDs, because a non-numeric key throws here and stops
                // the rest of the scan.
                Long userId = Long.valueOf(stringDateEntry.getKey());
                push(userId);
                // Removal comes after the push, so if sending throws, the record stays. A count of
                // zero or less means nothing was removed for a user whom this shard listed.
                Long removeNum = chickenCacheHolder.removeLastFeedTime(userId);
                if(removeNum <= 0){
                    log.error("分片错误,用户ID:{},分片：{}", userId, num);
                }
            }
        }
    }

    private void push(Long userId) {

        // 点击推送跳转首页
        PushPayloadInfo pushPayloadInfo = PushPayloadInfo.build().setProtocol(protocolBuilderService.gotoIndex());
        PushMessage message = PushMessage.build("主人,您小鸡饿扁了 ,都瘦了～", "呜呜~你的小鸡已经很久没有进食了,快去给它喂点粮加快领鸡蛋吧").assign(userId).setPayloadInfo(pushPayloadInfo);
        messageIntegrationService.send(message);
    }

    /**
     * Quartz fields are second 0, every minute, hours 6 to 23, so the first run is at 06:00:00 and
     * the last at 23:59:00 each day.
     */
    @Override
    protected String cron() {

        // 6点到23点每分钟执行一次
        return "0 0/1 6-23 * * ?";
    }

    @Override
    public String jobDesc() {

        return "提醒用户喂小鸡";
    }

    @Override
    public String author() {

        return "zhangsan";
    }

    public RemindFeedJob(ChickenCacheHolder chickenCacheHolder,MessageIntegrationService messageIntegrationService,ProtocolBuilderService protocolBuilderService){
        this.chickenCacheHolder = chickenCacheHolder;
        this.messageIntegrationService = messageIntegrationService;
        this.protocolBuilderService = protocolBuilderService;
    }
}
