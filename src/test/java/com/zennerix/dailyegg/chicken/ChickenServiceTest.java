/*
 * Tests ChickenService against the running application: status, the v1 and v2 feed calls, speed-up
 * through execFeedNow, the delayed job after the third feed, and egg pickup. Each test makes fresh
 * users and grants grain through the account facade. curVer picks the version-gated behaviour:
 * null, 1.2.0, 1.3.0 or 1.4.0. Several tests change the shared ChickenProperties bean, for
 * maxCouponNum and feedSeconds, and restore it in finally, because every test uses the same
 * context.
 */
package com.zennerix.dailyegg.chicken;

import com.zennerix.dailyegg.DailyEggTestBase;
import com.zennerix.dailyegg.chicken.config.ChickenProperties;
import com.zennerix.dailyegg.chicken.enums.ChickenFeedResultEnum;
import com.zennerix.dailyegg.chicken.model.dto.ChickenStatusDTO;
import com.zennerix.dailyegg.chicken.model.dto.FeedResultDTO;
import com.zennerix.dailyegg.chicken.model.dto.FeedResultV2DTO;
import com.zennerix.dailyegg.chicken.service.ChickenService;
import com.zennerix.dailyegg.common.enums.AccountOpsTypeEnum;
import com.zennerix.dailyegg.common.enums.TaskActionEnum;
import com.zennerix.dailyegg.common.model.param.BaseUserParam;
import com.zennerix.dailyegg.user.dto.UserAccountDTO;
import com.zennerix.newidea.component.bo.Message;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 小鸡：状态、喂食(v1/v2)、加速、第三次喂食后的下蛋任务、捡蛋
 */
class ChickenServiceTest extends DailyEggTestBase {

    /**
     * Param key under which execFeed and execFeedNow put their FeedResultDTO.
     */
    private static final String STATUS_KEY = "CHICKEN_STATUS_KEY";

    @Autowired
    private ChickenService chickenService;

    @Autowired
    private ChickenProperties chickenProperties;

    /**
     * 新用户开户后由账户接口发放粮食
     */
    private BaseUserParam userWithGrain(int grain, String curVer) {
        // newUserWith skips the grant for 0, so userWithGrain(0, ...) gives an opened account with
        // no grain.
        BaseUserParam param = newUserWith(AccountOpsTypeEnum.ADD_FOOD, grain);
        // curVer picks version-gated behaviour in the service; null is used in the tests that pass
        // no version.
        param.setCurVer(curVer);
        return param;
    }

    @Test
    void getStatusShowsTheChickenAndTheAccount() {
        BaseUserParam param = newUser();
        // A user with no account data still gets a status: idle, progress 0.0, grain 0.
        ChickenStatusDTO empty = chickenService.getStatus(param);
        assertFalse(empty.getEating());
        assertEquals(0.0, empty.getEggRate());
        assertEquals(0, empty.getGrainNum());

        changeAccount(param.getUserId(), AccountOpsTypeEnum.ADD_FOOD, 300);
        changeAccount(param.getUserId(), AccountOpsTypeEnum.ADD_COUPON, 2);
        changeAccount(param.getUserId(), AccountOpsTypeEnum.ADD_EGG, 3);
        changeAccount(param.getUserId(), AccountOpsTypeEnum.ADD_WAIT_RECEIVE_EGG, 1);
        // Balance grants alone leave the chicken idle at 0.0; only the balances show the grants.
        ChickenStatusDTO status = chickenService.getStatus(param);
        assertFalse(status.getEating());
        assertEquals(0.0, status.getEggRate());
        assertEquals(300, status.getGrainNum());
        assertEquals(2, status.getCouponNum());
        assertEquals(3, status.getEggNum());
        assertEquals(1, status.getWaitReceiveEggNum());
    }

