/*
 * Contract for keeping a single item: save it, load it, clear it, and report whether one is
 * stored.
 */
package com.zendetra.authy.storage;

public interface Storage<T> {

    void save(T item);

    T load();

    void clear();

    boolean isStored();
}
