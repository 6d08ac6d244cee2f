/*
 * Exposes the cached exchange total to callers outside the service layer as a plain int.
 */
package com.zennerix.dailyegg.deliver.facade;

import com.zennerix.dailyegg.deliver.service.cache.ExchangeUserTotalCache;

import org.springframework.stereotype.Service;

@Service
public class OrderRuntimeFacadeServiceImpl implements OrderRuntimeFacadeService {

    private ExchangeUserTotalCache exchangeUserTotalCache;

    @Override
    public int getExchangeNum() {
        // Reads the single global entry of ExchangeUserTotalCache, which falls back to the
        // configured default count.
        return exchangeUserTotalCache.get();
    }

    public OrderRuntimeFacadeServiceImpl(ExchangeUserTotalCache exchangeUserTotalCache) {
        this.exchangeUserTotalCache = exchangeUserTotalCache;
    }
}
