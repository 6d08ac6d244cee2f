/*
 * Covers the invite flow. tempBind stores a binding from an invitee's union id to the inviter.
 * When the user later created with that union id completes the new-user guide, a chain of steps
 * runs: it pays the inviter grain and logs a food flow, writes an invite record, bumps the invite
 * total, sets the invitee's inviteUserId, deletes the binding, caches a one-time popup for clients
 * below 1.4.0, and sends a push. If the award cannot be paid, none of those effects appear and the
 * binding stays. Also tested are the paging of users without an invite total and RemindInviteJob,
 * which sends one push per page. Pushes are verified on the mocked messageIntegrationService from
 * the base class.
 */
package com.zennerix.dailyegg.user;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.zennerix.dailyegg.DailyEggTestBase;
import com.zennerix.dailyegg.common.enums.AwardTypeEnum;
import com.zennerix.dailyegg.common.enums.FoodsFlowTypeEnum;
import com.zennerix.dailyegg.common.model.param.BaseUserParam;
import com.zennerix.dailyegg.deliver.facade.OrderRuntimeFacadeService;
import com.zennerix.dailyegg.user.cache.UserCacheHolder;
import com.zennerix.dailyegg.user.model.domain.FoodsLogMapper;
import com.zennerix.dailyegg.user.model.domain.UserInviteBindingMapper;
import com.zennerix.dailyegg.user.model.domain.UserInviteRecordMapper;
import com.zennerix.dailyegg.user.model.domain.UserInviteTotalMapper;
import com.zennerix.dailyegg.user.model.dto.LastInviteRecordDTO;
import com.zennerix.dailyegg.user.model.entity.FoodsLogEntity;
import com.zennerix.dailyegg.user.model.entity.UserInfoEntity;
import com.zennerix.dailyegg.user.model.entity.UserInviteRecordEntity;
import com.zennerix.dailyegg.user.model.entity.UserInviteTotalEntity;
import com.zennerix.dailyegg.user.model.param.InivteTempBindParam;
import com.zennerix.dailyegg.user.model.param.WechatLoginParam;
import com.zennerix.dailyegg.user.service.InviteService;
import com.zennerix.dailyegg.user.service.UserInfoService;
import com.zennerix.dailyegg.user.service.config.UserProperties;
import com.zennerix.dailyegg.user.timer.RemindInviteJob;
import com.zennerix.huola.message.common.bo.PushMessage;
import com.zennerix.newidea.component.dto.IPageModel;
import com.zennerix.newidea.component.uuid.config.SequenceHolder;
import com.zennerix.newidea.component.vo.PageParam;

import java.util.Arrays;
import java.util.Collections;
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
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.Mockito.atLeast;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

/**
 * 邀请好友：临时绑定、完成新人引导后的邀请确认过滤链、邀请提醒
 */
class InviteTest extends DailyEggTestBase {

    /**
     * Titles used to pick invite and reminder pushes out of everything sent to the shared mock.
     */
    private static final String INVITE_PUSH_TITLE = "邀请好友成功,去领取鸡蛋奖励";

    private static final String REMIND_PUSH_TITLE = "超快获得鸡蛋秘籍,速来领取";

    @Autowired
    private InviteService inviteService;
    @Autowired
    private UserInfoService userInfoService;
    @Autowired
    private UserCacheHolder userCacheHolder;
    @Autowired
    private UserProperties userProperties;
    @Autowired
    private UserInviteBindingMapper userInviteBindingMapper;
    @Autowired
    private UserInviteRecordMapper userInviteRecordMapper;
    @Autowired
    private UserInviteTotalMapper userInviteTotalMapper;
    @Autowired
    private FoodsLogMapper foodsLogMapper;
    @Autowired
    private RemindInviteJob remindInviteJob;
    @Autowired
    private OrderRuntimeFacadeService orderRuntimeFacadeService;

