/*
 * Stand-in for the message service's API (huola message): who receives a push.
 */
package com.zennerix.huola.message.common.bo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 推送接收范围
 */
@Data
public class PushReceiveScope implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 接收推送的用户id
     */
    private List<Long> userIds;

    /**
     * 推送给一组用户
     * @param userIds 用户id列表
     * @return 接收范围
     */
    public static PushReceiveScope pushGroup(List<Long> userIds) {
        PushReceiveScope scope = new PushReceiveScope();
        scope.setUserIds(userIds);
        return scope;
    }
}
