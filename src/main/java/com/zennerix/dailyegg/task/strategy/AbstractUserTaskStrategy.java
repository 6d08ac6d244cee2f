/*
 * Template for completing a task: doTask runs the subclass's check and, only if it succeeds, the
 * subclass's handler that grants rewards. Helpers let subclasses add grain through
 * UserTaskInfoService and set the ad flag from the client version. type() names the task action
 * each strategy serves.
 */
package com.zennerix.dailyegg.task.strategy;

import com.zennerix.dailyegg.common.enums.AccountOpsTypeEnum;
import com.zennerix.dailyegg.task.model.dto.CompleteTaskDTO;
import com.zennerix.dailyegg.task.model.param.CompleteTaskParam;
import com.zennerix.dailyegg.task.service.UserTaskInfoService;
import com.zennerix.dailyegg.user.dto.UserAccountDTO;
import com.zennerix.dailyegg.user.param.UserAccountOpsParam;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.tools.StringUtils;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 用户任务执行策略基类，先校验任务能否完成，校验通过后处理任务奖励
 */
public abstract class AbstractUserTaskStrategy implements IUserTaskStrategy {

    /**
     * 显示插屏广告的最低版本
     */
    private static final String SHOW_AD_VERSION = "1.4.0";

    /**
     * Private and injected by field, so subclasses reach it only through sendFoods;
     * AbstractV3TaskActionHandler injects its own protected field of the same type.
     */
    @Autowired
    private UserTaskInfoService userTaskInfoService;

    /**
     * 任务类型，对应任务行为
     */
    public abstract String type();

    /**
     * 任务完成前的校验
     */
    protected abstract Message beforeUserTaskAuthentication(CompleteTaskParam completeTaskParam);

    /**
     * 校验通过后的任务处理，发放奖励
     */
    protected abstract Message afterUserTaskHandler(CompleteTaskParam completeTaskParam);

    @Override
    public Message doTask(CompleteTaskParam completeTaskParam) {
        Message message = beforeUserTaskAuthentication(completeTaskParam);
        // A failed check returns its message unchanged, so the handler, and any grain grant, never
        // runs.
        if (!message.isSuccess()) {
            return message;
        }
        return afterUserTaskHandler(completeTaskParam);
    }

    /**
     * 给用户发放粮食
     *
     * @param userId 用户ID
     * @param num    粮食数量
     * @param remark 流水备注
     * @return 发放结果
     */
    protected Message sendFoods(Long userId, Integer num, String remark) {
        // An ADD_FOOD account operation; for example, sendFoods(userId, 5, remark) asks for 5
        // grain with that remark in the flow record.
        UserAccountOpsParam param = new UserAccountOpsParam();
        param.setUserId(userId);
        param.setOpsType(AccountOpsTypeEnum.ADD_FOOD);
        param.setNum(num);
        param.setRemark(remark);
        // The account service's result is returned as is; callers check isSuccess before they
        // touch task progress.
        return userTaskInfoService.sendFoodsAndLog(param);
    }

    /**
     * 设置完成任务后是否额外显示广告（插屏广告），[V1.4.0]及以上版本显示
     */
    protected void hasAd(CompleteTaskParam completeTaskParam, UserAccountDTO userAccount, CompleteTaskDTO completeTaskDTO) {
        // The flag depends only on comparing the client version with SHOW_AD_VERSION.
        completeTaskDTO.setShowAd(StringUtils.isGrateOrEqualThan(completeTaskParam.getCurVer(), SHOW_AD_VERSION));
    }
}
