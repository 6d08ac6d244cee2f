/*
 * Covers the post-fee payment callback and the exchange counter. Orders are created through
 * submit(), which returns the order id as the string the callbacks take. The tests check the
 * pre-check amount and texts, and that a successful payment marks the order paid and raises the
 * count. They check that a failed payment records the reason and returns the eggs with a log
 * entry, and that free orders are counted at submission while paid ones are counted only on
 * success. The counter's default of 1236 is checked once its Redis key and local cache are both
 * cleared, along with the hourly timer's increment.
 */
package com.zennerix.dailyegg.deliver;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.zennerix.dailyegg.DailyEggTestBase;
import com.zennerix.dailyegg.common.enums.AccountOpsTypeEnum;
import com.zennerix.dailyegg.common.enums.EggFlowTypeEnum;
import com.zennerix.dailyegg.common.model.param.BaseUserParam;
import com.zennerix.dailyegg.deliver.facade.OrderRuntimeFacadeService;
import com.zennerix.dailyegg.deliver.model.domain.DeliverOrderMapper;
import com.zennerix.dailyegg.deliver.model.model.entity.DeliverOrderEntity;
import com.zennerix.dailyegg.deliver.model.param.CreateExchangeOrderParam;
import com.zennerix.dailyegg.deliver.service.ExchangeOrderChoiceService;
import com.zennerix.dailyegg.deliver.service.ExchangeOrderService;
import com.zennerix.dailyegg.deliver.service.cache.ExchangeUserTotalCache;
import com.zennerix.dailyegg.deliver.service.constant.DeliverConstant;
import com.zennerix.dailyegg.deliver.service.constant.RedisKeyConstant;
import com.zennerix.dailyegg.deliver.service.impl.PostFeePaymentCallbackService;
import com.zennerix.dailyegg.deliver.service.timer.AddVirtualExchangeNumTimer;
import com.zennerix.dailyegg.user.model.domain.EggLogMapper;
import com.zennerix.dailyegg.user.model.entity.EggLogEntity;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.thirdparty.payment.bo.PreCheckResultBO;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 邮费支付回调与兑换人数
 */
class ExchangePaymentAndCountTest extends DailyEggTestBase {

    @Autowired
    private ExchangeOrderService exchangeOrderService;

    @Autowired
    private ExchangeOrderChoiceService exchangeOrderChoiceService;

    @Autowired
    private PostFeePaymentCallbackService postFeePaymentCallbackService;

    @Autowired
    private OrderRuntimeFacadeService orderRuntimeFacadeService;

    @Autowired
    private AddVirtualExchangeNumTimer addVirtualExchangeNumTimer;

    @Autowired
    private ExchangeUserTotalCache exchangeUserTotalCache;

    @Autowired
    private RedisStringAdapter redisStringAdapter;

    @Autowired
    private DeliverOrderMapper deliverOrderMapper;

    @Autowired
    private EggLogMapper eggLogMapper;

