/*
 * When a one-off job carrying a FeedFinishJobParam fires, it reads the user's chicken status from
 * Redis. It then passes that status, with the user ID and the param's curVer, to ChickenService,
 * which grants the egg reward and resets the chicken. The Redis adapter and the service arrive
 * through the constructor and are only read after that.
 */
package com.zennerix.dailyegg.chicken.timer;

import com.zennerix.dailyegg.chicken.constant.ChickenRedisKey;
import com.zennerix.dailyegg.chicken.model.dto.ChickenStatusDTO;
import com.zennerix.dailyegg.chicken.param.FeedFinishJobParam;
import com.zennerix.dailyegg.chicken.service.ChickenService;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.schedule.AbstractOnceXxlJob;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class FeedFinishJob extends AbstractOnceXxlJob<FeedFinishJobParam> {
    private static final Logger log = LoggerFactory.getLogger(FeedFinishJob.class);
    private RedisStringAdapter redisStringAdapter;
    private ChickenService chickenService;

    @Override
    protected void executeLogic(FeedFinishJobParam param) {
        log.info("喂食倒计时结束,自动增加一个鸡蛋,用户ID：{}", param.getUserId());
        // The shared status key constant is copied before the user ID is appended, so each user
        // gets their own key, for example the status key plus 42 for user 42.
        ChickenStatusDTO cacheStatus = redisStringAdapter.get(ChickenRedisKey.STATUS_KEY.copy().appendKey(param.getUserId()), ChickenStatusDTO.class);
        // 发放奖励，并且重置小鸡状态
        chickenService.sendAwardAndResetChickenStatus(param.getUserId(), param.getCurVer(), cacheStatus);
    }

    @Override
    protected Class<?> paramClass() {
        // This must match the generic parameter FeedFinishJobParam, because executeLogic is typed
        // to receive that class.
        return FeedFinishJobParam.class;
    }

    @Override
    protected String description() {
        return "喂食结束后自动发放奖励";
    }

    @Override
    public String author() {
        return "zhangsan";
    }

    public FeedFinishJob(RedisStringAdapter redisStringAdapter, ChickenService chickenService) {
        this.redisStringAdapter = redisStringAdapter;
        this.chickenService = chickenService;
    }
}
