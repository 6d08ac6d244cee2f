/*
 * Holds user-module constants: the shard count for last-visit records and the fixed run order of
 * the six invite-confirmation filters. getOrder turns a filter class into its position in that
 * list, so InviteAwardSendFilter runs first and InviteMessagePushFilter last.
 */
package com.zennerix.dailyegg.user.service.constant;

import com.zennerix.dailyegg.user.service.impl.filter.AddInvitePopupFilter;
import com.zennerix.dailyegg.user.service.impl.filter.AddInviteRecordFilter;
import com.zennerix.dailyegg.user.service.impl.filter.AddInviteTotalFilter;
import com.zennerix.dailyegg.user.service.impl.filter.ChangeInviteFilter;
import com.zennerix.dailyegg.user.service.impl.filter.InviteAwardSendFilter;
import com.zennerix.dailyegg.user.service.impl.filter.InviteMessagePushFilter;
import com.google.common.collect.ImmutableList;

import java.util.List;

import org.springframework.core.Ordered;

/**
 * 用户业务逻辑常量
 */
public class LogicConstant {

    /**
     * 用户最近访问记录的分片数量
     */
    public static final int LAST_VISIT_RECORD_SHARDING_NUM = 10;

    /**
     * 邀请确认过滤器的执行顺序,先发放奖励,后续过滤器使用奖励类型与数量
     */
    private static final List<Class<?>> INVITE_FILTER_ORDER = ImmutableList.of(
            InviteAwardSendFilter.class,
            AddInviteRecordFilter.class,
            AddInviteTotalFilter.class,
            ChangeInviteFilter.class,
            AddInvitePopupFilter.class,
            InviteMessagePushFilter.class
    );

    /**
     * 获取过滤器的执行顺序
     *
     * @param filterClass 过滤器类型
     * @return 顺序,越小越先执行
     */
    public static int getOrder(Class<?> filterClass) {
        // indexOf gives the list position, so AddInviteTotalFilter yields 2. A class not in the
        // list gets -1, which becomes Ordered.LOWEST_PRECEDENCE, placing it after all six listed
        // filters.
        int index = INVITE_FILTER_ORDER.indexOf(filterClass);
        return index < 0 ? Ordered.LOWEST_PRECEDENCE : index;
    }
}
