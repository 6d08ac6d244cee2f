/*
 * Exercises the egg-exchange flow through the real services and the order mapper. It covers the
 * choice list with its labels and platform filtering, submission that deducts eggs and stores an
 * order, the per-user submit lock, the user's order list and detail, and admin paging, filtering
 * and delivery update. Each test starts from newUserWith and a set egg balance, and order() and
 * types() build requests and pull out type codes. The expected numbers reflect the configured
 * items: type 2 costs 6 eggs with a post fee of 6, type 3 costs 10, and type 4 costs 20.
 */
package com.zennerix.dailyegg.deliver;

import com.zennerix.dailyegg.DailyEggTestBase;
import com.zennerix.dailyegg.common.enums.AccountOpsTypeEnum;
import com.zennerix.dailyegg.common.model.param.BaseUserParam;
import com.zennerix.dailyegg.deliver.model.domain.DeliverOrderMapper;
import com.zennerix.dailyegg.deliver.model.dto.ExchangeOrderChoiceDTO;
import com.zennerix.dailyegg.deliver.model.dto.ExchangeOrderChoiceItemDTO;
import com.zennerix.dailyegg.deliver.model.dto.ExchangeOrderDetailDTO;
import com.zennerix.dailyegg.deliver.model.dto.ExchangeOrderItemDTO;
import com.zennerix.dailyegg.deliver.model.dto.ExchangeOrderManageItemDTO;
import com.zennerix.dailyegg.deliver.model.model.entity.DeliverOrderEntity;
import com.zennerix.dailyegg.deliver.model.param.CreateExchangeOrderParam;
import com.zennerix.dailyegg.deliver.model.param.ExchangeOrderDetailParam;
import com.zennerix.dailyegg.deliver.model.param.ExchangeOrderPageParam;
import com.zennerix.dailyegg.deliver.model.param.ExchangeOrderTypeParam;
import com.zennerix.dailyegg.deliver.model.param.FixDeliveryInfoParam;
import com.zennerix.dailyegg.deliver.service.ExchangeOrderChoiceService;
import com.zennerix.dailyegg.deliver.service.ExchangeOrderService;
import com.zennerix.dailyegg.deliver.service.constant.DeliverConstant;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.dto.IPageModel;
import com.zennerix.newidea.component.enums.PlatformEnum;
import com.zennerix.newidea.component.redis.DistributedLock;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 鸡蛋兑换：兑换选项、下单、订单列表与详情、后台分页与发货
 */
class ExchangeOrderTest extends DailyEggTestBase {

    @Autowired
    private ExchangeOrderChoiceService exchangeOrderChoiceService;

    @Autowired
    private ExchangeOrderService exchangeOrderService;

    @Autowired
    private DeliverOrderMapper deliverOrderMapper;

    /**
     * Used to hold the user's submit lock from outside, so the service's refusal can be observed.
     */
    @Autowired
    private DistributedLock distributedLock;

