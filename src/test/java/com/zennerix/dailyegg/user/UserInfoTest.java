/*
 * Exercises user creation, guide completion, account reset for old registrations, profile updates
 * and real-name checks against the Spring context that DailyEggTestBase provides. Each test makes
 * its own users through createUser, which builds a login param with a fresh union id and then
 * loads the user's account before any balance is changed or read. @RecordApplicationEvents
 * collects CompleteGuideEvent and ResetAccountEvent for the current test method, so the counts
 * below grow within a test. OutputCaptureExtension captures console output, which lets
 * realInfoCheck prove that rejected identity data is never printed. realInfoCheck also points the
 * configured check API at a local stub server and restores it afterwards.
 */
package com.zennerix.dailyegg.user;

import cn.hutool.core.util.IdcardUtil;
import com.sun.net.httpserver.HttpServer;
import com.zennerix.dailyegg.DailyEggTestBase;
import com.zennerix.dailyegg.common.config.CommonConfigProperties;
import com.zennerix.dailyegg.common.enums.AccountOpsTypeEnum;
import com.zennerix.dailyegg.common.event.CompleteGuideEvent;
import com.zennerix.dailyegg.common.event.ResetAccountEvent;
import com.zennerix.dailyegg.common.model.param.BaseUserParam;
import com.zennerix.dailyegg.user.dto.UserAccountDTO;
import com.zennerix.dailyegg.user.dto.UserInfoDTO;
import com.zennerix.dailyegg.user.facade.UserInfoFacadeService;
import com.zennerix.dailyegg.user.model.dto.UserCheckResultDTO;
import com.zennerix.dailyegg.user.model.entity.UserInfoEntity;
import com.zennerix.dailyegg.user.model.param.UserCheckRealInfoParam;
import com.zennerix.dailyegg.user.model.param.WechatLoginParam;
import com.zennerix.dailyegg.user.service.UserInfoService;
import com.zennerix.dailyegg.user.service.UserRealInfoCheckService;
import com.zennerix.dailyegg.user.service.config.UserProperties;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.param.BasicParam;
import com.zennerix.newidea.component.uuid.config.SequenceHolder;
import com.zennerix.stub.idcard.IdCardCheckServer;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.test.context.event.ApplicationEvents;
import org.springframework.test.context.event.RecordApplicationEvents;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 用户信息：创建用户、新人引导、版本重置、实名认证
 */
@RecordApplicationEvents
@ExtendWith(OutputCaptureExtension.class)
class UserInfoTest extends DailyEggTestBase {

    @Autowired
    private UserInfoService userInfoService;
    @Autowired
    private UserInfoFacadeService userInfoFacadeService;
    @Autowired
    private UserRealInfoCheckService userRealInfoCheckService;
    @Autowired
    private UserProperties userProperties;
    @Autowired
    private CommonConfigProperties commonConfigProperties;
    @Autowired
    private ApplicationEvents events;

    @Test
    void createUserTakesIdsFromTheCounter() {
        // login leaves openId and devcId unset, so this user is built by hand to check that both
        // fields are persisted; the second user goes through the createUser helper.
        WechatLoginParam param = login("1.5.0");
        param.setOpenId("open-" + param.getUnionId());
        param.setDevcId(7788L);
        UserInfoEntity first = userInfoService.createUser(param);
        UserInfoEntity second = createUser("1.5.0");
        assertTrue(first.getId() > 10000L && second.getId() > first.getId());

        UserInfoEntity stored = userInfoService.queryByUnionId(param.getUnionId());
        assertEquals(first.getId(), stored.getId());
        assertEquals(List.of("蛋友", "https://img.example/head.png", param.getOpenId(), "1.5.0"),
                List.of(stored.getNickname(), stored.getHeadImg(), stored.getOpenId(), stored.getRegClientVersion()));
        // The devcId set on the login param comes back as equipmentId.
        assertEquals(7788L, stored.getEquipmentId());
        // New users start with guideFlag 0, and completeGuideFlag later turns it to 1.
        assertEquals(0, stored.getGuideFlag());
    }

