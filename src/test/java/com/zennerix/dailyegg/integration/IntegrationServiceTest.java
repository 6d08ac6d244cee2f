/*
 * Checks that each integration service falls back to a local mock when no provider is available.
 * The version check returns false, the advert callbacks run without throwing, and virtual users
 * come back with an anonymous nickname and a default avatar. Push sends succeed and print the
 * title and receiver to standard output, which OutputCaptureExtension captures. Protocol building
 * is checked too: the index protocol is a fixed string, and each H5 page is the configured base
 * URL plus a path, fully URL-encoded.
 */
package com.zennerix.dailyegg.integration;

import com.zennerix.dailyegg.DailyEggTestBase;
import com.zennerix.dailyegg.common.config.CommonConfigProperties;
import com.zennerix.foundation.base.facade.param.AppVersionParam;
import com.zennerix.foundation.config.advert.facade.param.AppAdvertEventReportParam;
import com.zennerix.foundation.user.facade.dto.UserInfoDTO;
import com.zennerix.huola.message.common.bo.PushMessage;
import com.zennerix.newidea.component.bo.Message;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 外部服务调用：没有服务提供者时走各自的mock；协议构建
 */
@ExtendWith(OutputCaptureExtension.class)
class IntegrationServiceTest extends DailyEggTestBase {

    @Autowired
    private AppChnlVersionIntegrationService appChnlVersionIntegrationService;
    @Autowired
    private ThirdpartyAdvertCallbackIntegrationService thirdpartyAdvertCallbackIntegrationService;
    @Autowired
    private VirtualUserIntegrationService virtualUserIntegrationService;
    @Autowired
    private ProtocolBuilderService protocolBuilderService;
    @Autowired
    private CommonConfigProperties commonConfigProperties;

    @Test
    void dubboReferencesFallBackToTheirMocks(CapturedOutput output) {
        // The version check returns false when no provider is available.
        assertFalse(appChnlVersionIntegrationService.getArraignmentStatus(new AppVersionParam()));

        // The two advert callbacks only need to complete without throwing.
        thirdpartyAdvertCallbackIntegrationService.active("equipment-1", newUser().getUserId(), "daily");
        thirdpartyAdvertCallbackIntegrationService.appAdvertEvent(new AppAdvertEventReportParam());

        // Asking for 3 returns exactly 3 users, each with an id, a nickname of "匿名" plus that id,
        // and the same default avatar.
        List<UserInfoDTO> users = virtualUserIntegrationService.getRandom(3);
        assertEquals(3, users.size());
        for (UserInfoDTO user : users) {
            assertNotNull(user.getUserId());
            assertEquals("匿名" + user.getUserId(), user.getNickName());
            assertEquals("https://static.example/localnews_prod/common/default_square.png", user.getHeadImg());
        }

        Long userId = newUser().getUserId();
        PushMessage push = PushMessage.build("测试推送标题", "测试推送内容").assign(userId);
        Message result = messageIntegrationService.send(push);
        assertTrue(result.isSuccess());
        // send sets the source app on the message object it was given.
        assertEquals("daily", push.getSrcApp());
        // The mock send prints the title and receiver id to standard output, and the test checks
        // for both.
        assertTrue(output.getOut().contains("测试推送标题"));
        assertTrue(output.getOut().contains(userId.toString()));
    }

    @Test
    void protocolsPointAtTheAppAndTheEncodedH5Pages() {
        String h5 = commonConfigProperties.getH5BaseUrl();
        assertEquals("daily://main/activity", protocolBuilderService.gotoIndex());

        String invite = protocolBuilderService.invitePage();
        // The encoded link contains no raw '#', '?' or '{', so the fragment, query and
        // placeholders are all percent-encoded.
        assertFalse(invite.contains("#") || invite.contains("?") || invite.contains("{"));
        // Decoded as UTF-8, the link is the base URL, the page path and a fragment route with
        // {userId} and {token} left unfilled.
        assertEquals(h5 + "/daily-egg-v2/invite.html#/index?userId={userId}&token={token}",
                URLDecoder.decode(invite, StandardCharsets.UTF_8));

        String lottery = protocolBuilderService.lotteryPage();
        assertFalse(lottery.contains("#") || lottery.contains("?") || lottery.contains("{"));
        // The lottery route also carries banner=true and platform=1 ahead of the same two
        // placeholders.
        assertEquals(h5 + "/daily-egg-activity/raffle.html#/raffleIndex?banner=true&platform=1&userId={userId}&token={token}",
                URLDecoder.decode(lottery, StandardCharsets.UTF_8));
    }
}
