/*
 * Maps one row of t_deliver_order, an order that spends a user's eggs on a physical egg delivery,
 * with recipient, shipping and postage payment details.
 */
package com.zennerix.dailyegg.deliver.model.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * <p>
 * 鸡蛋兑换订单实体
 * </p>
 */
@Data
@TableName("t_deliver_order")
@ApiModel(value = "DeliverOrderEntity对象", description = "鸡蛋兑换订单")
public class DeliverOrderEntity implements Serializable {

    /**
     * Fixed serialization version for this Serializable entity.
     */
    private static final long serialVersionUID = 1L;

    /**
     * There is no key annotation, so the key comes from the MyBatis-Plus default, which treats a
     * field named id as the primary key.
     */
    @ApiModelProperty(value = "订单ID")
    private Long id;

    @ApiModelProperty(value = "下单用户ID")
    private Long userId;

    @ApiModelProperty(value = "订单类型,1：20个鸡蛋（旧版本）,2：6个鸡蛋,3：10个鸡蛋,4：20个鸡蛋（新版本）")
    private Integer orderType;

    /**
     * The eggs spent are stored apart from orderType, which names the package size, so the
     * deduction stays on record even if package sizes change.
     */
    @ApiModelProperty(value = "兑换消耗的鸡蛋数量")
    private Integer eggNum;

    @ApiModelProperty(value = "收货人姓名")
    private String name;

    @ApiModelProperty(value = "收货人联系方式")
    private String phone;

    @ApiModelProperty(value = "收货人地址")
    private String address;

    /**
     * The address and the detailed address are kept in two columns, whereas the management list
     * DTO carries a single fullAddress string.
     */
    @ApiModelProperty(value = "收货人详细地址")
    private String detailAddress;

    @ApiModelProperty(value = "发货状态,0:未发货,1：已发货")
    private Integer deliveryStatus;

    @ApiModelProperty(value = "物流公司名称")
    private String deliveryCompany;

    @ApiModelProperty(value = "物流单号")
    private String deliveryOrderNo;

    @ApiModelProperty(value = "邮费")
    private BigDecimal postFeeAmount;

    /**
     * The status can be 0 to 3; code 3 marks a cancelled payment.
     */
    @ApiModelProperty(value = "支付状态,0：待支付,1：支付成功,2：支付失败,3：取消支付")
    private Integer paymentStatus;

    @ApiModelProperty(value = "支付备注,支付失败时的错误信息")
    private String paymentRemark;

    /**
     * The exchange time is kept separately from the row's creation time.
     */
    @ApiModelProperty(value = "兑换时间")
    private Date exchangeTime;

    @ApiModelProperty(value = "创建时间")
    private Date createTime;

}
