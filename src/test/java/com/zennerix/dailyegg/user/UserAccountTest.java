/*
 * Tests UserAccountFacadeService.changeAccount for foods, eggs, waiting eggs and coupons. Balances
 * are checked on the account row, and flows are checked in the food and egg logs read in id order.
 * loadUserAccount creates an empty account on first use, and changeAccount refuses users that have
 * none. The concurrency test holds the account row lock until both updates are blocked on it, so
 * the later one must retry after a version mismatch. The rest covers the once-only award coupon,
 * which depends on a Redis set, coupon records and the coupon balance, as well as the recent egg
 * flow feed and account reset.
 */
package com.zennerix.dailyegg.user;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.zennerix.dailyegg.DailyEggTestBase;
import com.zennerix.dailyegg.common.enums.AccountOpsTypeEnum;
import com.zennerix.dailyegg.common.enums.EggFlowTypeEnum;
import com.zennerix.dailyegg.common.enums.FoodsFlowTypeEnum;
import com.zennerix.dailyegg.user.dto.UserAccountDTO;
import com.zennerix.dailyegg.user.dto.UserEggFlowDTO;
import com.zennerix.dailyegg.user.model.domain.EggLogMapper;
import com.zennerix.dailyegg.user.model.domain.FoodsLogMapper;
import com.zennerix.dailyegg.user.model.domain.UserAccountMapper;
import com.zennerix.dailyegg.user.model.entity.EggLogEntity;
import com.zennerix.dailyegg.user.model.entity.FoodsLogEntity;
import com.zennerix.dailyegg.user.model.entity.UserAccountEntity;
import com.zennerix.dailyegg.user.model.entity.UserInfoEntity;
import com.zennerix.dailyegg.user.model.param.WechatLoginParam;
import com.zennerix.dailyegg.user.param.UserAccountOpsParam;
import com.zennerix.dailyegg.user.service.UserCouponRecordService;
import com.zennerix.dailyegg.user.service.UserInfoService;
import com.zennerix.dailyegg.user.service.config.UserProperties;
import com.zennerix.dailyegg.user.service.constant.UserRedisKey;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.uuid.config.SequenceHolder;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.support.TransactionTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 用户账户：账户创建、各类账户操作、加速券发放、最近鸡蛋流水、账户重置
 */
class UserAccountTest extends DailyEggTestBase {

    @Autowired
    private UserAccountMapper userAccountMapper;
    @Autowired
    private EggLogMapper eggLogMapper;
    @Autowired
    private FoodsLogMapper foodsLogMapper;
    @Autowired
    private UserCouponRecordService userCouponRecordService;
    @Autowired
    private UserInfoService userInfoService;
    @Autowired
    private UserProperties userProperties;
    @Autowired
    private StringRedisTemplate stringRedisTemplate;
    @Autowired
    private JdbcTemplate jdbcTemplate;
    @Autowired
    private TransactionTemplate transactionTemplate;

    @Test
    void loadUserAccountCreatesOneEmptyAccount() {
        Long userId = newUser().getUserId();
        // Loading twice returns an empty account both times and leaves exactly one row for the
        // user.
        assertEmpty(userAccountFacadeService.loadUserAccount(userId));
        assertEmpty(userAccountFacadeService.loadUserAccount(userId));
        assertEquals(1L, userAccountMapper.selectCount(Wrappers.<UserAccountEntity>lambdaQuery()
                .eq(UserAccountEntity::getUserId, userId)));
    }

    @Test
    void changeAccountWithoutAccountRow() {
        // No loadUserAccount call is made first, so there is no account row to change.
        Message message = changeAccount(newUser().getUserId(), AccountOpsTypeEnum.ADD_FOOD, 100);
        assertFalse(message.isSuccess());
        assertEquals("账号不存在", message.getMessage());
    }

    @Test
    void foodsAddAndReduce() {
        Long userId = newUser().getUserId();
        userAccountFacadeService.loadUserAccount(userId);

        // An explicit GROUND_PLANT flow type. The plain REDUCE_FOOD below is logged as FEED.
        assertTrue(change(userId, AccountOpsTypeEnum.ADD_FOOD, 300, FoodsFlowTypeEnum.GROUND_PLANT, null).isSuccess());
        assertTrue(changeAccount(userId, AccountOpsTypeEnum.REDUCE_FOOD, 100).isSuccess());
        // 300 - 100 leaves 200 available. 201 is refused, leaving balances unchanged and writing
        // no flow.
        Message message = changeAccount(userId, AccountOpsTypeEnum.REDUCE_FOOD, 201);
        assertFalse(message.isSuccess());
        assertEquals("可用粮食不足,无法扣除", message.getMessage());

        UserAccountEntity account = userAccountMapper.queryByUserId(userId);
        // use 200 = total 300 - used 100. Only the two successful changes appear in the flow log.
        assertEquals(200, account.getUseFoods());
        assertEquals(300, account.getTotalFoods());
        assertEquals(100, account.getUsedFoods());
        assertEquals(List.of(FoodsFlowTypeEnum.GROUND_PLANT.getCode() + ":300", FoodsFlowTypeEnum.FEED.getCode() + ":-100"),
                foodFlows(userId));
    }