    @Test
    void execFeedSpendsGrainGrantsOneCouponWhileEatingAndUsesAHeldCoupon() {
        Message poor = chickenService.execFeed(userWithGrain(0, null));
        assertFalse(poor.isSuccess());
        // A feed takes 100 grain, so with 0 the call fails and the message names that amount.
        assertEquals("粮食不足,小鸡每次进食100克哦", poor.getMessage());

        BaseUserParam param = userWithGrain(300, null);
        // First feed: 300 - 100 = 200 grain, progress 0.0 to 30.0, the chicken eating and no
        // coupon used.
        Message fed = chickenService.execFeed(param);
        assertTrue(fed.isSuccess());
        FeedResultDTO result = fed.getParam(STATUS_KEY);
        assertTrue(result.getEating());
        assertEquals(30.0, result.getEggRate());
        assertEquals(200, result.getGrainNum());
        assertFalse(result.getUsedCoupon());
        // remindSeconds counts down from feedSeconds, so right after feeding it is within ten
        // seconds below the full meal length.
        assertTrue(result.getRemindSeconds() > chickenProperties.getFeedSeconds() - 10
                && result.getRemindSeconds() <= chickenProperties.getFeedSeconds());

        // Feeding again during the meal spends no grain, so it stays at 200, and instead grants
        // one coupon.
        Message granted = chickenService.execFeed(param);
        assertTrue(granted.isSuccess());
        FeedResultDTO grantResult = granted.getParam(STATUS_KEY);
        assertTrue(grantResult.getGrantCoupon());
        assertEquals(1, grantResult.getCouponNum());
        assertEquals(200, grantResult.getGrainNum());

        // A third call during the same meal is refused with this message instead of granting
        // another coupon.
        Message refused = chickenService.execFeed(param);
        assertFalse(refused.isSuccess());
        assertEquals("小鸡进食中,先去做任务赚粮食吧", refused.getMessage());

        // 持有加速券时每次喂食都用掉一张,小鸡立即空闲；第三次直接下蛋
        BaseUserParam holder = userWithGrain(300, null);
        changeAccount(holder.getUserId(), AccountOpsTypeEnum.ADD_COUPON, 3);
        // Each coupon feed ends the meal at once, so progress goes 30.0, 60.0, then back to 0.0
        // when the third feed lays the egg.
        for (double rate : new double[]{30.0, 60.0, 0.0}) {
            FeedResultDTO withCoupon = chickenService.execFeed(holder).getParam(STATUS_KEY);
            assertTrue(withCoupon.getUsedCoupon());
            assertFalse(withCoupon.getEating());
            assertEquals(rate, withCoupon.getEggRate());
        }
        // Three 100-gram feeds use all 300 grain and all 3 coupons. With curVer null the egg is
        // credited straight to usable eggs.
        UserAccountDTO account = account(holder);
        assertEquals(0, account.getUseFoods());
        assertEquals(0, account.getTotalCoupon());
        assertEquals(1, account.getUseEggs());
    }

    @Test
    void execFeedV2AnswersByGrainAndCoupons() {
        // On v2, having no grain is not an error: the answer is GRANT_GRAIN with an extra task
        // awarding 30 grain.
        FeedResultV2DTO poor = chickenService.execFeedV2(userWithGrain(0, "1.4.0"));
        assertEquals(ChickenFeedResultEnum.GRANT_GRAIN.name(), poor.getFeedResult());
        assertEquals(TaskActionEnum.EXT_GRANT_GRAIN_REWARD.name(), poor.getExtraTask().getAction());
        assertEquals(30, poor.getExtraTask().getAwardNum());
        assertFalse(poor.getEating());

        BaseUserParam param = userWithGrain(500, "1.4.0");
        // 500 - 100 = 400 grain; a normal v2 feed carries no extra task.
        FeedResultV2DTO fed = chickenService.execFeedV2(param);
        assertEquals(ChickenFeedResultEnum.SUCCESS.name(), fed.getFeedResult());
        assertTrue(fed.getEating());
        assertEquals(30.0, fed.getEggRate());
        assertEquals(400, fed.getGrainNum());
        assertNull(fed.getExtraTask());

        // Feeding again during the meal on v2 answers GRANT_COUPON instead of refusing.
        assertEquals(ChickenFeedResultEnum.GRANT_COUPON.name(), chickenService.execFeedV2(param).getFeedResult());
        // 首次加速免费,之后的加速计入今日次数
        assertTrue(((FeedResultDTO) chickenService.execFeedNow(param).getParam(STATUS_KEY)).getUsedCoupon());
        assertEquals(ChickenFeedResultEnum.SUCCESS.name(), chickenService.execFeedV2(param).getFeedResult());
        // After the free speed-up and a second feed (60.0, 300 grain), feeding during that meal
        // answers REMAIN_COUPON. remainCoupon still equals maxCouponNum because the free speed-up
        // did not count.
        FeedResultV2DTO remain = chickenService.execFeedV2(param);
        assertEquals(ChickenFeedResultEnum.REMAIN_COUPON.name(), remain.getFeedResult());
        assertEquals(chickenProperties.getMaxCouponNum(), remain.getRemainCoupon());
        assertEquals(60.0, remain.getEggRate());
        assertEquals(300, remain.getGrainNum());

        Integer maxCouponNum = chickenProperties.getMaxCouponNum();
        // Lowers the shared limit to one counted speed-up for today; finally restores it so the
        // other tests see the original value.
        chickenProperties.setMaxCouponNum(1);
        try {
            // This speed-up is counted and uses the single allowed use.
            assertTrue(((FeedResultDTO) chickenService.execFeedNow(param).getParam(STATUS_KEY)).getUsedCoupon());
            assertEquals(ChickenFeedResultEnum.SUCCESS.name(), chickenService.execFeedV2(param).getFeedResult());
            // The third feed moves progress to 99.0. Feeding during that meal, with today's
            // counted use already spent, answers GRANT_GIFT with an extra gift task.
            FeedResultV2DTO gift = chickenService.execFeedV2(param);
            assertEquals(ChickenFeedResultEnum.GRANT_GIFT.name(), gift.getFeedResult());
            assertEquals(TaskActionEnum.EXT_GRANT_GIFT_REWARD.name(), gift.getExtraTask().getAction());
            assertEquals(99.0, gift.getEggRate());
        } finally {
            chickenProperties.setMaxCouponNum(maxCouponNum);
        }
        // 第三次进食的下蛋任务还在等待：立即加速取消任务并马上给蛋(1.4.0起为待领取)
        FeedResultDTO speeded = chickenService.execFeedNow(param).getParam(STATUS_KEY);
        assertTrue(speeded.getUsedCoupon());
        assertFalse(speeded.getEating());
        assertEquals(0.0, speeded.getEggRate());
        // After the speed-up, progress also resets to 0.0 besides the egg going to
        // waiting-to-receive.
        assertEquals(1, speeded.getWaitReceiveEggNum());
        assertEquals(0, speeded.getEggNum());
    }