    @Test
    void choiceListLabelsEachItemAndHidesTheFirstOnAppsWhenAffordable() {
        // With 8 eggs, type 2 (6) is affordable, type 3 (10) is short by 2 and type 4 (20) is
        // short by 12, which gives the three labels below.
        BaseUserParam param = newUserWith(AccountOpsTypeEnum.ADD_EGG, 8);

        ExchangeOrderChoiceDTO all = exchangeOrderChoiceService.getExchangeOrderList(param);
        assertEquals(8, all.getEggNum());
        assertEquals(List.of("2", "3", "4"), types(all.getChoiceItemList()));
        assertEquals(List.of("可兑换", "还差2枚可兑换", "还差12枚可兑换"),
                all.getChoiceItemList().stream().map(ExchangeOrderChoiceItemDTO::getOrderLabel).collect(Collectors.toList()));
        // compareTo is used instead of equals because BigDecimal.equals also compares scale, so 6
        // and 6.00 would not be equal.
        assertEquals(0, new BigDecimal(6).compareTo(all.getChoiceItemList().get(0).getFinalAmount()));

        // With the Android platform code set and 8 eggs covering type 2, that first item is
        // dropped from the list. With no platform set it stayed.
        param.setPlatform(PlatformEnum.ANDROID.getCode());
        assertEquals(List.of("3", "4"), types(exchangeOrderChoiceService.getExchangeOrderList(param).getChoiceItemList()));

        // 鸡蛋不够第一个选项时,APP上仍然展示
        BaseUserParam poor = newUserWith(AccountOpsTypeEnum.ADD_EGG, 3);
        // With 3 eggs the user is 3 short of the 6-egg item, so it stays listed on iOS too.
        poor.setPlatform(PlatformEnum.IOS.getCode());
        ExchangeOrderChoiceDTO poorList = exchangeOrderChoiceService.getExchangeOrderList(poor);
        assertEquals(List.of("2", "3", "4"), types(poorList.getChoiceItemList()));
        assertEquals("还差3枚可兑换", poorList.getChoiceItemList().get(0).getOrderLabel());

        ExchangeOrderTypeParam typeParam = new ExchangeOrderTypeParam();
        typeParam.setUserId(param.getUserId());
        typeParam.setOrderType("3");
        // The single-item lookup reports both the target and the balance: 10 expected, 8 held, and
        // a label showing the 2-egg gap.
        ExchangeOrderChoiceItemDTO item = exchangeOrderChoiceService.getOrderChoiceItem(typeParam);
        assertEquals("安心农家草鸡蛋10枚", item.getOrderTitle());
        assertEquals(10, item.getExpectEggNum());
        assertEquals(8, item.getCurrentEggNum());
        assertEquals("还差2枚可兑换", item.getOrderLabel());

        // 没有配置的订单类型
        typeParam.setOrderType("9");
        // For an unknown type the result is a DTO with empty fields, not null, so getOrderType can
        // be called on it directly.
        assertNull(exchangeOrderChoiceService.getOrderChoiceItem(typeParam).getOrderType());
    }

    @Test
    void submitTakesTheItemEggsAndStoresAWaitingOrder() {
        // 30 eggs: type 2 takes 6, leaving 24, and the legacy 20-egg order then leaves 4.
        BaseUserParam param = newUserWith(AccountOpsTypeEnum.ADD_EGG, 30);

        Message six = exchangeOrderService.submit(order(param, "2", "张三"));
        assertTrue(six.isSuccess());
        // The new order id is returned in the Message params under ORDER_ID_RESULT. The explicit
        // <Long> sets the type of the generic getParam.
        DeliverOrderEntity sixOrder = deliverOrderMapper.selectById(six.<Long>getParam(DeliverConstant.ORDER_ID_RESULT));
        assertEquals(param.getUserId(), sixOrder.getUserId());
        assertEquals(2, sixOrder.getOrderType());
        assertEquals(6, sixOrder.getEggNum());
        // New orders start with delivery status 0 and payment status 0. Later tests read 1 as
        // delivered and as paid.
        assertEquals(0, sixOrder.getDeliveryStatus());
        assertEquals(0, sixOrder.getPaymentStatus());
        assertEquals(0, new BigDecimal(6).compareTo(sixOrder.getPostFeeAmount()));
        assertEquals(24, account(param).getUseEggs());

        // 不传订单类型：旧版20枚订单,邮费取通用配置的POST_FEE
        Message old = exchangeOrderService.submit(order(param, null, "张三"));
        assertTrue(old.isSuccess());
        DeliverOrderEntity oldOrder = deliverOrderMapper.selectById(old.<Long>getParam(DeliverConstant.ORDER_ID_RESULT));
        assertEquals(1, oldOrder.getOrderType());
        assertEquals(20, oldOrder.getEggNum());
        assertEquals(0, new BigDecimal(6).compareTo(oldOrder.getPostFeeAmount()));
        assertEquals(4, account(param).getUseEggs());

        // 鸡蛋不足：账户的提示,不生成订单
        Message poor = exchangeOrderService.submit(order(param, "3", "张三"));
        assertFalse(poor.isSuccess());
        assertEquals("可用鸡蛋数量不足,无法兑换", poor.getMessage());
        assertEquals(4, account(param).getUseEggs());
        assertEquals(2, deliverOrderMapper.queryOrderListByUserId(param.getUserId()).size());

        // 没有配置的订单类型：不扣鸡蛋,不生成订单,也不占着下单锁
        Message unknown = exchangeOrderService.submit(order(param, "9", "张三"));
        assertFalse(unknown.isSuccess());
        assertEquals("兑换订单类型不存在", unknown.getMessage());
        assertEquals(4, account(param).getUseEggs());
        // A second submit right after the unknown type gets the egg-shortage message, not the
        // duplicate-submit one. This shows the unknown-type path released the lock.
        assertEquals("可用鸡蛋数量不足,无法兑换", exchangeOrderService.submit(order(param, "3", "张三")).getMessage());
        assertEquals(2, deliverOrderMapper.queryOrderListByUserId(param.getUserId()).size());
    }