    @Test
    void eggsAddReduceExchangeAndWaitReceive() {
        Long userId = newUser().getUserId();
        userAccountFacadeService.loadUserAccount(userId);

        // Trace: add 10 gives 10 usable. Reduce 3 leaves 7. Exchange 4 leaves 3 with 7 used.
        // Reduce 4 and exchange 4 both then exceed 3 and fail, each with its own message.
        assertTrue(changeAccount(userId, AccountOpsTypeEnum.ADD_EGG, 10).isSuccess());
        assertTrue(change(userId, AccountOpsTypeEnum.REDUCE_EGG, 3, null, EggFlowTypeEnum.DRAW_EGG).isSuccess());
        assertTrue(changeAccount(userId, AccountOpsTypeEnum.EXCHANGE_EGG, 4).isSuccess());
        Message reduce = changeAccount(userId, AccountOpsTypeEnum.REDUCE_EGG, 4);
        assertEquals("可用鸡蛋数量不足,无法扣除", reduce.getMessage());
        Message exchange = changeAccount(userId, AccountOpsTypeEnum.EXCHANGE_EGG, 4);
        assertEquals("可用鸡蛋数量不足,无法兑换", exchange.getMessage());
        assertFalse(reduce.isSuccess() || exchange.isSuccess());

        // 5 waiting eggs are exchanged into usable eggs: usable 3 + 5 = 8 and total 10 + 5 = 15.
        // With none waiting, the next exchange of 1 is refused.
        assertTrue(changeAccount(userId, AccountOpsTypeEnum.ADD_WAIT_RECEIVE_EGG, 5).isSuccess());
        assertEquals(5, userAccountFacadeService.loadUserAccount(userId).getWaitReceiveEgg());
        assertTrue(changeAccount(userId, AccountOpsTypeEnum.EXCHANGE_WAIT_RECEIVE_EGG, 5).isSuccess());
        Message receive = changeAccount(userId, AccountOpsTypeEnum.EXCHANGE_WAIT_RECEIVE_EGG, 1);
        assertFalse(receive.isSuccess());
        assertEquals("没有可领取的鸡蛋", receive.getMessage());

        UserAccountEntity account = userAccountMapper.queryByUserId(userId);
        assertEquals(0, account.getWaitReceiveEgg());
        assertEquals(8, account.getUseEggs());
        assertEquals(15, account.getTotalEggs());
        assertEquals(7, account.getUsedEggs());
        // Received waiting eggs are logged as ADD_EGG with +5, while reduce and exchange flows are
        // negative.
        assertEquals(List.of(EggFlowTypeEnum.ADD_EGG.getCode() + ":10", EggFlowTypeEnum.DRAW_EGG.getCode() + ":-3",
                EggFlowTypeEnum.EXCHANGE_EGG.getCode() + ":-4", EggFlowTypeEnum.ADD_EGG.getCode() + ":5"), eggFlows(userId));
    }

    @Test
    void couponsAddAndUse() {
        Long userId = newUser().getUserId();
        userAccountFacadeService.loadUserAccount(userId);

        // Reducing with zero coupons fails and writes no coupon record. The successful reduce
        // below writes one.
        Message empty = changeAccount(userId, AccountOpsTypeEnum.REDUCE_COUPON, 1);
        assertFalse(empty.isSuccess());
        assertEquals("加速券已用完", empty.getMessage());
        assertFalse(userCouponRecordService.hasRecord(userId));

        assertTrue(changeAccount(userId, AccountOpsTypeEnum.ADD_COUPON, 2).isSuccess());
        assertTrue(changeAccount(userId, AccountOpsTypeEnum.REDUCE_COUPON, 1).isSuccess());
        // 2 added - 1 used = 1 left.
        assertEquals(1, userAccountFacadeService.loadUserAccount(userId).getTotalCoupon());
        assertTrue(userCouponRecordService.hasRecord(userId));
    }

