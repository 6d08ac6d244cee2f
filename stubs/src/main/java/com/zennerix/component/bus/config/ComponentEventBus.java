/** Stand-in for the maker's component library: the static event bus, handing events on to Spring's application events. */
package com.zennerix.component.bus.config;

import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.ApplicationEventPublisherAware;
import org.springframework.stereotype.Component;

/**
 * 组件事件总线,事件由Spring的@EventListener方法接收
 */
@Component
public class ComponentEventBus implements ApplicationEventPublisherAware {

    private static ApplicationEventPublisher publisher;

    @Override
    public void setApplicationEventPublisher(ApplicationEventPublisher applicationEventPublisher) {
        ComponentEventBus.publisher = applicationEventPublisher;
    }

    /**
     * 发布事件
     */
    public static void publishEvent(Object event) {
        publisher.publishEvent(event);
    }
}