    @Test
    void boundUserCompletingGuideConfirmsTheInvite() {
        // Union ids get a sequence suffix so rows from other tests in the shared database never
        // match.
        UserInfoEntity inviter = createUser("inviter-" + SequenceHolder.nextLongId(), true);
        // Read from properties so the assertions follow whatever award the configuration sets.
        int grain = userProperties.getInviteAwardGrainNum();

        String unionId = "invitee-" + SequenceHolder.nextLongId();
        assertTrue(inviteService.tempBind(bindParam(inviter.getId(), unionId)).isSuccess());
        assertEquals(inviter.getId(), userInviteBindingMapper.queryByUnionId(unionId).getInviteUserId());
        // The invitee is created after the binding, with the bound union id, so guide completion
        // can find the binding.
        UserInfoEntity invitee = createUser(unionId, true);

        // Version 1.3.0 is below 1.4.0, so this completion also caches the popup checked below.
        completeGuide(invitee.getId(), "1.3.0");

        // The inviter's account was created empty, so useFoods equals exactly one award.
        assertEquals(grain, userAccountFacadeService.loadUserAccount(inviter.getId()).getUseFoods());
        List<FoodsLogEntity> flows = foodsLogMapper.selectList(
                Wrappers.<FoodsLogEntity>lambdaQuery().eq(FoodsLogEntity::getUserId, inviter.getId()));
        // Exactly one food flow, of type INVITE_AWARD_FOOD, for the single award.
        assertEquals(1, flows.size());
        assertEquals(FoodsFlowTypeEnum.INVITE_AWARD_FOOD.getCode(), flows.get(0).getType());

        List<UserInviteRecordEntity> records = records(inviter.getId());
        assertEquals(1, records.size());
        UserInviteRecordEntity record = records.get(0);
        assertEquals(invitee.getId(), record.getInvitedUserId());
        assertEquals(invitee.getNickname(), record.getInvitedUserNickName());
        assertEquals(invitee.getHeadImg(), record.getInvitedUserHeadImg());
        assertEquals(AwardTypeEnum.GRAIN.getCode(), record.getAwardType());
        assertEquals(grain, record.getAwardNum());

        UserInviteTotalEntity total = userInviteTotalMapper.queryByUserId(inviter.getId());
        assertEquals(1, total.getInviteNum());
        assertEquals(grain, total.getInviteAwardGrain());
        assertEquals(0, total.getInviteAwardEggNum());

        // The binding is consumed: the invitee now points at the inviter and the temporary binding
        // row is gone.
        assertEquals(inviter.getId(), userInfoService.queryById(invitee.getId()).getInviteUserId());
        assertNull(userInviteBindingMapper.queryByUnionId(unionId));

        // The first read returns the cached popup and the second returns null, so the read
        // consumes the entry.
        LastInviteRecordDTO popup = userCacheHolder.fetchLastInviteRecord(inviter.getId());
        assertNotNull(popup);
        assertEquals(invitee.getId(), popup.getUserId());
        assertEquals(AwardTypeEnum.GRAIN.getCode(), popup.getAwardType());
        assertEquals(grain, popup.getAwardNum());
        assertEquals(invitee.getNickname(), popup.getNickName());
        assertEquals(invitee.getHeadImg(), popup.getHeadImg());
        assertNull(userCacheHolder.fetchLastInviteRecord(inviter.getId()));

        // The push goes only to the inviter and its content names the invitee and the grain
        // amount, e.g. "100克粮食" for an award of 100.
        verify(messageIntegrationService).send(argThat(m -> INVITE_PUSH_TITLE.equals(m.getTitle())
                && m.getPushReceiveScope().getUserIds().equals(Collections.singletonList(inviter.getId()))
                && m.getContent().contains(invitee.getNickname()) && m.getContent().contains(grain + "克粮食")));

        // 1.4.0及以上的客户端不再缓存弹窗,邀请总计继续累加
        String secondUnionId = "invitee-" + SequenceHolder.nextLongId();
        assertTrue(inviteService.tempBind(bindParam(inviter.getId(), secondUnionId)).isSuccess());
        UserInfoEntity second = createUser(secondUnionId, true);
        // A 1.4.0 client still accumulates totals (2 invites, 2 × grain) and records, but leaves
        // no popup cached.
        completeGuide(second.getId(), "1.4.0");

        total = userInviteTotalMapper.queryByUserId(inviter.getId());
        assertEquals(2, total.getInviteNum());
        assertEquals(2 * grain, total.getInviteAwardGrain());
        assertEquals(2, records(inviter.getId()).size());
        assertNull(userCacheHolder.fetchLastInviteRecord(inviter.getId()));
    }

