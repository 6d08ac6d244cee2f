/*
 * Maps a VirtualUserDTO to a UserInfoDTO by copying user id, nickname, head image and sex; other
 * fields keep their defaults.
 */
package com.zennerix.dailyegg.integration.converter;

import com.zennerix.foundation.user.facade.dto.UserInfoDTO;
import com.zennerix.foundation.user.facade.dto.VirtualUserDTO;

public class VirtualConverterImpl implements VirtualConverter {
  @Override
  public UserInfoDTO of(VirtualUserDTO virtualUserDTO) {
    // A null input gives a null result rather than an empty DTO.
    if (virtualUserDTO == null) {
      return null;
    }

    UserInfoDTO userInfoDTO = new UserInfoDTO();

    userInfoDTO.setUserId(virtualUserDTO.getUserId());
    userInfoDTO.setNickName(virtualUserDTO.getNickName());
    userInfoDTO.setHeadImg(virtualUserDTO.getHeadImg());
    userInfoDTO.setSex(virtualUserDTO.getSex());

    return userInfoDTO;
  }
}
