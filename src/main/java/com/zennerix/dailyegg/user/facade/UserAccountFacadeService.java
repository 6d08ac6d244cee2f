package com.zennerix.dailyegg.user.facade;

import com.zennerix.dailyegg.user.dto.UserAccountDTO;
import com.zennerix.dailyegg.user.dto.UserEggFlowDTO;
import com.zennerix.dailyegg.user.param.UserAccountOpsParam;
import com.zennerix.newidea.component.bo.Message;

import java.util.List;

/**
 * 用户账号相关接口
 *
 */
public interface UserAccountFacadeService {

    /***
     * 操作账号增加或减少对应的额度
     *
     * @param opsParam 操作的用户
     * @return 操作的结果
     */
    Message changeAccount(UserAccountOpsParam opsParam);

    /***
     * 获取用户账户信息
     *
     * @param uid 用户id
     * @return 用户帐号
     */
    UserAccountDTO loadUserAccount(Long uid);

    /***
     * 给用户发放未开奖的加速券
     *
     * @param uid 用户id
     * @return 操作的结果
     */
    Message sendAwardCoupon(Long uid);

    /***
     * 最近鸡蛋流水记录，根据符合条件的最新记录进行返回
     *
     * @param limit 返回的记录数量
     * @return 符合条件的最新记录返回
     */
    List<UserEggFlowDTO> queryRecentEggFlow(Integer limit);

    /**
     * 用户账户重置
     */
    void resetAccount(Long uid);
}
