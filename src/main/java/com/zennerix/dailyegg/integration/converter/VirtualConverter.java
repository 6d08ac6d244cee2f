/*
 * MapStruct mapper that copies a virtual user record into the general user info DTO; INSTANCE
 * gives the generated implementation without Spring injection.
 */
package com.zennerix.dailyegg.integration.converter;

import com.zennerix.foundation.user.facade.dto.UserInfoDTO;
import com.zennerix.foundation.user.facade.dto.VirtualUserDTO;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * 虚拟用户转换
 */
@Mapper
public interface VirtualConverter {

    VirtualConverter INSTANCE = Mappers.getMapper(VirtualConverter.class);

    /**
     * 虚拟用户转换为用户信息
     * @param virtualUserDTO 虚拟用户
     * @return 用户信息
     */
    UserInfoDTO of(VirtualUserDTO virtualUserDTO);
}
