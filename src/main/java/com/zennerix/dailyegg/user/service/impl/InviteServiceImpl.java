package com.zennerix.dailyegg.user.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.component.mybatis.dto.PlusPageModelDTO;
import com.zennerix.dailyegg.common.event.CompleteGuideEvent;
import com.zennerix.dailyegg.user.model.domain.UserInviteBindingMapper;
import com.zennerix.dailyegg.user.model.domain.UserInviteTotalMapper;
import com.zennerix.dailyegg.user.model.entity.UserInviteBindingEntity;
import com.zennerix.dailyegg.user.model.param.InivteTempBindParam;
import com.zennerix.dailyegg.user.service.InviteService;
import com.zennerix.dailyegg.user.service.impl.context.InviteConfirmContext;
import com.zennerix.newidea.component.annotations.LogicFilterBean;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.dto.IPageModel;
import com.zennerix.newidea.component.filter.ILogicFilter;
import com.zennerix.newidea.component.filter.LogicFilterChain;
import com.zennerix.newidea.component.vo.PageParam;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;
import org.springframework.context.ApplicationContext;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Service;

/**
 * Binds an inviter to an invitee's unionId before the invitee has finished the guide, and confirms
 * that binding through the invite filter chain once the guide is completed.
 */
@Slf4j
@Service
public class InviteServiceImpl implements InviteService {

    /**
     * 邀请确认过滤器分组
     */
    private static final String INVITE_FILTER_GROUP = "INVITE_FILTER";

    private UserInviteTotalMapper userInviteTotalMapper;

    private UserInviteBindingMapper userInviteBindingMapper;

    private ApplicationContext applicationContext;

    @Override
    public IPageModel<Long> queryWithoutInviteUserByPage(PageParam param) {
        Page<Long> page = new Page<>(param.getPageNum(), param.getPageSize());
        IPage<Long> result = userInviteTotalMapper.queryWithoutInviteUserByPage(page);
        return PlusPageModelDTO.build(result);
    }

    @Override
    public Message tempBind(InivteTempBindParam param) {
        // Only the first binding for a unionId counts. A later call is refused rather than
        // overwriting the earlier inviter.
        if (null != userInviteBindingMapper.queryByUnionId(param.getUnionId())) {
            return Message.build(false, "已经绑定过邀请人");
        }
        UserInviteBindingEntity entity = new UserInviteBindingEntity();
        entity.setUnionId(param.getUnionId());
        entity.setOpenId(param.getOpenId());
        entity.setInviteUserId(param.getInviteUserId());
        // This creation time is later passed to the filters as the invitedTime.
        entity.setCreateTime(new Date());
        return Message.build(userInviteBindingMapper.insert(entity));
    }

    /**
     * 被邀请人完成新人引导,确认邀请关系并执行邀请过滤链
     *
     * @param event 完成新人引导事件
     */
    @EventListener
    public void confirmInvite(CompleteGuideEvent event) {
        UserInviteBindingEntity binding = userInviteBindingMapper.queryByUnionId(event.getUnionId());
        // Users who complete the guide without a binding have no inviter, so nothing runs for
        // them.
        if (null == binding) {
            return;
        }
        log.info("用户[{}]完成新人引导,确认邀请人[{}]", event.getUserId(), binding.getInviteUserId());
        InviteConfirmContext context = new InviteConfirmContext();
        // The context's userId is the inviter. The user who finished the guide goes into
        // invitedUserId.
        context.setUserId(binding.getInviteUserId());
        context.setInvitedUserId(event.getUserId());
        context.setInvitedUserUnionId(event.getUnionId());
        context.setInvitedUserNickName(event.getNickName());
        context.setInvitedUserHeadImg(event.getHeadImg());
        context.setInvitedTime(binding.getCreateTime());
        context.setCurVer(event.getCurVer());
        // The filter list is collected again on every event rather than cached.
        new LogicFilterChain<>(getInviteFilters()).filter(context);
    }

    @SuppressWarnings("unchecked")
    private List<ILogicFilter<InviteConfirmContext>> getInviteFilters() {
        List<ILogicFilter<InviteConfirmContext>> filters = new ArrayList<>();
        // Only beans annotated with LogicFilterBean whose group is INVITE_FILTER join the chain.
        // findAnnotationOnBean also finds the annotation on proxied beans.
        Map<String, Object> beans = applicationContext.getBeansWithAnnotation(LogicFilterBean.class);
        for (Map.Entry<String, Object> entry : beans.entrySet()) {
            LogicFilterBean annotation = applicationContext.findAnnotationOnBean(entry.getKey(), LogicFilterBean.class);
            if (null != annotation && INVITE_FILTER_GROUP.equals(annotation.group())) {
                // This cast is unchecked. A bean in this group built for another context type
                // fails only when it is called.
                filters.add((ILogicFilter<InviteConfirmContext>) entry.getValue());
            }
        }
        // Filters run in ascending getOrder, so lower values run first.
        filters.sort(Comparator.comparingInt(ILogicFilter::getOrder));
        return filters;
    }

    public InviteServiceImpl(UserInviteTotalMapper userInviteTotalMapper, UserInviteBindingMapper userInviteBindingMapper,
                             ApplicationContext applicationContext) {
        this.userInviteTotalMapper = userInviteTotalMapper;
        this.userInviteBindingMapper = userInviteBindingMapper;
        this.applicationContext = applicationContext;
    }
}