    @Test
    void completeGuideBelow200AwardsGuideEggsOnce() throws Exception {
        // Client version 1.9.0 takes the path below 2.0.0, which pays userProperties' guide award
        // eggs and does not feed.
        BaseUserParam param = guideParam(createUser("1.9.0"), "1.9.0");

        assertTrue(userInfoService.completeGuideFlag(param).isSuccess());
        // The repeat call still reports success, but the balance and the single recorded event
        // below show that it paid nothing more.
        assertTrue(userInfoService.completeGuideFlag(param).isSuccess());

        assertEquals(userProperties.getGuideAwardEgg(), userAccountFacadeService.loadUserAccount(param.getUserId()).getUseEggs());
        assertEquals(1, userInfoService.queryById(param.getUserId()).getGuideFlag());
        assertEquals(List.of(param.getUserId()), events.stream(CompleteGuideEvent.class)
                .map(CompleteGuideEvent::getUserId).collect(Collectors.toList()));

        // 同时到达的多次完成请求只发放一次
        BaseUserParam racing = guideParam(createUser("1.9.0"), "1.9.0");
        // runAtOnce fires four completions at the same moment; the balance must still equal
        // exactly one award and the flag must be 1.
        runAtOnce(4, () -> userInfoService.completeGuideFlag(racing));
        assertEquals(userProperties.getGuideAwardEgg(), userAccountFacadeService.loadUserAccount(racing.getUserId()).getUseEggs());
        assertEquals(1, userInfoService.queryById(racing.getUserId()).getGuideFlag());
    }

    @Test
    void completeGuideFrom200AwardsEggsAndFeedsOnce() {
        BaseUserParam param = guideParam(createUser("2.0.0"), "2.0.0");
        // On 2.0.0 and later, completing the guide also feeds once, so grain is added first; 300
        // leaves 300 minus onceFeedGrainNum afterwards.
        changeAccount(param.getUserId(), AccountOpsTypeEnum.ADD_FOOD, 300);

        assertTrue(userInfoService.completeGuideFlag(param).isSuccess());
        assertTrue(userInfoService.completeGuideFlag(param).isSuccess());

        UserAccountDTO account = userAccountFacadeService.loadUserAccount(param.getUserId());
        assertEquals(commonConfigProperties.getInitAwardEggNum(), account.getUseEggs());
        assertEquals(300 - commonConfigProperties.getOnceFeedGrainNum(), account.getUseFoods());
        assertEquals(1, userInfoService.queryById(param.getUserId()).getGuideFlag());
        // Event counts cover the whole method, so later checks expect 1 and then 2 as events pile
        // up.
        assertEquals(1, events.stream(CompleteGuideEvent.class).count());

        // 没有粮食的用户无法完成引导
        BaseUserParam hungry = guideParam(createUser("2.1.0"), "2.1.0");
        // Without grain the feed step fails, so the message carries the insufficient-grain text,
        // the flag stays 0 and no event is published.
        Message message = userInfoService.completeGuideFlag(hungry);
        assertFalse(message.isSuccess());
        assertEquals("可用粮食不足,无法扣除", message.getMessage());
        assertEquals(0, userInfoService.queryById(hungry.getUserId()).getGuideFlag());
        assertEquals(1, events.stream(CompleteGuideEvent.class).count());
        // 有了粮食再完成引导,初始鸡蛋只发一次
        changeAccount(hungry.getUserId(), AccountOpsTypeEnum.ADD_FOOD, 300);
        assertTrue(userInfoService.completeGuideFlag(hungry).isSuccess());
        // The eggs equal initAwardEggNum exactly after the failed and then the successful attempt,
        // so the failure left no award behind.
        assertEquals(commonConfigProperties.getInitAwardEggNum(), userAccountFacadeService.loadUserAccount(hungry.getUserId()).getUseEggs());
        assertEquals(2, events.stream(CompleteGuideEvent.class).count());
    }

    @Test
    void loadUserInfoAndRegClientVersion() {
        UserInfoEntity user = createUser("1.3.0");
        // loadUserInfo exposes the stored nickname as nickName; a freshly created user has a
        // create time and no inviter.
        UserInfoDTO info = userInfoFacadeService.loadUserInfo(user.getId());
        assertEquals(List.of("蛋友", "https://img.example/head.png"), List.of(info.getNickName(), info.getHeadImg()));
        assertEquals(user.getId(), info.getUserId());
        assertTrue(info.getCreateTime() != null && info.getInviteUserId() == null);
        assertEquals("1.3.0", userInfoFacadeService.getUserRegClientVersion(user.getId()));
    }

