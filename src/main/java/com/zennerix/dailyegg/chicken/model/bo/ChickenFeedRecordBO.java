/*
 * Pairs a user's ID with the time that user last fed the chicken.
 */
package com.zennerix.dailyegg.chicken.model.bo;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * The all-args constructor is package-private, so other packages build instances through the
 * builder or the no-args constructor.
 */
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class ChickenFeedRecordBO {

    private Long userId;
    private Date lastFeedTime;
}
