/*
 * Lets Spring configuration binding turn a JSON string into an ExchangeOrderItemConfig, used when
 * DeliverProperties' item list is given as strings.
 */
package com.zennerix.dailyegg.deliver.service.config;

import com.zennerix.newidea.component.JSONArray;

import org.apache.commons.lang3.StringUtils;
import org.springframework.boot.context.properties.ConfigurationPropertiesBinding;
import org.springframework.core.convert.converter.Converter;
import org.springframework.stereotype.Component;

@Component
@ConfigurationPropertiesBinding
public class StringToOrderItemConfigConverter implements Converter<String, ExchangeOrderItemConfig> {
    @Override
    public ExchangeOrderItemConfig convert(String source) {

        // Blank or null input binds as null instead of failing in the JSON parser.
        if (StringUtils.isBlank(source)){
            return null;
        }

        return JSONArray.parseObject(source, ExchangeOrderItemConfig.class);
    }
}
