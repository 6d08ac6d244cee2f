/*
 * Sends push messages through a remote message facade, stamping this application's source code on
 * each message first, and also exposes the facade reference itself.
 */
package com.zennerix.dailyegg.integration;

import com.zennerix.dailyegg.common.constant.CommonConstant;
import com.zennerix.huola.message.common.bo.PushMessage;
import com.zennerix.huola.message.facade.MessageFacadeService;
import com.zennerix.newidea.component.bo.Message;

import org.apache.dubbo.config.annotation.DubboReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 消息相关调用
 * 
 *
 */
@Service
public class MessageIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(MessageIntegrationService.class);

    /**
     * Dubbo reference with no retry; on failure, calls go to the message facade's own mock class.
     */
    @DubboReference(protocol = "dubbo", mock = "com.zennerix.huola.message.facade.mock.MessageFacadeServiceMock"
            , cluster = "failfast", version = "1.0.0", check = false, lazy = true)
    private MessageFacadeService messageFacadeService;


    /**
     * Overwrites srcApp on the caller's own PushMessage object before sending, so any value set
     * earlier is lost and the object stays modified after the call.
     */
    public Message send(PushMessage message){
        message.setSrcApp(CommonConstant.CURRENT_SRC_APP);
        return messageFacadeService.sendPushMessage(message);
    }

    public MessageFacadeService getMessageFacadeService() {
        return messageFacadeService;
    }

}
