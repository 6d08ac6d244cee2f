/*
 * Stand-in for the message service's API (huola message): the Dubbo facade that sends pushes.
 */
package com.zennerix.huola.message.facade;

import com.zennerix.huola.message.common.bo.PushMessage;
import com.zennerix.newidea.component.bo.Message;

/**
 * 消息服务
 */
public interface MessageFacadeService {

    /**
     * 发送推送消息
     * @param pushMessage 推送消息
     * @return 发送结果
     */
    Message sendPushMessage(PushMessage pushMessage);
}
