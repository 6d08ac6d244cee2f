/*
 * Runs a per-user chicken feeding game: each feed spends grain and raises an egg progress rate
 * kept in Redis, and the third feed (rate 99) ends with one egg credited to the user's account.
 * getStatus and the feed methods start from getCacheStatus, which reads the stored status or
 * builds an unsaved default, and the feed methods finish by calling getStatus, which rebuilds the
 * response from account balances and may itself pay out a finished cycle. boostChickenStatus is
 * where a feed advances the rate; sendAwardAndResetChickenStatus pays the egg once per lastFeedId
 * under a distributed lock and zeroes the rate. Speed-up coupons end a meal early, either by
 * spending an account coupon or, for newer clients, by counting uses in ChickenCacheHolder.
 */
package com.zennerix.dailyegg.chicken.service.impl;

import com.zennerix.dailyegg.chicken.cache.ChickenCacheHolder;
import com.zennerix.dailyegg.chicken.config.ChickenProperties;
import com.zennerix.dailyegg.chicken.constant.ChickenConstant;
import com.zennerix.dailyegg.chicken.constant.ChickenRedisKey;
import com.zennerix.dailyegg.chicken.enums.ChickenFeedResultEnum;
import com.zennerix.dailyegg.chicken.model.dto.ChickenStatusDTO;
import com.zennerix.dailyegg.chicken.model.dto.ExtraTaskDTO;
import com.zennerix.dailyegg.chicken.model.dto.FeedResultDTO;
import com.zennerix.dailyegg.chicken.model.dto.FeedResultV2DTO;
import com.zennerix.dailyegg.chicken.param.FeedFinishJobParam;
import com.zennerix.dailyegg.chicken.service.ChickenService;
import com.zennerix.dailyegg.chicken.timer.FeedFinishJob;
import com.zennerix.dailyegg.common.config.CommonConfigProperties;
import com.zennerix.dailyegg.common.constant.CommonConstant;
import com.zennerix.dailyegg.common.enums.AccountOpsTypeEnum;
import com.zennerix.dailyegg.common.enums.EggFlowTypeEnum;
import com.zennerix.dailyegg.common.enums.FoodsFlowTypeEnum;
import com.zennerix.dailyegg.common.enums.TaskActionEnum;
import com.zennerix.dailyegg.common.model.param.BaseUserParam;
import com.zennerix.dailyegg.task.facade.TaskConfigFacadeService;
import com.zennerix.dailyegg.user.dto.UserAccountDTO;
import com.zennerix.dailyegg.user.facade.UserAccountFacadeService;
import com.zennerix.dailyegg.user.param.UserAccountOpsParam;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.schedule.OnceJobExecutor;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.uuid.config.SequenceHolder;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * Spring service whose fields are all collaborators injected through the Lombok-generated
 * constructor; per-user game state lives only in Redis and the cache holder.
 */
@Service
@AllArgsConstructor
public class ChickenServiceImpl implements ChickenService {

    private static final Logger log = LoggerFactory.getLogger(ChickenServiceImpl.class);

    /**
     * Stores each user's ChickenStatusDTO under STATUS_KEY plus the user id; readers and writers
     * here always get or overwrite the whole object.
     */
    private RedisStringAdapter redisStringAdapter;

    private UserAccountFacadeService userAccountFacadeService;

    private ChickenProperties chickenProperties;

    /**
     * Schedules the FeedFinishJob of a third feed with the feed's lastFeedId as job id, which is
     * the same id execFeedNow uses to cancel it.
     */
    private OnceJobExecutor onceJobExecutor;

    /**
     * Holds the per-user coupon grant record, coupon-used count and last feed time used by the V2
     * coupon logic.
     */
    private ChickenCacheHolder chickenCacheHolder;

    private CommonConfigProperties commonConfigProperties;

    private TaskConfigFacadeService taskConfigFacadeService;

    /**
     * Locks on "chicken_award_" plus lastFeedId so one feed id pays at most one egg.
     */
    private DistributedLock distributedLock;

