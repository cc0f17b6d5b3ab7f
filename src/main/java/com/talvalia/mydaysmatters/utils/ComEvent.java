package com.talvalia.mydaysmatters.utils;

/**
 * EventBus event carrying one value.
 */
public class ComEvent {
    public int id;

    public ComEvent(int id) {
        this.id = id;
    }
}
