/*
 * Stand-in for the message service's API (huola message): the push message handed to MessageFacadeService.
 */
package com.zennerix.huola.message.common.bo;

import java.io.Serializable;
import java.util.Collections;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 推送消息
 */
@Data
@Accessors(chain = true)
public class PushMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 标题
     */
    private String title;

    /**
     * 内容
     */
    private String content;

    /**
     * 接收范围
     */
    private PushReceiveScope pushReceiveScope;

    /**
     * 点击推送后的跳转信息
     */
    private PushPayloadInfo payloadInfo;

    /**
     * 来源app
     */
    private String srcApp;

    /**
     * 构建推送消息
     * @param title 标题
     * @param content 内容
     * @return 推送消息
     */
    public static PushMessage build(String title, String content) {
        return new PushMessage().setTitle(title).setContent(content);
    }

    /**
     * 推送给指定用户
     * @param userId 用户id
     * @return 推送消息
     */
    public PushMessage assign(Long userId) {
        return setPushReceiveScope(PushReceiveScope.pushGroup(Collections.singletonList(userId)));
    }
}
