package com.talvalia.mydaysmatters.utils;

/**
 * EventBus event carrying one value.
 */
public class MyMessageEvent {
    public String name;

    public MyMessageEvent(String name) {
        this.name = name;
    }
}