    @Test
    void twoChangesAtOnceBothLand() throws Exception {
        Long userId = newUser().getUserId();
        userAccountFacadeService.loadUserAccount(userId);

        // Two worker threads let both changes run at once, each outside the test's own
        // transaction.
        ExecutorService pool = Executors.newFixedThreadPool(2);
        try {
            // 持有账户行锁：两个变更都读到同一版本后阻塞在更新上，放开后后到者版本不符需重试
            List<Future<Message>> changes = transactionTemplate.execute(status -> {
                // FOR UPDATE inside the template's transaction holds the row lock until execute
                // returns and commits.
                jdbcTemplate.queryForList("SELECT id FROM t_user_account WHERE user_id = ? FOR UPDATE", userId);
                List<Future<Message>> futures = List.of(
                        pool.submit(() -> changeAccount(userId, AccountOpsTypeEnum.ADD_FOOD, 100)),
                        pool.submit(() -> changeAccount(userId, AccountOpsTypeEnum.ADD_FOOD, 50)));
                // Waits until both UPDATEs are blocked on the lock before releasing it. Otherwise
                // one change could finish before the other reads, and the version retry would not
                // be exercised.
                awaitBlockedUpdates(userId, 2);
                return futures;
            });
            for (Future<Message> change : changes) {
                // The timeout makes a stuck retry fail the test instead of hanging it.
                assertTrue(change.get(30, TimeUnit.SECONDS).isSuccess());
            }
        } finally {
            // shutdownNow stops the workers even when an assertion above throws.
            pool.shutdownNow();
        }

        UserAccountEntity account = userAccountMapper.queryByUserId(userId);
        // 100 + 50 = 150. A version of 2 shows each change bumped it once, and two flows show the
        // retry wrote no duplicate.
        assertEquals(150, account.getUseFoods());
        assertEquals(2L, account.getVersion());
        assertEquals(2, foodFlows(userId).size());
    }

    @Test
    void sendAwardCouponOnlyOnce() {
        Long first = newUser().getUserId();
        // The second call is refused once the first coupon award has been made.
        assertTrue(userAccountFacadeService.sendAwardCoupon(first).isSuccess());
        assertFalse(userAccountFacadeService.sendAwardCoupon(first).isSuccess());
        assertEquals(userProperties.getAwardCoupon(), userAccountFacadeService.loadUserAccount(first).getTotalCoupon());

        // 已有使用记录
        Long used = newUser().getUserId();
        // A user with an existing coupon record gets no award coupon. loadUserAccount below
        // creates the account with 0 coupons.
        userCouponRecordService.addRecord(used);
        assertFalse(userAccountFacadeService.sendAwardCoupon(used).isSuccess());
        assertEquals(0, userAccountFacadeService.loadUserAccount(used).getTotalCoupon());

        // 缓存丢失,但账户中仍有加速券
        Long holder = newUser().getUserId();
        userAccountFacadeService.loadUserAccount(holder);
        changeAccount(holder, AccountOpsTypeEnum.ADD_COUPON, 1);
        // Removing the user from the Redis coupon set leaves only the account's coupon balance to
        // block the award.
        stringRedisTemplate.opsForSet().remove(UserRedisKey.USER_COUPON_CACHE_KEY.generateKey(), holder.toString());
        assertFalse(userAccountFacadeService.sendAwardCoupon(holder).isSuccess());
        assertEquals(1, userAccountFacadeService.loadUserAccount(holder).getTotalCoupon());
    }

    @Test
    void queryRecentEggFlowShowsExistingUsersGains() {
        WechatLoginParam login = new WechatLoginParam();
        login.setUnionId("union-" + SequenceHolder.nextLongId());
        login.setNickName("蛋友");
        login.setHeadImageUrl("https://img.example/head.png");
        UserInfoEntity user = userInfoService.createUser(login);
        Long ghost = newUser().getUserId();
        userAccountFacadeService.loadUserAccount(user.getId());
        userAccountFacadeService.loadUserAccount(ghost);

        // One PICK_EGG gain of 7 for the user with profile data, an ADD_EGG of 8 for the user made
        // by newUser, and a reduce of 1 for the first user.
        change(user.getId(), AccountOpsTypeEnum.ADD_EGG, 7, null, EggFlowTypeEnum.PICK_EGG);
        changeAccount(ghost, AccountOpsTypeEnum.ADD_EGG, 8);
        changeAccount(user.getId(), AccountOpsTypeEnum.REDUCE_EGG, 1);

        List<UserEggFlowDTO> flows = userAccountFacadeService.queryRecentEggFlow(5);
        // The ghost user's flows are absent. The first user's reduce is absent too, leaving
        // exactly one entry: the gain of 7 with nickname and head image.
        assertTrue(flows.stream().noneMatch(flow -> ghost.equals(flow.getUserId())));
        List<UserEggFlowDTO> mine = flows.stream().filter(flow -> user.getId().equals(flow.getUserId()))
                .collect(Collectors.toList());
        assertEquals(1, mine.size());
        assertEquals(7, mine.get(0).getNum());
        assertEquals("蛋友", mine.get(0).getNickName());
        assertEquals("https://img.example/head.png", mine.get(0).getHeadImg());
    }

