/*
 * Serializable record, with Lombok-generated accessors, that ties one area code to a lottery id.
 */
package com.zennerix.egg.entity.lottery;

import lombok.Data;

import java.io.Serializable;

@Data
public class LotteryAreaEntity implements Serializable {
    private Long id;

    private String areaCode;

    private Long lotteryId;

    private static final long serialVersionUID = 1L;

}
