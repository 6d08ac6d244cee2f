package com.zennerix.dailyegg.user.service.constant;

import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;

/**
 * 用户redis缓存key
 */
public class UserRedisKey {

    /** 最近一条邀请成功的弹窗记录,后接邀请人ID */
    public static final KeyGenerator LAST_INVITE_CACHE_KEY = DefaultKeyGenerator.build("user", "cache", "last_invite");

    /** 已获得免单加速券的用户集合 */
    public static final KeyGenerator USER_COUPON_CACHE_KEY = DefaultKeyGenerator.build("user", "cache", "award_coupon");

    /** 用户最近访问时间,后接分片序号 */
    public static final KeyGenerator LAST_VISIT_RECORD_KEY = DefaultKeyGenerator.build("user", "cache", "last_visit");

    /** 当天已提醒过的用户集合,后接日期 */
    public static final KeyGenerator TODAY_REMIND_KEY = DefaultKeyGenerator.build("user", "cache", "today_remind");

    /** 用户ID序列 */
    public static final KeyGenerator USER_ID_KEY = DefaultKeyGenerator.build("user", "sequence", "user_id");
}