    @Test
    void execFeedNowSpendsAnAccountCouponBefore130AndCountsTodaysUsesFrom130() {
        // Before 1.3.0 a speed-up needs a coupon held in the account.
        BaseUserParam old = userWithGrain(300, "1.2.0");
        chickenService.execFeed(old);
        // Holding no coupon, the speed-up does nothing and the chicken keeps eating.
        FeedResultDTO noCoupon = chickenService.execFeedNow(old).getParam(STATUS_KEY);
        assertFalse(noCoupon.getUsedCoupon());
        assertTrue(noCoupon.getEating());
        // Feeding during the meal grants a coupon, which the next speed-up spends, leaving 0
        // coupons and an idle chicken at 30.0.
        assertTrue(((FeedResultDTO) chickenService.execFeed(old).getParam(STATUS_KEY)).getGrantCoupon());
        FeedResultDTO spent = chickenService.execFeedNow(old).getParam(STATUS_KEY);
        assertTrue(spent.getUsedCoupon());
        assertFalse(spent.getEating());
        assertEquals(0, spent.getCouponNum());
        assertEquals(30.0, spent.getEggRate());

        BaseUserParam param = userWithGrain(300, "1.3.0");
        // Adds one account coupon so the final check can show it is left untouched.
        changeAccount(param.getUserId(), AccountOpsTypeEnum.ADD_COUPON, 1);
        Integer maxCouponNum = chickenProperties.getMaxCouponNum();
        chickenProperties.setMaxCouponNum(1);
        try {
            chickenService.execFeedV2(param);
            // The first speed-up of the day is free and ends the meal without counting.
            FeedResultDTO free = chickenService.execFeedNow(param).getParam(STATUS_KEY);
            assertTrue(free.getUsedCoupon());
            assertFalse(free.getEating());
            chickenService.execFeedV2(param);
            // The second speed-up takes the single counted use allowed by maxCouponNum 1.
            assertTrue(((FeedResultDTO) chickenService.execFeedNow(param).getParam(STATUS_KEY)).getUsedCoupon());
            chickenService.execFeedV2(param);
            // The third speed-up is over the limit: no coupon is used and the chicken keeps eating
            // at 99.0.
            FeedResultDTO limited = chickenService.execFeedNow(param).getParam(STATUS_KEY);
            assertFalse(limited.getUsedCoupon());
            assertTrue(limited.getEating());
            assertEquals(99.0, limited.getEggRate());
            // 从1.3.0起不消耗账户里的加速券
            assertEquals(1, limited.getCouponNum());
        } finally {
            chickenProperties.setMaxCouponNum(maxCouponNum);
        }
    }

