/*
 * Dubbo fallback for the virtual user facade: instead of failing, it builds placeholder users,
 * each with a random id, a nickname made from that id and a fixed default avatar, so callers still
 * receive usable data. The single-user lookups return one such placeholder.
 */
package com.zennerix.dailyegg.integration.mock;

import com.zennerix.foundation.user.facade.VirtualUserFacadeService;
import com.zennerix.foundation.user.facade.dto.VirtualUserDTO;
import com.zennerix.foundation.user.facade.param.VirtualUserQueryParam;
import com.zennerix.newidea.component.tools.RandomUtils;
import com.google.common.collect.Lists;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VirtualUserFacadeServiceMock implements VirtualUserFacadeService {
  private static final Logger log = LoggerFactory.getLogger(VirtualUserFacadeServiceMock.class);


  @Override
  public List<VirtualUserDTO> getRandom(VirtualUserQueryParam param) {
    // Logged at info level, so each use of the fallback shows up in normal logs.
    log.info("调用失败,走mock实现获取虚拟用户：{}", param.getAcquireNum());
    List<VirtualUserDTO> list = Lists.newArrayList();
    // Builds exactly acquireNum placeholders, for example three for an acquireNum of 3; zero or a
    // negative value gives an empty list.
    for(int i =0 ;i < param.getAcquireNum(); i++) {
      list.add(buildEmptyUser());
    }
    return list;
  }

  public VirtualUserDTO getRandomOne(VirtualUserQueryParam virtualUserQueryParam) {
    return buildEmptyUser();
  }

  public VirtualUserDTO get(Long virtualUserId) {
    return buildEmptyUser();
  }

  private VirtualUserDTO buildEmptyUser() {
    VirtualUserDTO virtualUserDTO = new VirtualUserDTO();
    // Ids are drawn independently, so two placeholders in one list can share an id.
    virtualUserDTO.setUserId(RandomUtils.nextLong(1L, 1000000L));
    // An id of 42 gives the nickname 匿名42.
    virtualUserDTO.setNickName("匿名" + virtualUserDTO.getUserId());
    virtualUserDTO.setHeadImg("https://static.example/localnews_prod/common/default_square.png");
    return virtualUserDTO;
  }
}