    @Test
    void checkAndResetUserAccountForOldRegistrations() {
        // Registered on 1.3.0, below 1.4.0, so this user is reset the first time a client reports
        // 1.4.0 or later.
        Long old = createUser("1.3.0").getId();
        changeAccount(old, AccountOpsTypeEnum.ADD_FOOD, 300);
        // A true result means the account was reset: grain drops to 0, the registered version
        // becomes the client's version and a ResetAccountEvent is published.
        assertTrue(userInfoFacadeService.checkAndResetUserAccount(client("1.4.0"), old));
        assertEquals(0, userAccountFacadeService.loadUserAccount(old).getUseFoods());
        assertEquals("1.4.0", userInfoFacadeService.getUserRegClientVersion(old));
        // The stored version is now 1.4.0, so a later 2.0.0 client does not trigger a second
        // reset.
        assertFalse(userInfoFacadeService.checkAndResetUserAccount(client("2.0.0"), old));

        // A user registered with no version at all is treated as old and is reset too.
        Long noVersion = createUser(null).getId();
        assertTrue(userInfoFacadeService.checkAndResetUserAccount(client("2.1.0"), noVersion));
        assertEquals("2.1.0", userInfoFacadeService.getUserRegClientVersion(noVersion));
        assertEquals(List.of(old, noVersion), events.stream(ResetAccountEvent.class)
                .map(ResetAccountEvent::getUserId).collect(Collectors.toList()));

        // 未带版本、仍在1.4.0以下或已是新注册的用户不重置
        Long stay = createUser("1.3.0").getId();
        changeAccount(stay, AccountOpsTypeEnum.ADD_FOOD, 300);
        // A missing client version, or one still below 1.4.0, leaves grain and the version
        // unchanged, so only the two earlier reset events exist.
        assertFalse(userInfoFacadeService.checkAndResetUserAccount(client(null), stay));
        assertFalse(userInfoFacadeService.checkAndResetUserAccount(client("1.3.9"), stay));
        assertEquals(300, userAccountFacadeService.loadUserAccount(stay).getUseFoods());
        assertEquals("1.3.0", userInfoFacadeService.getUserRegClientVersion(stay));
        assertEquals(2, events.stream(ResetAccountEvent.class).count());
    }

    @Test
    void setRiskChangeInviteAndRealInfo() {
        Long userId = createUser("2.0.0").getId();
        // setRisk raises riskFlag to 1, and setUserRealInfo stores the name and ID number
        // directly, without going through the check service.
        userInfoService.setRisk(userId);
        assertTrue(userInfoService.changeInvite(userId, 10086L).isSuccess());
        userInfoService.setUserRealInfo(realInfo(userId, "王建国", "110101199003071233"));

        UserInfoEntity stored = userInfoService.queryById(userId);
        assertEquals(1, stored.getRiskFlag());
        assertEquals(10086L, stored.getInviteUserId());
        assertEquals(List.of("王建国", "110101199003071233"), List.of(stored.getRealName(), stored.getIdCard()));
    }