    @Override
    public ChickenStatusDTO getStatus(BaseUserParam param) {
        ChickenStatusDTO cacheStatus = getCacheStatus(param.getUserId());
        //组装数据返回
        ChickenStatusDTO statusDTO = new ChickenStatusDTO();

        // Eating is judged from finishDate alone, so a record whose finishDate was cleared by a
        // coupon reads as not eating even if its flag was left set.
        if (cacheStatus.getFinishDate() != null && DateUtils.before(new Date(), cacheStatus.getFinishDate())) {
            statusDTO.setEating(true);
            // Seconds left until finishDate; a meal due 30 seconds from now reports about 30.
            statusDTO.setRemindSeconds((int) DateUtils.getDiffSeconed(cacheStatus.getFinishDate(), new Date(), true));
        } else {
            statusDTO.setEating(false);
            if (cacheStatus.getEggRate() >= 99) {
                // A finished third meal is paid here; on success the award zeroes cacheStatus in
                // place, so the rate reported below is then 0.
                sendAwardAndResetChickenStatus(param.getUserId(), param.getCurVer(), cacheStatus);
            }
        }
        // Balances are loaded after any payout so a just-credited egg already shows in the result.
        UserAccountDTO userAccountDTO = userAccountFacadeService.loadUserAccount(param.getUserId());
        statusDTO.setGrainNum(userAccountDTO.getUseFoods());
        statusDTO.setEggRate(cacheStatus.getEggRate());
        statusDTO.setCouponNum(userAccountDTO.getTotalCoupon());
        statusDTO.setEggNum(userAccountDTO.getUseEggs());
        statusDTO.setWaitReceiveEggNum(userAccountDTO.getWaitReceiveEgg());
        return statusDTO;
    }

    private KeyGenerator buildKey(Long userId) {
        return ChickenRedisKey.STATUS_KEY.copy().appendKey(userId);
    }

    private ChickenStatusDTO getCacheStatus(Long userId) {
        KeyGenerator key = buildKey(userId);
        ChickenStatusDTO cacheStatus = redisStringAdapter.get(key, ChickenStatusDTO.class);
        // The default is not written to Redis; boostChickenStatus replaces its lastFeedId before
        // anything is saved.
        if (cacheStatus == null) {
            //之前没有没投放过
            cacheStatus = new ChickenStatusDTO();
            cacheStatus.setEating(false);
            cacheStatus.setEggRate(0.0);
            cacheStatus.setLastFeedId(SequenceHolder.nextLongId());
        }
        return cacheStatus;
    }

    @Override
    public Message execFeed(BaseUserParam param) {
        FeedResultDTO feedResultDTO = new FeedResultDTO();
        ChickenStatusDTO cacheStatus = getCacheStatus(param.getUserId());
        //当前正在进食中，尝试发放加速券
        if (isEating(cacheStatus)) {
            Message message = userAccountFacadeService.sendAwardCoupon(param.getUserId());
            if (message.isSuccess()) {
                cacheStatus = getStatus(param);
                BeanUtils.copyProperties(cacheStatus, feedResultDTO);
                feedResultDTO.setUsedCoupon(false);
                feedResultDTO.setGrantCoupon(true);
                return Message.build().addParam(ChickenConstant.CHICKEN_STATUS_KEY, feedResultDTO);
            } else {
                return Message.build(false, "小鸡进食中,先去做任务赚粮食吧");
            }
        }
        Message message = reduceGrain(param.getUserId());
        if (!message.isSuccess()) {
            // Keeps the success flag of the failed deduction but replaces its text with the grain
            // requirement.
            return message.setMessage("粮食不足,小鸡每次进食" + chickenProperties.getOnceFeedGrainNum() + "克哦");
        }
        // Spends one account coupon whenever the user has one, so the meal ends at once.
        Message useSpeedCoupon = reduceSpeedCoupon(param.getUserId());
        // 如果use加速券失败，执行默认行为
        boostChickenStatus(param, cacheStatus, useSpeedCoupon.isSuccess());
        cacheStatus = getStatus(param);
        BeanUtils.copyProperties(cacheStatus, feedResultDTO);
        feedResultDTO.setUsedCoupon(useSpeedCoupon.isSuccess());
        feedResultDTO.setGrantCoupon(false);
        return Message.build().addParam(ChickenConstant.CHICKEN_STATUS_KEY, feedResultDTO);
    }

    private boolean isEating(ChickenStatusDTO cacheStatus) {
        return cacheStatus.getEating() && null != cacheStatus.getFinishDate() && DateUtils.before(new Date(), cacheStatus.getFinishDate());
    }

