/*
 * Starts the Spring Boot service with retry and scheduling support enabled, scanning for
 * components under the whole com.zennerix package rather than only this one.
 */
package com.zennerix.dailyegg;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.retry.annotation.EnableRetry;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * 每日鸡蛋服务启动类
 */
@EnableRetry
@EnableScheduling
@SpringBootApplication(scanBasePackages = "com.zennerix")
public class DailyEggApplication {

    public static void main(String[] args) {
        SpringApplication.run(DailyEggApplication.class, args);
    }
}
