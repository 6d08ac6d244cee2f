/*
 * Sends a push notification to the inviter about the new friend and the grain awarded, then
 * continues the chain. The message body is built from the invited user's nickname and the award
 * amount on the context. The payload carries the invite page protocol from ProtocolBuilderService,
 * so the notification points there.
 */
package com.zennerix.dailyegg.user.service.impl.filter;

import com.zennerix.dailyegg.integration.MessageIntegrationService;
import com.zennerix.dailyegg.integration.ProtocolBuilderService;
import com.zennerix.dailyegg.user.service.constant.LogicConstant;
import com.zennerix.dailyegg.user.service.impl.context.InviteConfirmContext;
import com.zennerix.huola.message.common.bo.PushMessage;
import com.zennerix.huola.message.common.bo.PushPayloadInfo;
import com.zennerix.newidea.component.annotations.LogicFilterBean;
import com.zennerix.newidea.component.filter.ILogicFilter;
import com.zennerix.newidea.component.filter.LogicFilterChain;

/**
 * 邀请好友成功消息推送
 *
 */
@LogicFilterBean(group = "INVITE_FILTER")
public class InviteMessagePushFilter implements ILogicFilter<InviteConfirmContext> {

    /**
     * A fixed title is used for every invite push, and only the body changes from one invite to
     * the next.
     */
    private static final String TITLE = "邀请好友成功,去领取鸡蛋奖励";
    private MessageIntegrationService messageIntegrationService;

    private ProtocolBuilderService protocolBuilderService;

    @Override
    public void filter(LogicFilterChain<InviteConfirmContext> chain, InviteConfirmContext context) {

        // The body states the amount in grams of grain whatever award type the context holds. For
        // example, nickname X with award 20 yields a body naming X and 20 grams.
        String content = "您邀请了好友" + context.getInvitedUserNickName()
                + ",奖励" + context.getAwardNum() + "克粮食," +
                "发送邀请到微信群、朋友圈可以更快获得鸡蛋哦";
        PushPayloadInfo pushPayloadInfo = PushPayloadInfo.build()
                .setProtocol(protocolBuilderService.invitePage());
        // assign sends the push only to the inviter (context.getUserId()) and not to the invited
        // user.
        PushMessage message = PushMessage.build(TITLE, content).assign(context.getUserId())
                .setPayloadInfo(pushPayloadInfo);
        messageIntegrationService.send(message);
        // Reached only after send returns, so an exception from send stops the rest of the chain.
        chain.filter(context);
    }

    public int getOrder() {
        return LogicConstant.getOrder(this.getClass());
    }

    public InviteMessagePushFilter(MessageIntegrationService messageIntegrationService,
                                   ProtocolBuilderService protocolBuilderService) {
        this.messageIntegrationService = messageIntegrationService;
        this.protocolBuilderService = protocolBuilderService;
    }
}
