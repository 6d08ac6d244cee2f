package com.zennerix.dailyegg.user.service;

import com.zennerix.dailyegg.user.model.param.InivteTempBindParam;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.dto.IPageModel;
import com.zennerix.newidea.component.vo.PageParam;

/**
 * 邀请好友服务
 */
public interface InviteService {

    /**
     * 分页查询没有邀请过好友的用户ID
     *
     * @param param 分页参数
     * @return 用户ID
     */
    IPageModel<Long> queryWithoutInviteUserByPage(PageParam param);

    /**
     * 邀请关系临时绑定,被邀请人完成新人引导后确认邀请
     *
     * @param param 绑定参数
     * @return 绑定结果
     */
    Message tempBind(InivteTempBindParam param);
}