    @Test
    void submitWhileTheUserIsLockedIsRefused() {
        BaseUserParam param = newUserWith(AccountOpsTypeEnum.ADD_EGG, 10);
        // The test expects the service to lock on this exact key, "exchange_order_" plus the user
        // id. If the two formats differ, the refusal below will not occur.
        String lockKey = "exchange_order_" + param.getUserId();
        // lock returns true only if the key was free. Holding it makes submit behave as if another
        // submission were in flight.
        assertTrue(distributedLock.lock(lockKey));
        try {
            Message message = exchangeOrderService.submit(order(param, "3", "李四"));
            assertFalse(message.isSuccess());
            assertEquals("请勿重复提交订单", message.getMessage());
            assertEquals(10, account(param).getUseEggs());
        } finally {
            // Unlocking in finally keeps the key from staying locked when an assertion fails. The
            // final submit then succeeds, since 10 eggs cover type 3.
            distributedLock.unlock(lockKey);
        }
        assertTrue(exchangeOrderService.submit(order(param, "3", "李四")).isSuccess());
    }

    @Test
    void userSeesOrdersWithTheirItemsAndOnlyTheirOwnDetail() {
        BaseUserParam param = newUserWith(AccountOpsTypeEnum.ADD_EGG, 30);
        // The id of the 6-egg order is kept for the detail lookups below.
        Long sixId = exchangeOrderService.submit(order(param, "2", "王五")).getParam(DeliverConstant.ORDER_ID_RESULT);
        exchangeOrderService.submit(order(param, "4", "王五"));

        // toMap throws on a duplicate key, so this relies on the two orders having different types
        // (2 and 4).
        Map<Integer, ExchangeOrderItemDTO> orders = exchangeOrderService.queryUserOrderList(param).stream()
                .collect(Collectors.toMap(ExchangeOrderItemDTO::getOrderType, Function.identity()));
        assertEquals(2, orders.size());
        assertEquals("安心农家草鸡蛋6枚", orders.get(2).getOrderTitle());
        assertEquals("https://m.eggshop.example/daily-egg/png/6.png", orders.get(2).getOrderImgUrl());
        assertEquals("安心农家草鸡蛋20枚", orders.get(4).getOrderTitle());
        // The delivery address is the address followed directly by the detail address, with no
        // separator.
        assertEquals("浙江省杭州市西湖路1号", orders.get(4).getDeliverAddress());

        ExchangeOrderDetailParam detailParam = new ExchangeOrderDetailParam();
        detailParam.setUserId(param.getUserId());
        detailParam.setOrderId(sixId);
        ExchangeOrderDetailDTO detail = exchangeOrderService.getDetail(detailParam);
        assertEquals(sixId, detail.getOrderId());
        assertEquals("2", detail.getOrderType());
        assertEquals("安心农家草鸡蛋6枚", detail.getOrderTitle());
        assertEquals(6, detail.getExpectEggNum());
        // The current egg count is the balance after both orders: 30 − 6 − 20 = 4.
        assertEquals(4, detail.getCurrentEggNum());
        assertEquals(0, new BigDecimal(6).compareTo(detail.getFinalAmount()));

        // Another user asking for the same order id gets an empty DTO (null id), not the order.
        detailParam.setUserId(newUser().getUserId());
        assertNull(exchangeOrderService.getDetail(detailParam).getOrderId());
    }

