/*
 * Stand-in for the message service's API (huola message): the mock answering when no push server is reachable.
 * The push server that commands the phones is not here; each push is written to the log.
 */
package com.zennerix.huola.message.facade.mock;

import com.zennerix.huola.message.common.bo.PushMessage;
import com.zennerix.huola.message.facade.MessageFacadeService;
import com.zennerix.newidea.component.bo.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 消息服务的mock实现,只记录推送日志
 */
public class MessageFacadeServiceMock implements MessageFacadeService {

    private static final Logger log = LoggerFactory.getLogger(MessageFacadeServiceMock.class);

    @Override
    public Message sendPushMessage(PushMessage pushMessage) {
        log.info("推送消息,接收用户：{},标题：{},内容：{}",
                pushMessage.getPushReceiveScope().getUserIds(),
                pushMessage.getTitle(), pushMessage.getContent());
        return Message.build();
    }
}