    @Override
    public FeedResultV2DTO execFeedV2(BaseUserParam param) {
        FeedResultV2DTO resultV2DTO = new FeedResultV2DTO();
        resultV2DTO.setRemainCoupon(0);
        ChickenStatusDTO cacheStatus = getCacheStatus(param.getUserId());
        //当前正在进食中，根据加速券情况返回结果
        if (isEating(cacheStatus)) {
            boolean hasGrantCouponRecord = chickenCacheHolder.hasGrantCouponRecord(param.getUserId());
            if (hasGrantCouponRecord) {
                Integer todayCouponUsedNum = chickenCacheHolder.getTodayCouponUsedNum(param.getUserId());
                if (todayCouponUsedNum < chickenProperties.getMaxCouponNum()) {
                    resultV2DTO.setFeedMessage("小鸡进食中,加速完成进食！");
                    resultV2DTO.setFeedResult(ChickenFeedResultEnum.REMAIN_COUPON.name());
                    // With getMaxCouponNum() of 3 and 1 used today, this reports REMAIN_COUPON
                    // with 2 left.
                    resultV2DTO.setRemainCoupon(chickenProperties.getMaxCouponNum() - todayCouponUsedNum);
                } else {
                    resultV2DTO.setFeedMessage("小鸡进食中,收到额外礼包！");
                    resultV2DTO.setFeedResult(ChickenFeedResultEnum.GRANT_GIFT.name());
                    fillExtraGiftTask(resultV2DTO);
                }
            } else {
                resultV2DTO.setFeedMessage("小鸡进食中,送你一张加速卡,无需等待,加速下蛋！");
                resultV2DTO.setFeedResult(ChickenFeedResultEnum.GRANT_COUPON.name());
            }
        } else {
            Message message = reduceGrain(param.getUserId());
            if (message.isSuccess()) {
                resultV2DTO.setFeedResult(ChickenFeedResultEnum.SUCCESS.name());
                boostChickenStatus(param, cacheStatus, false);
            } else {
                resultV2DTO.setFeedMessage("粮食不足,小鸡每次要吃" + chickenProperties.getOnceFeedGrainNum() + "克粮食哦！快去赚粮食吧~");
                resultV2DTO.setFeedResult(ChickenFeedResultEnum.GRANT_GRAIN.name());
                fillExtraGrainTask(resultV2DTO, param.getUserId());
            }
        }
        // Status is read last so the result reflects the feed just made or a payout triggered
        // inside getStatus.
        cacheStatus = getStatus(param);
        BeanUtils.copyProperties(cacheStatus, resultV2DTO);
        return resultV2DTO;
    }

    private void fillExtraGrainTask(FeedResultV2DTO resultV2DTO, Long userId) {
        // The reward shown is the amount configured for this user's EXT_GRANT_GRAIN_REWARD action,
        // attached with task id -1.
        Integer awardNum = taskConfigFacadeService.getAwardConfigWithUserId(
                userId, TaskActionEnum.EXT_GRANT_GRAIN_REWARD);
        ExtraTaskDTO extraTaskDTO = new ExtraTaskDTO();
        extraTaskDTO.setTaskId(-1L);
        extraTaskDTO.setAction(TaskActionEnum.EXT_GRANT_GRAIN_REWARD.name());
        extraTaskDTO.setAwardNum(awardNum);
        resultV2DTO.setExtraTask(extraTaskDTO);
    }

    private void fillExtraGiftTask(FeedResultV2DTO resultV2DTO) {
        // The gift task carries the EXT_GRANT_GIFT_REWARD action, task id -1 and an award of 0.
        ExtraTaskDTO extraTaskDTO = new ExtraTaskDTO();
        extraTaskDTO.setTaskId(-1L);
        extraTaskDTO.setAction(TaskActionEnum.EXT_GRANT_GIFT_REWARD.name());
        extraTaskDTO.setAwardNum(0);
        resultV2DTO.setExtraTask(extraTaskDTO);
    }


    @Override
    public Message execFeedNow(BaseUserParam param) {
        ChickenStatusDTO cacheStatus = getCacheStatus(param.getUserId());
        Message message = Message.build();
        // Only an eating chicken can be sped up; otherwise no coupon is touched and the status is
        // just returned.
        if (isEating(cacheStatus)) {
            // Clients below 1.3.0 spend an account coupon; a null or newer version takes the
            // cache-counted path.
            if (param.getCurVer() != null && StringUtils.compareVersion(param.getCurVer(), "1.3.0") < 0) {
                message = reduceSpeedCoupon(param.getUserId());
            } else {
                message = reduceSpeedCouponV2(param);
            }

            if (message.isSuccess()) {
                // A rate of exactly 99.0 marks a third meal with a pending FeedFinishJob, which is
                // cancelled by lastFeedId before paying so it does not act after the reset.
                if (Objects.equals(cacheStatus.getEggRate(), 99.0)) {
                    //进度99%后直接消耗优惠券，这时要先取消定时任务
                    if (cacheStatus.getLastFeedId() != null) {
                        onceJobExecutor.cancel(FeedFinishJob.class, cacheStatus.getLastFeedId().toString());
                    }
                    //3次进食完成，直接投放奖励
                    sendAwardAndResetChickenStatus(param.getUserId(), param.getCurVer(), cacheStatus);
                } else {
                    //释放进食状态
                    setFeedFinish(param.getUserId());
                }
            }
        }
        cacheStatus = getStatus(param);
        FeedResultDTO feedResultDTO = new FeedResultDTO();
        BeanUtils.copyProperties(cacheStatus, feedResultDTO);
        feedResultDTO.setUsedCoupon(message.isSuccess());
        feedResultDTO.setGrantCoupon(false);
        return Message.build().addParam(ChickenConstant.CHICKEN_STATUS_KEY, feedResultDTO);
    }


