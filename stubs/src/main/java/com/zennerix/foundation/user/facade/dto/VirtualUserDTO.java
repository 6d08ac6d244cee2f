/*
 * Stand-in for the foundation user service's API: VirtualUserDTO.
 */
package com.zennerix.foundation.user.facade.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 虚拟用户信息
 */
@Data
public class VirtualUserDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 用户id
     */
    private Long userId;

    /**
     * 昵称
     */
    private String nickName;

    /**
     * 头像
     */
    private String headImg;

    /**
     * 性别
     */
    private Integer sex;
}
