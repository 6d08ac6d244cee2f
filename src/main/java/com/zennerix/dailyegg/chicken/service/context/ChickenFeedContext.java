package com.zennerix.dailyegg.chicken.service.context;

/**
 * 执行喂食业务执行上下文
 */
public class ChickenFeedContext {
}
