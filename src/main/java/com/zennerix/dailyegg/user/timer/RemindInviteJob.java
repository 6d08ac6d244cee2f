/*
 * Runs daily at 20:00 and sends group pushes urging users to invite friends. The user ids come
 * from inviteService.queryWithoutInviteUserByPage. fetch requests one page of 100 ids, hands it to
 * push, and then recurses to the next page while the page model reports another one. Each
 * non-empty page becomes one group push message that includes the current exchange count.
 */
package com.zennerix.dailyegg.user.timer;

import cn.hutool.core.collection.CollectionUtil;

import com.zennerix.dailyegg.deliver.facade.OrderRuntimeFacadeService;
import com.zennerix.dailyegg.integration.MessageIntegrationService;
import com.zennerix.dailyegg.user.service.InviteService;
import com.zennerix.huola.message.common.bo.PushMessage;
import com.zennerix.huola.message.common.bo.PushPayloadInfo;
import com.zennerix.huola.message.common.bo.PushReceiveScope;
import com.zennerix.newidea.component.dto.IPageModel;
import com.zennerix.newidea.component.schedule.AbstractCronXxlJob;
import com.zennerix.newidea.component.vo.PageParam;

import java.util.List;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 提醒用户邀请好友
 */
@Component
@AllArgsConstructor
public class RemindInviteJob extends AbstractCronXxlJob {

    private static final Logger log = LoggerFactory.getLogger(RemindInviteJob.class);

    private InviteService inviteService;
    private MessageIntegrationService messageIntegrationService;
    private OrderRuntimeFacadeService orderRuntimeFacadeService;

    private static final int PAGE_SIZE = 100;

    @Override
    protected void executeLogic() {
        // Paging starts at page 1 and is advanced by one on each recursive call.
        fetch(1);
    }

    private void fetch(int pageNum) {
        PageParam param = new PageParam();
        param.setPageNum(pageNum);
        param.setPageSize(PAGE_SIZE);
        IPageModel<Long> pageModel = inviteService.queryWithoutInviteUserByPage(param);
        // The current page is pushed before checking for more, so a failure in send stops the
        // later pages from being fetched.
        push(pageModel.getList());
        if (pageModel.isHasNextPage()) {
            fetch(pageNum + 1);
        }
    }

    private void push(List<Long> userIdList) {
        // An empty or null page sends nothing, but fetch still follows hasNextPage afterwards.
        if (CollectionUtil.isEmpty(userIdList)) {
            return;
        }
        log.info("群推人数：{}", userIdList.size());
        PushPayloadInfo payloadInfo = PushPayloadInfo.build().setProtocol("");
        // The exchange count is read once per page, so different pages in one run may show
        // different numbers.
        String content = "已有" + orderRuntimeFacadeService.getExchangeNum() + "人成功领取6枚鸡蛋,快去邀请好友加速领蛋吧~发送邀请到微信群、朋友圈更快获得鸡蛋哦";
        // pushGroup targets all ids on the page in one message, unlike the per-user assign used
        // for single recipients.
        PushMessage message = PushMessage.build("超快获得鸡蛋秘籍,速来领取", content)
                .setPushReceiveScope(PushReceiveScope.pushGroup(userIdList))
                .setPayloadInfo(payloadInfo);
        messageIntegrationService.send(message);
    }

    @Override
    protected String cron() {
        // Second 0, minute 0, hour 20, every day.
        return "0 0 20 * * ?";
    }

    @Override
    public String jobDesc() {
        return "提醒用户邀请好友";
    }

    @Override
    public String author() {
        return "developer";
    }
}