    @Test
    void paymentCallbacksCheckPayAndReturnTheEggs() {
        // The business code this callback service reports is pinned here.
        assertEquals("DAILY_EGG_DELIVER_ORDER", postFeePaymentCallbackService.support());
        BaseUserParam param = newUserWith(AccountOpsTypeEnum.ADD_EGG, 12);
        // 12 eggs buy two type-2 orders at 6 each, leaving 0.
        String paidId = submit(param, "2");
        String failedId = submit(param, "2");
        assertEquals(0, account(param).getUseEggs());

        // Before any callback the order is not a repeat, and the amount due is the post fee of 6.
        PreCheckResultBO check = postFeePaymentCallbackService.checkRepeat(paidId);
        assertFalse(check.isRepeat());
        assertEquals(0, new BigDecimal(6).compareTo(check.getAmount()));
        assertEquals("兑换鸡蛋快递费用", check.getTitle());
        assertEquals("快递费用", check.getDescription());

        int before = orderRuntimeFacadeService.getExchangeNum();
        // Success raises the exchange count by one and sets payment status 1, after which
        // checkRepeat reports a repeat.
        postFeePaymentCallbackService.paymentSuccess(paidId);
        assertEquals(before + 1, orderRuntimeFacadeService.getExchangeNum());
        assertEquals(1, deliverOrderMapper.selectById(Long.valueOf(paidId)).getPaymentStatus());
        assertTrue(postFeePaymentCallbackService.checkRepeat(paidId).isRepeat());

        // Failure sets payment status 2 and stores the reason. It also returns that order's 6 eggs
        // (0 → 6) and writes exactly one RETURNED_EGG log of 6.
        postFeePaymentCallbackService.paymentFail(failedId, "用户取消支付");
        DeliverOrderEntity failed = deliverOrderMapper.selectById(Long.valueOf(failedId));
        assertEquals(2, failed.getPaymentStatus());
        assertEquals("用户取消支付", failed.getPaymentRemark());
        assertEquals(6, account(param).getUseEggs());
        List<EggLogEntity> returned = eggLogMapper.selectList(Wrappers.<EggLogEntity>lambdaQuery()
                .eq(EggLogEntity::getUserId, param.getUserId())
                .eq(EggLogEntity::getType, EggFlowTypeEnum.RETURNED_EGG.getCode()));
        assertEquals(1, returned.size());
        assertEquals(6, returned.get(0).getNum());
    }

    @Test
    void freeOrdersCountAtSubmitAndPaidOrdersOnlyOnceTheyArePaid() {
        // 16 eggs cover one type-3 order (10) and one type-2 order (6).
        BaseUserParam param = newUserWith(AccountOpsTypeEnum.ADD_EGG, 16);
        int before = orderRuntimeFacadeService.getExchangeNum();
        // The type-3 order counts as soon as it is submitted. The type-2 order counts only after
        // paymentSuccess.
        submit(param, "3");
        assertEquals(before + 1, orderRuntimeFacadeService.getExchangeNum());
        String paidId = submit(param, "2");
        assertEquals(before + 1, orderRuntimeFacadeService.getExchangeNum());
        postFeePaymentCallbackService.paymentSuccess(paidId);
        assertEquals(before + 2, orderRuntimeFacadeService.getExchangeNum());
    }

    @Test
    void exchangeCountStartsAtTheDefaultAndTheHourlyTimerAddsOneOrTwo() {
        // Both the Redis key and the local cache entry must be cleared, or a cached value would
        // hide the default.
        redisStringAdapter.remove(RedisKeyConstant.EXCHANGE_CACHE_KEY);
        // 本地缓存的全局Key
        exchangeUserTotalCache.remove("1");
        // The counter reads 1236, and the choice list reports the same number as its exchange-user
        // count.
        assertEquals(1236, orderRuntimeFacadeService.getExchangeNum());
        assertEquals(1236, exchangeOrderChoiceService.getExchangeOrderList(newUserWith(AccountOpsTypeEnum.ADD_EGG, 0)).getExchangeUserNum());

        addVirtualExchangeNumTimer.execute();
        // The timer adds a random 1 or 2, so the test accepts either value and checks that Redis
        // holds the new total.
        int added = orderRuntimeFacadeService.getExchangeNum() - 1236;
        assertTrue(added == 1 || added == 2, "added " + added);
        assertEquals(1236 + added, redisStringAdapter.getInt(RedisKeyConstant.EXCHANGE_CACHE_KEY));
    }

    private String submit(BaseUserParam user, String orderType) {
        CreateExchangeOrderParam param = new CreateExchangeOrderParam();
        param.setUserId(user.getUserId());
        param.setOrderType(orderType);
        param.setName("赵六");
        param.setPhone("13800000000");
        param.setAddress("浙江省杭州市");
        param.setDetailAddress("西湖路1号");
        return String.valueOf(exchangeOrderService.submit(param).<Long>getParam(DeliverConstant.ORDER_ID_RESULT));
    }
}