    @Test
    void realInfoCheck(CapturedOutput output) {
        // Port 0 lets the OS pick a free port, which is read back from getAddress() to build the
        // stub URL.
        HttpServer server = IdCardCheckServer.start(0);
        UserProperties.BaiduCheckApiConfig apiConfig = userProperties.getBaiduCheckApiConfig();
        // The configured URL is saved because the properties bean is shared with other tests and
        // must be put back in finally.
        String apiUrl = apiConfig.getApiUrl();
        apiConfig.setApiUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/idcard");
        try {
            Long userId = createUser("2.0.0").getId();
            // validIdCard supplies a matching final character, so these numbers differ only in
            // birth date; the minor's date is today minus ten years in yyyyMMdd form.
            String adult = validIdCard("11010119800101123");
            String minor = validIdCard("110101" + LocalDate.now().minusYears(10).format(DateTimeFormatter.BASIC_ISO_DATE) + "123");

            // Both bad inputs get the same non-compliant message, and nothing is written to the
            // user.
            assertCheck("ERROR", "身份证信息不合规", realInfo(userId, "王", adult));
            assertCheck("ERROR", "身份证信息不合规", realInfo(userId, "王建国", "110101199003071234"));
            assertNull(userInfoService.queryById(userId).getIdCard());

            // The age rule rejects the minor; the other two cases get the non-compliant and
            // not-found messages.
            assertCheck("ERROR", "未满18岁,暂不支持体验", realInfo(userId, "王小明", minor));
            assertCheck("ERROR", "身份证信息不合规", realInfo(userId, "李建国", "110101199003071233"));
            assertCheck("ERROR", "身份证信息不存在", realInfo(userId, "王建国", adult));
            // 未通过的信息不保存,也不写入日志
            assertNull(userInfoService.queryById(userId).getIdCard());
            // Each rejected number and name is searched for in all captured output; the message
            // argument names the leaked value if the check fails.
            for (String secret : List.of(adult, minor, "110101199003071233", "王小明", "李建国")) {
                assertFalse(output.getAll().contains(secret), secret);
            }
            // Only a passing check saves the name and ID number; its message is null.
            assertCheck("SUCCESS", null, realInfo(userId, "王建国", "110101199003071233"));

            UserInfoEntity stored = userInfoService.queryById(userId);
            assertEquals(List.of("王建国", "110101199003071233"), List.of(stored.getRealName(), stored.getIdCard()));
        } finally {
            // Restoring in finally keeps a failed assertion from leaving other tests pointed at
            // the stopped server.
            apiConfig.setApiUrl(apiUrl);
            server.stop(0);
        }
    }

    private void assertCheck(String result, String message, UserCheckRealInfoParam param) {
        UserCheckResultDTO checkResult = userRealInfoCheckService.check(param);
        // String.valueOf turns a null message into "null", because List.of rejects null elements;
        // the success case passes null for message.
        assertEquals(List.of(result, String.valueOf(message)),
                List.of(checkResult.getCheckResult(), String.valueOf(checkResult.getCheckMsg())));
    }

    /**
     * 按身份证校验规则补上校验位
     */
    private static String validIdCard(String first17) {
        // Tries each candidate final character in turn and keeps the first full number that
        // Hutool's IdcardUtil accepts; orElseThrow fails the test if no candidate passes.
        return "0123456789X".chars().mapToObj(c -> first17 + (char) c)
                .filter(IdcardUtil::isValidCard).findFirst().orElseThrow();
    }

    private static UserCheckRealInfoParam realInfo(Long userId, String realName, String idCard) {
        UserCheckRealInfoParam param = new UserCheckRealInfoParam();
        param.setUserId(userId);
        param.setRealName(realName);
        param.setIdCard(idCard);
        return param;
    }

    private UserInfoEntity createUser(String curVer) {
        UserInfoEntity user = userInfoService.createUser(login(curVer));
        // Loads the account once right after creation so every test user has one before
        // changeAccount or a balance read.
        userAccountFacadeService.loadUserAccount(user.getId());
        return user;
    }

    private static WechatLoginParam login(String curVer) {
        WechatLoginParam param = new WechatLoginParam();
        // SequenceHolder ids keep union ids distinct between users, since queryByUnionId finds a
        // user by this value.
        param.setUnionId("union-" + SequenceHolder.nextLongId());
        param.setNickName("蛋友");
        param.setHeadImageUrl("https://img.example/head.png");
        param.setCurVer(curVer);
        return param;
    }

    private static BaseUserParam guideParam(UserInfoEntity user, String curVer) {
        BaseUserParam param = new BaseUserParam();
        param.setUserId(user.getId());
        // The version carried here decides which guide path completeGuideFlag takes.
        param.setCurVer(curVer);
        return param;
    }

    private static BasicParam client(String curVer) {
        BasicParam param = new BasicParam();
        // Only curVer is set, because checkAndResetUserAccount decides the reset from the client
        // version.
        param.setCurVer(curVer);
        return param;
    }
}