    @Test
    void adminPagesFiltersAndFixesDelivery() {
        BaseUserParam param = newUserWith(AccountOpsTypeEnum.ADD_EGG, 20);
        // The receiver name includes the user id, so the name filter matches only this test's two
        // orders even in a shared database.
        String name = "收货人" + param.getUserId();
        Long firstId = exchangeOrderService.submit(order(param, "3", name)).getParam(DeliverConstant.ORDER_ID_RESULT);
        exchangeOrderService.submit(order(param, "3", name));

        ExchangeOrderPageParam pageParam = new ExchangeOrderPageParam();
        pageParam.setName(name);
        pageParam.setPageNum(1);
        // With a page size of 1 and two matches: total 2, one row, a next page on page 1 and none
        // on page 2.
        pageParam.setPageSize(1);
        IPageModel<ExchangeOrderManageItemDTO> page = exchangeOrderService.queryByPage(pageParam);
        assertEquals(2L, page.getTotal());
        assertEquals(1, page.getList().size());
        assertTrue(page.isHasNextPage());
        assertEquals(param.getUserId(), page.getList().get(0).getUserId());
        pageParam.setPageNum(2);
        assertFalse(exchangeOrderService.queryByPage(pageParam).isHasNextPage());

        FixDeliveryInfoParam fixParam = new FixDeliveryInfoParam();
        fixParam.setOrderId(firstId);
        fixParam.setDeliveryCompany("顺丰速运");
        fixParam.setDeliveryOrderNo("SF" + param.getUserId());
        // After delivery company and number are set, the order reads back with delivery status 1.
        assertTrue(exchangeOrderService.fixDeliverInfo(fixParam).isSuccess());

        ExchangeOrderPageParam noParam = new ExchangeOrderPageParam();
        noParam.setDeliveryOrderNo("SF" + param.getUserId());
        List<ExchangeOrderManageItemDTO> delivered = exchangeOrderService.queryByPage(noParam).getList();
        assertEquals(1, delivered.size());
        assertEquals(firstId, delivered.get(0).getOrderId());
        assertEquals("顺丰速运", delivered.get(0).getDeliveryCompany());
        assertEquals(1, delivered.get(0).getDeliveryStatus());

        pageParam.setPageNum(1);
        pageParam.setPageSize(10);
        // Delivery status 0 plus the phone filter, on top of the name, leaves only the second,
        // undelivered order.
        pageParam.setDeliveryStatus(0);
        pageParam.setPhone("138" + param.getUserId() % 100000000);
        List<ExchangeOrderManageItemDTO> waiting = exchangeOrderService.queryByPage(pageParam).getList();
        assertEquals(1, waiting.size());
        assertFalse(firstId.equals(waiting.get(0).getOrderId()));
        // No order under this name uses this phone, so the total drops to 0.
        pageParam.setPhone("13900000000");
        assertEquals(0L, exchangeOrderService.queryByPage(pageParam).getTotal());
    }

    /**
     * The phone is "138" followed by userId modulo 100000000. For example, user 123456789 gives
     * 13823456789, while a short id such as 42 gives just "13842".
     */
    private static CreateExchangeOrderParam order(BaseUserParam user, String orderType, String name) {
        CreateExchangeOrderParam param = new CreateExchangeOrderParam();
        param.setUserId(user.getUserId());
        param.setOrderType(orderType);
        param.setName(name);
        param.setPhone("138" + user.getUserId() % 100000000);
        param.setAddress("浙江省杭州市");
        param.setDetailAddress("西湖路1号");
        return param;
    }

    /**
     * Keeps list order, so comparing against List.of also checks the ordering.
     */
    private static List<String> types(List<ExchangeOrderChoiceItemDTO> items) {
        return items.stream().map(ExchangeOrderChoiceItemDTO::getOrderType).collect(Collectors.toList());
    }
}
