/*
 * Linear search over any collection: find returns the first element the filter includes, or null
 * if none does, and findAll returns a new list of every included element in iteration order.
 */
package com.zendetra.authy.models;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Filterer {
    public static <T> T find(Collection<T> list, Filter<T> filter) {
        for (T t : list) {
            if (filter.include(t)) return t;
        }

        return null;
    }

    public static <T> List<T> findAll(Collection<T> list, Filter<T> filter) {
        List<T> accepted = new ArrayList<T>();

        for (T t : list) {
            if (filter.include(t)) accepted.add(t);
        }

        return accepted;
    }

    public interface Filter<T> {
        public boolean include(T t);
    }
}
