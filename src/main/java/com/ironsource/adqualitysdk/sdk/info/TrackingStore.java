/*
 * Bundles a RequestOptions with a Logger, three HashSets for keys, items and listeners, and a
 * started flag. The getters return the live sets, so callers can change them directly. start only
 * sets the flag and returns this store so calls can be chained.
 */
package com.ironsource.adqualitysdk.sdk.info;

import java.util.HashSet;
import java.util.Set;

public final class TrackingStore<T> {

    private RequestOptions config;
    private Logger logger;

    private Set<Object> keys;
    private Set<T> items;

    private boolean started;
    private Set<Listener> listeners;

    public TrackingStore(RequestOptions config) {
        this.config = config;
        logger = new Logger();
        keys = new HashSet<>();
        items = new HashSet<>();
        listeners = new HashSet<Listener>();
    }

    public final Set<Listener> getListeners() {
        return listeners;
    }

    public final Set<T> getItems() {
        return items;
    }

    public final TrackingStore start() {
        started = true;
        return this;
    }

    public final void addListener(Listener listener) {
        // Being a HashSet, listeners drops a second add of an equal listener.
        listeners.add(listener);
    }

    public final Set<Object> getKeys() {
        return keys;
    }

    public final boolean isStarted() {
        return started;
    }

    public final RequestOptions getConfig() {
        return config;
    }

    public final void addItem(T item) {
        // An item equal to one already held is not added again, because items is a HashSet.
        items.add(item);
    }

    public final Logger getLogger() {
        return logger;
    }
}
