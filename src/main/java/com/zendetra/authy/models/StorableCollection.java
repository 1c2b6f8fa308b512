package com.zendetra.authy.models;

import com.zendetra.authy.models.events.DataEvent;
import com.zendetra.authy.util.Log;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Collection that allows to store and load the contents. Loading is asynchronous.
 * @param <T>
 */
public abstract class StorableCollection<T> extends BaseCollection<T> {

    protected boolean loaded = false;
    /**
     * Default storage saves nothing and reports completion at once. Its load yields an empty list,
     * so the collection works before setStorage is called.
     */
    protected CollectionStorage<T> storage = new VoidStorage<>();

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Override whit your custom sync method.
     */
    protected void sync(Callback<Collection<T>> callback) {
        // Subclasses that do not override this throw, and that includes calls through the
        // deprecated sync().
        throw new RuntimeException("unimplemented method sync");
    }


    /**
     * Override whit your custom sync method.
     * Calls {@link #onSyncFinish(Collection)} when the sync
     * is finished.
     */
    @Deprecated
    public void sync() {
        sync(new Callback<Collection<T>>() {
            @Override
            public void onFinish(Collection<T> accounts) {
                onSyncFinish(accounts);
            }
        });
    }

    /**
     * Called when the sync finishes.
     * By default, this method updates all the items of the collection.
     */
    protected void onSyncFinish(Collection<T> items) {
        updateAll(items, true);
    }

    /**
     *
     * @return true if the collection was loaded and the save was started,
     * false otherwise.
     */
    public boolean save() {
        // Refuses to save until a load has finished. Otherwise the stored data could be
        // overwritten before stored items were merged in.
        if (isLoaded()) {
            storage.save(this, new Callback<Void>() {
                @Override
                public void onFinish(Void result) {
                    // The save event fires only once storage reports it has finished. With the
                    // default storage that happens before save() returns.
                    notifySave();
                }
            });
            return true;
        } else {
            return false;
        }
    }


    public void load() {
        load(new Callback<Collection<T>>() {
            @Override
            public void onFinish(Collection<T> result) {
                Log.d("Loading finished: " + result);
            }
        });
    }

    /**
     * Calls {@link #afterLoad(Collection)} when load finishes.
     */

    public void load(final Callback<Collection<T>> cb) {
        storage.load(new Callback<Collection<T>>() {
            @Override
            public void onFinish(Collection<T> result) {
                // The list returned by afterLoad is both added to the collection and passed to cb,
                // so both see the same items.
                Collection<T> afterLoadlist = afterLoad(result);
                addAll(afterLoadlist, false);
                // Marked loaded before listeners are notified, so listeners see isLoaded() as
                // true. The caller's callback runs last.
                loaded = true;
                notifyChanges();
                cb.onFinish(afterLoadlist);
            }
        });
    }

    @Deprecated
    public void loadSync() {
        // Runs the storage on the calling thread, with the same ordering as the asynchronous load.
        addAll(afterLoad(storage.loadSync()), false);
        loaded = true;
        notifyChanges();
    }

    public void notifySave() {
        notifyEvent(getModelStoredEventInstance());
    }


    public void setStorage(CollectionStorage<T> storage) {
        this.storage = storage;
    }


    protected ModelStoredEvent<T, StorableCollection<T>> getModelStoredEventInstance() {
        return new ModelStoredEvent<T, StorableCollection<T>>(this);
    }

    /**
     * Any additional operation on the loaded list must be done here
     */
    protected Collection<T> afterLoad(Collection<T> loadedList) {
        return loadedList;
    }

    private static class VoidStorage<T> implements CollectionStorage<T> {
        @Override
        public void save(StorableCollection<T> collection, Callback<Void> callback) {
            callback.onFinish(null);
        }

        @Override
        public void load(Callback<Collection<T>> callback) { callback.onFinish(loadSync()); }

        @Override
        public Collection<T> loadSync() {
            return new ArrayList<>();
        }
    }

    public static class ModelStoredEvent<T, K extends StorableCollection<T>> extends DataEvent<K> {
        public ModelStoredEvent(K collection) {
            super(collection);
        }
    }

    /**
     * Interface used to tell who and how the collection is stored
     * or loaded from a source / storage.
     *
     * @param <K>
     */
    public static interface CollectionStorage<K> {
        /**
         * Save the given {@link StorableCollection} into a source.
         * @param collection The collection to save
         * @param callback A callback to notify when done.
         */
        void save(StorableCollection<K> collection, Callback<Void> callback);

        /**
         * Loads the elements from the source. The loaded elements must be passed
         * to the {@link Callback}.
         * @param callback What to call when the storage finishes loading the elements.
         *                 The parameter is the loaded collection. This can be null or
         *                 empty.
         */
        void load(Callback<Collection<K>> callback);

        /**
         * Loads the elements and returns them as a collection. May return null
         * @return The loaded information as a collection. This can be null or
         * empty.
         */
        Collection<K> loadSync();
    }

    public interface Callback<K> {
        void onFinish(K object);
    }
}
