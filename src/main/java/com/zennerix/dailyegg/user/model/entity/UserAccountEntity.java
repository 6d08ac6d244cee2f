/*
 * Maps one row of the t_user_account table, holding a user's egg, food and speed-up coupon
 * counters plus an optimistic-lock version. createEmptyAccount returns a starting record with each
 * of those counters and the version at zero, and leaves id, userId and both timestamps null for
 * the caller to fill before saving.
 */
package com.zennerix.dailyegg.user.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * 用户账户记录实体
 * </p>
 */
@Data
@TableName("t_user_account")
@ApiModel(value = "UserAccountEntity对象", description = "")
public class UserAccountEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private  Long id;
    private  Long userId;
    @ApiModelProperty(value = "累计鸡蛋数")
    private  Integer totalEggs;
    @ApiModelProperty(value = "可使用鸡蛋数")
    private  Integer useEggs;
    @ApiModelProperty(value = "已使用鸡蛋数")
    private  Integer usedEggs;
    @ApiModelProperty(value = "累计粮食数")
    private  Integer totalFoods;
    @ApiModelProperty(value = "可使用粮食数")
    private  Integer useFoods;
    @ApiModelProperty(value = "已使用的粮食数")
    private  Integer usedFoods;
    @ApiModelProperty(value = "可使用的加速券数量")
    private  Integer couponTotal;
    @ApiModelProperty(value = "更新时间")
    private  Date modifyTime;
    @ApiModelProperty(value = "创建时间")
    private  Date createTime;
    @ApiModelProperty(value = "乐观锁版本")
    private  Long version;
    @ApiModelProperty(value = "等待领取的鸡蛋数量")
    private  Integer waitReceiveEgg;

    /** 用户账户信息创建为空  */
    public static UserAccountEntity createEmptyAccount(){
        // The zeros are set explicitly because boxed Integer and Long fields default to null, and
        // unboxing a null in arithmetic throws a NullPointerException.
        UserAccountEntity entity = new UserAccountEntity();
        entity.setTotalFoods(0);
        entity.setUseFoods(0);
        entity.setUsedFoods(0);
        entity.setTotalEggs(0);
        entity.setUsedEggs(0);
        entity.setUseEggs(0);
        entity.setVersion(0L);
        entity.setCouponTotal(0);
        entity.setWaitReceiveEgg(0);
        return entity;
    }
}