    /**
     * With getMaxCouponNum() of 3, the first call only writes the grant record, the next three
     * raise the used count from 0 to 3, and the fifth is refused.
     */
    private Message reduceSpeedCouponV2(BaseUserParam param) {
        //如果用户今天是第一次进食，赠送加速卡
        if (chickenCacheHolder.hasGrantCouponRecord(param.getUserId())) {
            Integer todayCouponUsedNum = chickenCacheHolder.getTodayCouponUsedNum(param.getUserId());
            if (todayCouponUsedNum >= chickenProperties.getMaxCouponNum()) {
                return Message.build(false, "今日使用加速券已达到上限");
            } else {
                chickenCacheHolder.addTodayCouponUsedRecord(param.getUserId());
            }
        } else {
            chickenCacheHolder.addGrantCouponRecord(param.getUserId());
        }
        return Message.build();
    }

    /**
     * Rates move 0, 30, 60, then 90, which is clamped to 99.0 and marks the third feed; a fourth
     * feed reaching 129 means the third was never paid.
     */
    private void boostChickenStatus(BaseUserParam userParam, ChickenStatusDTO cacheStatus, boolean useSpeedCoupon) {
        Long userId = userParam.getUserId();
        cacheStatus.setEating(true);//进食中
        cacheStatus.setFinishDate(DateUtils.addField(new Date(), Calendar.SECOND, chickenProperties.getFeedSeconds()));
        // A fresh id per feed gives the award lock and the scheduled job a key unique to this
        // meal.
        cacheStatus.setLastFeedId(SequenceHolder.nextLongId());
        cacheStatus.setEggRate(cacheStatus.getEggRate() + 30);//进食一次增加rate,并且设置进食完成时间
        if (cacheStatus.getEggRate() > 60 && cacheStatus.getEggRate() <= 100) {
            cacheStatus.setEggRate(99.0);
            if (useSpeedCoupon) {
                //第三次进食并且使用了加速卡，直接执行进食
                log.info("用户[{}]使用加速卡完成第三次喂粮,直接发放奖励", userId);
                // With a coupon the third meal pays immediately instead of waiting for a job.
                sendAwardAndResetChickenStatus(userParam.getUserId(), userParam.getCurVer(), cacheStatus);
            } else {
                log.info("用户[{}]第三次喂粮,增加一次性任务", userId);
                //第三次进食并且没有使用加速卡,增加定时任务
                FeedFinishJobParam param = FeedFinishJobParam.builder()
                        .curVer(userParam.getCurVer())
                        .userId(userId)
                        .build();
                //定时任务比进食完成时间晚2秒触发
                Date fireDate = DateUtils.addField(new Date(), Calendar.SECOND, chickenProperties.getFeedSeconds() + 2);
                param.setFireDate(fireDate);
                param.setJobId(cacheStatus.getLastFeedId().toString());
                onceJobExecutor.submit(FeedFinishJob.class, param);
            }
        } else if (cacheStatus.getEggRate() > 100) {
            //理论Rate不可能超过100,万一定时任务未执行,则强制完成上一时间任务
            log.warn("定时任务执行失败或其他原因,喂食状态未正确重置");
            // Pays the unpaid cycle first, then counts this feed as the first of a new cycle at
            // 30.
            cacheStatus.setEggRate(99.0);
            sendAwardAndResetChickenStatus(userParam.getUserId(), userParam.getCurVer(), cacheStatus);
            cacheStatus.setEating(true);
            cacheStatus.setEggRate(30.0);
            cacheStatus.setFinishDate(DateUtils.addField(new Date(), Calendar.SECOND, chickenProperties.getFeedSeconds()));
        }
        //如果用使用优惠券，生效后提前重置状态，方便加速券的使用
        if (useSpeedCoupon) {
            cacheStatus.setEating(false);
            cacheStatus.setFinishDate(null);
        }
        chickenCacheHolder.addLastFeedTime(userId);

        KeyGenerator key = buildKey(userId);
        // Saves last, so this write wins over the one made inside sendAwardAndResetChickenStatus
        // and carries its zeroed rate.
        redisStringAdapter.set(key, cacheStatus);
    }

