/*
 * Synchronized in-memory model list that announces changes on an Otto bus. Mutators lock on the
 * instance. Only add, addAll and updateAll can post a ModelChangedEvent, and only when callUpdate
 * is true. filter, filterFirst and map first take a copy via toList, then run the static helpers
 * on that copy outside the lock. Errors go out as ErrorCapturedEvent through the same notifyEvent
 * path.
 */
package com.zendetra.authy.models;

import com.zendetra.authy.models.events.DataEvent;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * An in-memory list of models that posts its changes and errors on the bus, with filtering and
 * mapping helpers.
 */
public abstract class BaseCollection<T> {

    /**
     * May stay null; notifyEvent then drops every change and error event silently.
     */
    protected Bus bus;
    protected final List<T> data = new ArrayList<>();

    public synchronized void add(T item, boolean callUpdate) {
        data.add(item);
        if (callUpdate) notifyChanges();
    }

    /**
     * A null items argument adds nothing, but a change is still posted when callUpdate is true.
     * Posting once after the loop avoids one event per item.
     */
    public synchronized void addAll(Iterable<? extends T> items, boolean callUpdate) {
        if (items != null) {
            for (T item : items) {
                add(item, false);
            }
        }
        if (callUpdate) notifyChanges();
    }

    /**
     * An item already in the collection is replaced in place; others are added.
     */
    public synchronized void updateAll(Iterable<? extends T> items, boolean callUpdate) {
        // Unlike addAll, a null items argument throws here.
        for (T item : items) {
            // Matching uses equals and finds the first equal element, so with an equals based on
            // an ID, a newer copy replaces the stale one.
            int index = data.indexOf(item);
            if (index >= 0) {
                data.set(index, item);
            } else {
                add(item, false);
            }
        }
        if (callUpdate) notifyChanges();
    }

    /**
     * remove and clear post no change event; callers must call notifyChanges themselves.
     */
    public synchronized boolean remove(T item) {
        return data.remove(item);
    }

    public synchronized void clear() {
        data.clear();
    }

    public synchronized boolean contains(T item) {
        return data.contains(item);
    }

    public synchronized int size() {
        return data.size();
    }

    public synchronized boolean isEmpty() {
        return data.isEmpty();
    }

    /**
     * A copy, so callers may change it freely.
     */
    public synchronized List<T> toList() {
        return new ArrayList<>(data);
    }

    /**
     * With no filters, every item passes, so this returns a full copy.
     */
    public List<T> filter(Filter<T>... filters) {
        return filter(toList(), filters);
    }

    public T filterFirst(Filter<T>... filters) {
        return filterFirst(toList(), filters);
    }

    public <K> List<K> map(Mapper<T, K> mapper) {
        return map(toList(), mapper);
    }

    /**
     * The items that every filter includes, in their order.
     */
    public static <K> List<K> filter(Collection<K> source, Filter<K>... filters) {
        // Example: items 1..6 with filters "even" and "greater than 2" yield [4, 6].
        List<K> result = new ArrayList<>();
        for (K item : source) {
            if (includedByAll(item, filters)) result.add(item);
        }
        return result;
    }

    /**
     * The first item that every filter includes, or null.
     */
    public static <K> K filterFirst(Collection<K> source, Filter<K>... filters) {
        for (K item : source) {
            if (includedByAll(item, filters)) return item;
        }
        return null;
    }

    public static <K, V> List<V> map(Collection<K> source, Mapper<K, V> mapper) {
        List<V> result = new ArrayList<>();
        for (K item : source) {
            result.add(mapper.map(item));
        }
        return result;
    }

    private static <K> boolean includedByAll(K item, Filter<K>[] filters) {
        // Stops at the first filter that excludes the item, so later filters do not see it.
        for (Filter<K> filter : filters) {
            if (!filter.include(item)) return false;
        }
        return true;
    }

    /**
     * Not synchronized; the event carries the collection itself, so handlers read its state at
     * delivery time.
     */
    public void notifyChanges() {
        notifyEvent(getModelChangeEventInstance());
    }

    public void notifyError(Throwable error) {
        notifyEvent(new ErrorCapturedEvent(error));
    }

    /**
     * Posts the event on the bus, when the collection has one.
     */
    public void notifyEvent(Object event) {
        if (bus != null) bus.post(event);
    }

    public ModelChangedEvent<T, BaseCollection<T>> getModelChangeEventInstance() {
        return new ModelChangedEvent<>(this);
    }

    public interface Filter<T> {
        boolean include(T item);
    }

    public interface Mapper<T, K> {
        K map(T item);
    }

    public static class ModelChangedEvent<T, K extends BaseCollection<T>> extends DataEvent<K> {
        public ModelChangedEvent(K collection) {
            super(collection);
        }
    }

    public static class ErrorCapturedEvent extends DataEvent<Throwable> {
        public ErrorCapturedEvent(Throwable error) {
            super(error);
        }
    }
}