    @Test
    void chainStopsWhenTheAwardCannotBeSent() {
        // 邀请人没有账户,奖励发放失败
        UserInfoEntity inviter = createUser("inviter-" + SequenceHolder.nextLongId(), false);
        String unionId = "invitee-" + SequenceHolder.nextLongId();
        assertTrue(inviteService.tempBind(bindParam(inviter.getId(), unionId)).isSuccess());
        UserInfoEntity invitee = createUser(unionId, true);

        // The inviter was created without an account, so the award step fails and stops the chain.
        completeGuide(invitee.getId(), "1.3.0");

        // Nothing after the failed award happens: no record, no total, no inviteUserId, no popup,
        // no push, and the binding is kept.
        assertTrue(records(inviter.getId()).isEmpty());
        assertNull(userInviteTotalMapper.queryByUserId(inviter.getId()));
        assertNull(userInfoService.queryById(invitee.getId()).getInviteUserId());
        assertNotNull(userInviteBindingMapper.queryByUnionId(unionId));
        assertNull(userCacheHolder.fetchLastInviteRecord(inviter.getId()));
        verify(messageIntegrationService, never()).send(argThat(m -> INVITE_PUSH_TITLE.equals(m.getTitle())
                && m.getPushReceiveScope().getUserIds().contains(inviter.getId())));
    }

    @Test
    void userWithoutBindingCompletesGuideWithoutInvite() {
        // No tempBind is made for this union id, so guide completion finds no binding.
        UserInfoEntity user = createUser("plain-" + SequenceHolder.nextLongId(), true);

        completeGuide(user.getId(), "1.3.0");

        // selectCount returns a Long, hence 0L.
        assertEquals(0L, userInviteRecordMapper.selectCount(Wrappers.<UserInviteRecordEntity>lambdaQuery()
                .eq(UserInviteRecordEntity::getInvitedUserId, user.getId())));
        assertNull(userInfoService.queryById(user.getId()).getInviteUserId());
        verify(messageIntegrationService, never()).send(argThat(m -> INVITE_PUSH_TITLE.equals(m.getTitle())
                && m.getContent().contains(user.getNickname())));
    }

    @Test
    void usersWithoutInviteTotalArePagedInIdOrder() {
        // All three users have no account. Only the third gets an invite total row, which is what
        // excludes it from the paged query.
        UserInfoEntity first = createUser("page-" + SequenceHolder.nextLongId(), false);
        UserInfoEntity second = createUser("page-" + SequenceHolder.nextLongId(), false);
        UserInfoEntity inviting = createUser("page-" + SequenceHolder.nextLongId(), false);
        addInviteTotal(inviting.getId());

        // The query covers every user in the database without a total row, not just these three.
        // So the count is read from a one-row page and then the whole set is fetched in a single
        // page of that size.
        int total = page(1, 1).getTotal().intValue();
        IPageModel<Long> all = page(1, total);
        assertFalse(all.isHasNextPage());
        assertEquals(total, all.getList().size());
        assertTrue(all.getList().containsAll(Arrays.asList(first.getId(), second.getId())));
        assertFalse(all.getList().contains(inviting.getId()));
        // Ids must come back in ascending order.
        assertEquals(all.getList().stream().sorted().collect(Collectors.toList()), all.getList());

        // With a page size of total - 1 the second page holds only the last id, e.g. total 40
        // gives 39 ids on page 1 and the 40th on page 2.
        assertTrue(page(1, total - 1).isHasNextPage());
        IPageModel<Long> lastPage = page(2, total - 1);
        assertEquals(Collections.singletonList(all.getList().get(total - 1)), lastPage.getList());
        assertFalse(lastPage.isHasNextPage());
    }

