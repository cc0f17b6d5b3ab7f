package com.talvalia.mydaysmatters.utils;

/**
 * EventBus event carrying one value.
 */
public class MessageEvent {
    public String id;

    public MessageEvent(String id) {
        this.id = id;
    }
}
