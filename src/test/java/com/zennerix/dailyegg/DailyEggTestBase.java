/*
 * Base for the integration tests, sharing one Spring Boot context backed by a real database and
 * Redis. MessageIntegrationService is a spy so pushes can be verified. The helpers make users with
 * sequence IDs, open accounts and change balances through UserAccountFacadeService, and read
 * accounts back. runAtOnce fires the same call from several threads at once.
 */
package com.zennerix.dailyegg;

import com.zennerix.dailyegg.common.enums.AccountOpsTypeEnum;
import com.zennerix.dailyegg.common.model.param.BaseUserParam;
import com.zennerix.dailyegg.integration.MessageIntegrationService;
import com.zennerix.dailyegg.user.dto.UserAccountDTO;
import com.zennerix.dailyegg.user.facade.UserAccountFacadeService;
import com.zennerix.dailyegg.user.param.UserAccountOpsParam;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.uuid.config.SequenceHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.SpyBean;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 所有测试共用一个应用上下文（真实的 MariaDB 与 Redis），推送可在 MessageIntegrationService 上观察
 */
@SpringBootTest
public abstract class DailyEggTestBase {

    @SpyBean
    protected MessageIntegrationService messageIntegrationService;

    @Autowired
    protected UserAccountFacadeService userAccountFacadeService;

    /**
     * 一个新的用户参数，用户ID不与其他测试重复
     */
    protected BaseUserParam newUser() {
        BaseUserParam param = new BaseUserParam();
        // Only the ID is set; unlike newUserWith, nothing is done to the account here.
        param.setUserId(SequenceHolder.nextLongId());
        return param;
    }

    /**
     * 一个已开户的新用户，并由账户接口发放 num 个（粮食、鸡蛋等）
     */
    protected BaseUserParam newUserWith(AccountOpsTypeEnum opsType, int num) {
        BaseUserParam param = newUser();
        // The load result is discarded; the call is made so the account exists before any change.
        userAccountFacadeService.loadUserAccount(param.getUserId());
        // With num 0 no change is sent, giving an opened, empty account; a refused change fails
        // the test at once.
        if (num > 0) {
            assertTrue(changeAccount(param.getUserId(), opsType, num).isSuccess());
        }
        return param;
    }

    protected UserAccountDTO account(BaseUserParam param) {
        return userAccountFacadeService.loadUserAccount(param.getUserId());
    }

    protected Message changeAccount(Long userId, AccountOpsTypeEnum opsType, int num) {
        UserAccountOpsParam param = new UserAccountOpsParam();
        param.setUserId(userId);
        param.setOpsType(opsType);
        param.setNum(num);
        // Returns the facade's Message instead of asserting, so tests can check refusals
        // themselves.
        return userAccountFacadeService.changeAccount(param);
    }

    /**
     * 同一调用由 times 个线程同时发起，等全部结束
     */
    protected void runAtOnce(int times, Runnable call) throws Exception {
        // One thread per call, so all times calls can wait on the latch together instead of
        // queueing.
        ExecutorService pool = Executors.newFixedThreadPool(times);
        CountDownLatch start = new CountDownLatch(1);
        try {
            List<Future<Object>> calls = new ArrayList<>();
            for (int i = 0; i < times; i++) {
                calls.add(pool.submit(() -> {
                    // Every task blocks here until countDown, so the calls start as close together
                    // as possible.
                    start.await();
                    call.run();
                    return null;
                }));
            }
            // Released only after all tasks have been submitted.
            start.countDown();
            for (Future<Object> done : calls) {
                // get rethrows a failure from call.run wrapped in ExecutionException and throws
                // TimeoutException after 30 seconds, so a failing or stuck call fails the test.
                done.get(30, TimeUnit.SECONDS);
            }
        } finally {
            // shutdownNow interrupts anything still running, including when a get above threw.
            pool.shutdownNow();
        }
    }
}