    @Test
    void remindInviteJobPushesEachPageToUsersWithoutInvites() {
        UserInfoEntity without = createUser("remind-" + SequenceHolder.nextLongId(), false);
        UserInfoEntity inviting = createUser("remind-" + SequenceHolder.nextLongId(), false);
        addInviteTotal(inviting.getId());

        // The job runs synchronously here, so every push has been sent before the checks.
        remindInviteJob.execute();

        // The captor collects every send to the mock. Only those with the reminder title are kept.
        ArgumentCaptor<PushMessage> captor = ArgumentCaptor.forClass(PushMessage.class);
        verify(messageIntegrationService, atLeast(1)).send(captor.capture());
        List<PushMessage> pushes = captor.getAllValues().stream()
                .filter(m -> REMIND_PUSH_TITLE.equals(m.getTitle())).collect(Collectors.toList());
        // Ceiling division by the 100-user page size, e.g. 250 users gives (250 + 99) / 100 = 3
        // pushes.
        long pages = (page(1, 100).getTotal() + 99) / 100;
        assertEquals(pages, pushes.size());
        // Each reminder starts with the exchange count reported by OrderRuntimeFacadeService.
        String exchangeText = "已有" + orderRuntimeFacadeService.getExchangeNum() + "人";
        for (PushMessage push : pushes) {
            assertTrue(push.getContent().startsWith(exchangeText));
            assertTrue(push.getPushReceiveScope().getUserIds().size() <= 100);
            assertFalse(push.getPushReceiveScope().getUserIds().contains(inviting.getId()));
        }
        assertTrue(pushes.stream().anyMatch(m -> m.getPushReceiveScope().getUserIds().contains(without.getId())));
    }

    /**
     * Creates a user through the login path with the given union id. withAccount = false leaves no
     * account row, which the award-failure and paging tests rely on.
     */
    private UserInfoEntity createUser(String unionId, boolean withAccount) {
        WechatLoginParam param = new WechatLoginParam();
        param.setUnionId(unionId);
        param.setOpenId("open-" + unionId);
        param.setNickName("nick-" + unionId);
        param.setHeadImageUrl("https://img.daily-egg.example/" + unionId + ".png");
        param.setCurVer("1.3.0");
        UserInfoEntity user = userInfoService.createUser(param);
        if (withAccount) {
            userAccountFacadeService.loadUserAccount(user.getId());
        }
        return user;
    }

    /**
     * Binds the union id to the inviter, as an invite link does before the invitee registers.
     */
    private InivteTempBindParam bindParam(Long inviteUserId, String unionId) {
        InivteTempBindParam param = new InivteTempBindParam();
        param.setInviteUserId(inviteUserId);
        param.setUnionId(unionId);
        param.setOpenId("open-" + unionId);
        return param;
    }

    /**
     * The curVer passed here decides whether guide completion caches the invite popup.
     */
    private void completeGuide(Long userId, String curVer) {
        BaseUserParam param = new BaseUserParam();
        param.setUserId(userId);
        param.setCurVer(curVer);
        userInfoService.completeGuideFlag(param);
    }

    private List<UserInviteRecordEntity> records(Long inviterId) {
        return userInviteRecordMapper.selectList(
                Wrappers.<UserInviteRecordEntity>lambdaQuery().eq(UserInviteRecordEntity::getUserId, inviterId));
    }

    /**
     * Inserts an invite total row with inviteNum 1, enough to drop the user from the
     * without-invite pages.
     */
    private void addInviteTotal(Long userId) {
        UserInviteTotalEntity entity = new UserInviteTotalEntity();
        entity.setUserId(userId);
        entity.setInviteNum(1);
        userInviteTotalMapper.addTotal(entity);
    }

    /**
     * Pages users with no invite total through InviteService, with the page number starting at 1.
     */
    private IPageModel<Long> page(int pageNum, int pageSize) {
        PageParam param = new PageParam();
        param.setPageNum(pageNum);
        param.setPageSize(pageSize);
        return inviteService.queryWithoutInviteUserByPage(param);
    }
}