    @Test
    void resetAccountEmptiesTheAccount() {
        Long userId = newUser().getUserId();
        userAccountFacadeService.loadUserAccount(userId);
        changeAccount(userId, AccountOpsTypeEnum.ADD_FOOD, 300);
        changeAccount(userId, AccountOpsTypeEnum.ADD_EGG, 5);
        changeAccount(userId, AccountOpsTypeEnum.ADD_WAIT_RECEIVE_EGG, 2);
        changeAccount(userId, AccountOpsTypeEnum.ADD_COUPON, 1);

        // After reset the account reads as empty, both flow logs are empty, and the account still
        // accepts new changes.
        userAccountFacadeService.resetAccount(userId);

        assertEmpty(userAccountFacadeService.loadUserAccount(userId));
        assertTrue(foodFlows(userId).isEmpty() && eggFlows(userId).isEmpty());
        assertTrue(changeAccount(userId, AccountOpsTypeEnum.ADD_FOOD, 10).isSuccess());
        assertEquals(10, userAccountFacadeService.loadUserAccount(userId).getUseFoods());
    }

    /**
     * Calls changeAccount with explicit flow types. A null leaves the flow type to the service.
     */
    private Message change(Long userId, AccountOpsTypeEnum opsType, int num, FoodsFlowTypeEnum foodsFlow,
                           EggFlowTypeEnum eggFlow) {
        UserAccountOpsParam param = new UserAccountOpsParam();
        param.setUserId(userId);
        param.setOpsType(opsType);
        param.setNum(num);
        param.setFlowTypeEnum(foodsFlow);
        param.setEggFlowTypeEnum(eggFlow);
        return userAccountFacadeService.changeAccount(param);
    }

    /**
     * Polls the database's process list every 50 ms for up to 10 s, counting running UPDATEs on
     * t_user_account whose text contains this user id. An interrupt restores the flag and returns
     * without failing.
     */
    private void awaitBlockedUpdates(Long userId, int count) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            // The polling query's own text contains "UPDATE t_user_account", so NOT LIKE
            // '%PROCESSLIST%' keeps it from counting itself.
            Integer blocked = jdbcTemplate.queryForObject("SELECT COUNT(*) FROM information_schema.PROCESSLIST"
                    + " WHERE INFO LIKE '%UPDATE t_user_account%' AND INFO NOT LIKE '%PROCESSLIST%' AND INFO LIKE ?",
                    Integer.class, "%" + userId + "%");
            if (blocked != null && blocked >= count) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        // Reached only when the deadline passes before both updates are seen waiting.
        throw new AssertionError("两个账户变更未同时等待更新");
    }

    private void assertEmpty(UserAccountDTO account) {
        // All six balances are compared as one list, so a failure shows every value at once.
        assertEquals(List.of(0, 0, 0, 0, 0, 0), List.of(account.getUseFoods(), account.getTotalFoods(),
                account.getUseEggs(), account.getTotalEggs(), account.getTotalCoupon(), account.getWaitReceiveEgg()));
    }

    /**
     * Returns each flow as "type:num" in insert (id) order, e.g. a feed of 100 becomes its FEED
     * code followed by ":-100".
     */
    private List<String> foodFlows(Long userId) {
        return foodsLogMapper.selectList(Wrappers.<FoodsLogEntity>lambdaQuery().eq(FoodsLogEntity::getUserId, userId)
                .orderByAsc(FoodsLogEntity::getId)).stream().map(e -> e.getType() + ":" + e.getNum()).collect(Collectors.toList());
    }

    private List<String> eggFlows(Long userId) {
        return eggLogMapper.selectList(Wrappers.<EggLogEntity>lambdaQuery().eq(EggLogEntity::getUserId, userId)
                .orderByAsc(EggLogEntity::getId)).stream().map(e -> e.getType() + ":" + e.getNum()).collect(Collectors.toList());
    }
}