    @Override
    public void sendAwardAndResetChickenStatus(Long userId, String curVer, ChickenStatusDTO cacheStatus) {
        // Pays only at exactly 99.0; any other rate, or a null status, does nothing.
        if (null != cacheStatus && Objects.equals(cacheStatus.getEggRate(), 99.0)) {
            //同一次喂食只发放一次奖励,发放成功后不释放,到期自动删除
            String awardKey = "chicken_award_" + cacheStatus.getLastFeedId();
            // The lock is kept after a successful payout so repeat calls for the same lastFeedId
            // return here.
            if (!distributedLock.lock(awardKey)) {
                return;
            }
            log.info("[{}]喂食状态未处理,额外进行状态变更", userId);
            UserAccountOpsParam param = new UserAccountOpsParam();
            param.setUserId(userId);
            param.setNum(1);
            param.setEggFlowTypeEnum(EggFlowTypeEnum.FEED_FINISH_EGG);
            // Clients at or above REFACTOR_GRAIN_VERSION get an egg waiting to be picked via
            // execPick; older or null versions get it credited directly.
            if (null != curVer && StringUtils.isGrateOrEqualThan(curVer, CommonConstant.REFACTOR_GRAIN_VERSION)) {
                param.setOpsType(AccountOpsTypeEnum.ADD_WAIT_RECEIVE_EGG);
            } else {
                param.setOpsType(AccountOpsTypeEnum.ADD_EGG);
            }
            if (userAccountFacadeService.changeAccount(param).isSuccess()) {
                cacheStatus.setEating(false);
                cacheStatus.setEggRate(0.0);
                cacheStatus.setFinishDate(null);
                KeyGenerator key = buildKey(userId);
                //发放奖励后默认蛋数量进度清零
                redisStringAdapter.set(key, cacheStatus);
            } else {
                // Releases the lock only on a failed credit so a later call can retry the same
                // feed.
                distributedLock.unlock(awardKey);
            }
        }
    }

    @Override
    public void setFeedFinish(Long userId) {
        KeyGenerator key = buildKey(userId);
        // Reads the stored record directly, so a status must already exist; execFeedNow only calls
        // this while eating, which needs a stored finishDate.
        ChickenStatusDTO cacheStatus = redisStringAdapter.get(key, ChickenStatusDTO.class);
        cacheStatus.setEating(false);
        cacheStatus.setFinishDate(null);
        redisStringAdapter.set(key, cacheStatus);
    }

    @Override
    public Integer execPick(BaseUserParam param) {
        //查询账户状态，如果有小鸡蛋可以领取
        UserAccountDTO userAccountDTO = userAccountFacadeService.loadUserAccount(param.getUserId());
        //发放奖励
        if (userAccountDTO.getWaitReceiveEgg() > 0) {
            UserAccountOpsParam accountParam = new UserAccountOpsParam();
            accountParam.setUserId(param.getUserId());
            accountParam.setEggFlowTypeEnum(EggFlowTypeEnum.PICK_EGG);
            accountParam.setOpsType(AccountOpsTypeEnum.EXCHANGE_WAIT_RECEIVE_EGG);
            accountParam.setNum(1);
            if (userAccountFacadeService.changeAccount(accountParam).isSuccess()) {
                return accountParam.getNum();
            }
        }
        return 0;
    }

    private Message reduceGrain(Long userId) {
        UserAccountOpsParam param = new UserAccountOpsParam();
        param.setUserId(userId);
        param.setFlowTypeEnum(FoodsFlowTypeEnum.FEED);
        param.setOpsType(AccountOpsTypeEnum.REDUCE_FOOD);
        // Deducts getOnceFeedGrainNum() grain under the FEED flow type; the caller decides what a
        // failed result means.
        param.setNum(chickenProperties.getOnceFeedGrainNum());
        return userAccountFacadeService.changeAccount(param);
    }

    //使用加速卡
    private Message reduceSpeedCoupon(Long userId) {
        UserAccountOpsParam param = new UserAccountOpsParam();
        param.setUserId(userId);
        param.setOpsType(AccountOpsTypeEnum.REDUCE_COUPON);
        // Always one coupon per speed-up, from the account balance rather than the daily cache
        // counters.
        param.setNum(1);
        return userAccountFacadeService.changeAccount(param);
    }
}