    @Test
    void thirdFeedSubmitsTheFeedFinishJobWhichGivesOneEgg() throws Exception {
        // Three users: waiting on 1.4.0 should get a waiting-to-receive egg, and usable on 1.3.0 a
        // usable egg. raced, also on 1.4.0, is hit by simultaneous status reads.
        BaseUserParam waiting = userWithGrain(300, "1.4.0");
        BaseUserParam usable = userWithGrain(300, "1.3.0");
        BaseUserParam raced = userWithGrain(300, "1.4.0");
        Integer feedSeconds = chickenProperties.getFeedSeconds();
        // A 2-second meal keeps the test short; finally restores the original length.
        chickenProperties.setFeedSeconds(2);
        long thirdFeedAt;
        try {
            // Two feed-and-speed-up rounds per user bring each to the point where the next feed is
            // the third.
            for (BaseUserParam param : new BaseUserParam[]{waiting, usable, raced}) {
                chickenService.execFeedV2(param);
                chickenService.execFeedNow(param);
                chickenService.execFeedV2(param);
                chickenService.execFeedNow(param);
            }
            // Recorded before the third feeds; the later timing assertion measures from here.
            thirdFeedAt = System.currentTimeMillis();
            for (BaseUserParam param : new BaseUserParam[]{waiting, usable, raced}) {
                FeedResultV2DTO third = chickenService.execFeedV2(param);
                assertEquals(ChickenFeedResultEnum.SUCCESS.name(), third.getFeedResult());
                assertEquals(99.0, third.getEggRate());
                assertTrue(third.getEating());
            }
        } finally {
            chickenProperties.setFeedSeconds(feedSeconds);
        }
        // 进食结束、任务触发前同时查询状态,只给一次蛋
        Thread.sleep(Math.max(0, thirdFeedAt + 2_500 - System.currentTimeMillis()));
        // Four simultaneous status reads on raced; the later check of exactly 1 waiting egg shows
        // they do not each add one.
        runAtOnce(4, () -> chickenService.getStatus(raced));
        // Polls every 200 ms for up to 20 seconds until both the waiting and usable users have
        // their egg.
        long deadline = System.currentTimeMillis() + 20_000;
        while ((account(waiting).getWaitReceiveEgg() == 0 || account(usable).getUseEggs() == 0)
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(200);
        }
        // 任务在进食完成(2秒)后再晚2秒触发
        assertTrue(System.currentTimeMillis() - thirdFeedAt >= 4_000);
        // The egg goes to waiting-to-receive for 1.4.0 and to usable for 1.3.0, and each user gets
        // nothing in the other bucket.
        assertEquals(1, account(waiting).getWaitReceiveEgg());
        assertEquals(0, account(waiting).getUseEggs());
        assertEquals(1, account(usable).getUseEggs());
        assertEquals(0, account(usable).getWaitReceiveEgg());
        // Despite the racing status reads, raced ends with exactly one waiting egg.
        assertEquals(1, account(raced).getWaitReceiveEgg());
        // 进度归零,之后查询状态不会再给一次蛋
        ChickenStatusDTO waitingStatus = chickenService.getStatus(waiting);
        assertEquals(0.0, waitingStatus.getEggRate());
        assertEquals(1, waitingStatus.getWaitReceiveEggNum());
        ChickenStatusDTO usableStatus = chickenService.getStatus(usable);
        assertEquals(0.0, usableStatus.getEggRate());
        assertEquals(1, usableStatus.getEggNum());
    }

    @Test
    void execPickMovesOneWaitingEggToUsable() {
        BaseUserParam param = userWithGrain(0, "1.4.0");
        // With no waiting egg, execPick returns 0.
        assertEquals(0, chickenService.execPick(param));

        changeAccount(param.getUserId(), AccountOpsTypeEnum.ADD_WAIT_RECEIVE_EGG, 2);
        // One pick moves one egg: 2 waiting become 1 waiting and 1 usable, and totalEggs becomes
        // 1.
        assertEquals(1, chickenService.execPick(param));
        UserAccountDTO account = account(param);
        assertEquals(1, account.getWaitReceiveEgg());
        assertEquals(1, account.getUseEggs());
        assertEquals(1, account.getTotalEggs());
    }
}
