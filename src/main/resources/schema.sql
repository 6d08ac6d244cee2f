-- 用户模块 (013-016 user)

CREATE TABLE IF NOT EXISTS t_user_info (
    id                 BIGINT       NOT NULL COMMENT '用户ID',
    nickname           VARCHAR(128) NULL COMMENT '昵称',
    head_img           VARCHAR(512) NULL COMMENT '头像地址',
    open_id            VARCHAR(64)  NULL COMMENT '微信openId',
    union_id           VARCHAR(64)  NULL COMMENT '微信unionId',
    guide_flag         TINYINT      NOT NULL DEFAULT 0 COMMENT '是否完成新人引导,1：是,0：否',
    status             TINYINT      NULL COMMENT '用户状态',
    equipment_id       BIGINT       NULL COMMENT '注册设备ID',
    reg_client_version VARCHAR(32)  NULL COMMENT '注册时的客户端版本',
    invite_user_id     BIGINT       NULL COMMENT '邀请人ID',
    real_name          VARCHAR(64)  NULL COMMENT '真实姓名',
    id_card            VARCHAR(32)  NULL COMMENT '身份证号码',
    risk_flag          TINYINT      NOT NULL DEFAULT 0 COMMENT '是否风险用户,1：是,0：否',
    create_time        DATETIME     NULL COMMENT '创建时间',
    PRIMARY KEY (id),
    KEY idx_union_id (union_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT '用户信息';

CREATE TABLE IF NOT EXISTS t_user_account (
    id               BIGINT   NOT NULL,
    user_id          BIGINT   NOT NULL COMMENT '用户ID',
    total_eggs       INT      NOT NULL DEFAULT 0 COMMENT '累计鸡蛋数',
    use_eggs         INT      NOT NULL DEFAULT 0 COMMENT '可使用鸡蛋数',
    used_eggs        INT      NOT NULL DEFAULT 0 COMMENT '已使用鸡蛋数',
    total_foods      INT      NOT NULL DEFAULT 0 COMMENT '累计粮食数',
    use_foods        INT      NOT NULL DEFAULT 0 COMMENT '可使用粮食数',
    used_foods       INT      NOT NULL DEFAULT 0 COMMENT '已使用的粮食数',
    coupon_total     INT      NOT NULL DEFAULT 0 COMMENT '可使用的加速券数量',
    modify_time      DATETIME NULL COMMENT '更新时间',
    create_time      DATETIME NULL COMMENT '创建时间',
    version          BIGINT   NOT NULL DEFAULT 0 COMMENT '乐观锁版本',
    wait_receive_egg INT      NOT NULL DEFAULT 0 COMMENT '等待领取的鸡蛋数量',
    PRIMARY KEY (id),
    UNIQUE KEY uk_user_id (user_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT '用户账户';

CREATE TABLE IF NOT EXISTS t_egg_log (
    id          BIGINT       NOT NULL,
    user_id     BIGINT       NOT NULL COMMENT '用户ID',
    num         INT          NOT NULL COMMENT '鸡蛋变动数量,存在负数',
    type        INT          NOT NULL COMMENT '鸡蛋变更原因',
    remark      VARCHAR(255) NULL COMMENT '备注',
    create_time DATETIME     NOT NULL COMMENT '创建时间',
    PRIMARY KEY (id),
    KEY idx_user_id (user_id, create_time),
    KEY idx_create_time (create_time)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT '鸡蛋流水记录';

CREATE TABLE IF NOT EXISTS t_foods_log (
    id          BIGINT       NOT NULL,
    user_id     BIGINT       NOT NULL COMMENT '用户ID',
    num         INT          NOT NULL COMMENT '粮食变动数量,存在负数',
    type        INT          NOT NULL COMMENT '粮食变更原因',
    remark      VARCHAR(255) NULL COMMENT '备注',
    create_time DATETIME     NOT NULL COMMENT '创建时间',
    PRIMARY KEY (id),
    KEY idx_user_id (user_id, create_time),
    KEY idx_create_time (create_time)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT '粮食流水记录';

CREATE TABLE IF NOT EXISTS t_user_coupon_record (
    id          BIGINT   NOT NULL,
    user_id     BIGINT   NOT NULL COMMENT '用户ID',
    create_time DATETIME NULL COMMENT '使用时间',
    PRIMARY KEY (id),
    KEY idx_user_id (user_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT '用户加速券使用记录';

CREATE TABLE IF NOT EXISTS t_user_invite_binding (
    union_id       VARCHAR(64) NOT NULL COMMENT '被邀请人unionId',
    open_id        VARCHAR(64) NULL COMMENT '被邀请人openId',
    invite_user_id BIGINT      NOT NULL COMMENT '邀请人ID',
    create_time    DATETIME    NULL COMMENT '绑定时间',
    PRIMARY KEY (union_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT '邀请关系临时绑定';

CREATE TABLE IF NOT EXISTS t_user_invite_record (
    id                     BIGINT       NOT NULL,
    user_id                BIGINT       NOT NULL COMMENT '邀请人ID',
    invited_user_id        BIGINT       NOT NULL COMMENT '被邀请人ID',
    invited_user_nick_name VARCHAR(128) NULL COMMENT '被邀请人昵称',
    invited_user_head_img  VARCHAR(512) NULL COMMENT '被邀请人头像地址',
    award_type             TINYINT      NULL COMMENT '奖励类型,1：粮食,2：鸡蛋',
    award_num              INT          NULL COMMENT '奖励金额',
    create_time            DATETIME     NULL COMMENT '邀请成功时间',
    invite_time            DATETIME     NULL COMMENT '发起邀请的时间',
    PRIMARY KEY (id),
    KEY idx_user_id (user_id, create_time)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT '用户邀请成功的好友记录';

CREATE TABLE IF NOT EXISTS t_user_invite_total (
    user_id              BIGINT NOT NULL COMMENT '邀请人ID',
    invite_num           INT    NOT NULL DEFAULT 0 COMMENT '邀请成功的好友数',
    invite_award_egg_num INT    NOT NULL DEFAULT 0 COMMENT '邀请奖励的鸡蛋总数',
    invite_award_grain   INT    NOT NULL DEFAULT 0 COMMENT '邀请奖励的粮食总数',
    PRIMARY KEY (user_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT '用户邀请总计';

CREATE TABLE IF NOT EXISTS t_user_login_history (
    id           BIGINT      NOT NULL,
    user_id      BIGINT      NOT NULL COMMENT '用户ID',
    equipment_id BIGINT      NULL COMMENT '登录设备ID',
    cur_ver      VARCHAR(32) NULL COMMENT '登录时的客户端版本',
    create_time  DATETIME    NULL COMMENT '登录时间',
    PRIMARY KEY (id),
    KEY idx_user_id (user_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT '用户登录历史';
-- 鸡蛋兑换订单 (DeliverOrderEntity)
CREATE TABLE IF NOT EXISTS t_deliver_order (
    id                BIGINT         NOT NULL COMMENT '订单ID',
    user_id           BIGINT         NOT NULL COMMENT '下单用户ID',
    order_type        INT            NULL COMMENT '订单类型,1：20个鸡蛋（旧版本）,2：6个鸡蛋,3：10个鸡蛋,4：20个鸡蛋（新版本）',
    egg_num           INT            NULL COMMENT '兑换消耗的鸡蛋数量',
    name              VARCHAR(64)    NULL COMMENT '收货人姓名',
    phone             VARCHAR(32)    NULL COMMENT '收货人联系方式',
    address           VARCHAR(255)   NULL COMMENT '收货人地址',
    detail_address    VARCHAR(255)   NULL COMMENT '收货人详细地址',
    delivery_status   INT            NOT NULL DEFAULT 0 COMMENT '发货状态,0:未发货,1：已发货',
    delivery_company  VARCHAR(64)    NULL COMMENT '物流公司名称',
    delivery_order_no VARCHAR(64)    NULL COMMENT '物流单号',
    post_fee_amount   DECIMAL(10, 2) NOT NULL DEFAULT 0 COMMENT '邮费',
    payment_status    INT            NOT NULL DEFAULT 0 COMMENT '支付状态,0：待支付,1：支付成功,2：支付失败,3：取消支付',
    payment_remark    VARCHAR(512)   NULL COMMENT '支付备注',
    exchange_time     DATETIME       NULL COMMENT '兑换时间',
    create_time       DATETIME       NULL COMMENT '创建时间',
    PRIMARY KEY (id),
    KEY idx_user_id (user_id),
    KEY idx_create_time (create_time)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '鸡蛋兑换订单';
-- 用户任务完成统计（领取完成全部日常任务额外奖励的次数）
CREATE TABLE IF NOT EXISTS t_user_task_finish_statistics (
    id      BIGINT NOT NULL AUTO_INCREMENT COMMENT '主键',
    user_id BIGINT NOT NULL COMMENT '用户ID',
    num     INT    NOT NULL DEFAULT 0 COMMENT '已领取完成全部任务额外奖励的次数',
    PRIMARY KEY (id),
    UNIQUE KEY uk_user_id (user_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '用户任务完成统计';
