/*
 * Stand-in for the message service's API (huola message): what a push opens when tapped.
 */
package com.zennerix.huola.message.common.bo;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 推送的跳转信息
 */
@Data
@Accessors(chain = true)
public class PushPayloadInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 点击推送后打开的协议
     */
    private String protocol;

    public static PushPayloadInfo build() {
        return new PushPayloadInfo();
    }
}
