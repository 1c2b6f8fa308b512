package com.zendetra.authy.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Base adapter for single ListViews backed by a list of items.
 *
 * @param <T> Item data type
 */
public abstract class DataAdapter<T> extends BaseAdapter {

    /**
     * A context used to inflate the view layouts.
     */
    private Context context;

    /**
     * An instance of the inflater to generate the row view when
     * is not reusable.
     */
    private LayoutInflater inflater;

    /**
     * La istancia del datastore queda aqui.
     */
    private List<T> data;

    /**
     * Lock used to modify the content of {@link #data}. Any write operation
     * performed on the adapter should be synchronized on this lock.
     */
    private final Object mLock = new Object();


    private int resource;

    /**
     * Contructor of DataAdapter
     *
     * @param context  Android Context
     * @param resource The row layout
     */
    public DataAdapter(Context context, int resource) {
        this.context = context;
        this.resource = resource;
        data = new ArrayList<T>();
        // The inflater is fetched once here and reused for every row that has no recycled view to
        // reuse.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public int getResource() {
        return resource;
    }


    /**
     * Inflate the row view if is not reusable, then itialize if necessary
     * and update the view
     */
    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        final T itemValue = getItem(position);
        AdapterViewHolder viewHolder;
        // A recycled row already carries the holder set as its tag on first inflation, so the cast
        // holds only for views this adapter inflated.
        if (convertView != null) {
            viewHolder = (AdapterViewHolder) convertView.getTag();
        } else {
            // attachToRoot is false because the ListView attaches the row itself. Passing parent
            // still gives the row its layout params.
            convertView = inflater.inflate(resource, parent, false);
            viewHolder = getViewHolder(itemValue, position, convertView);
            convertView.setTag(viewHolder);
        }

        // This runs for new and recycled rows alike, so update must reset every view it touches.
        viewHolder.update(itemValue, position);

        return convertView;
    }

    @Override
    public T getItem(int position) {
        return this.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift whenever items are inserted or removed ahead of a
        // row.
        return position;
    }

    @Override
    public int getCount() {
        return this.data.size();
    }

    ///////////
    // Abstract methods that need to be implement
    ///////////

    public abstract AdapterViewHolder<T> getViewHolder(T dataItem, int position, View convertView);


    ///////////
    // Public API
    ///////////

    public void add(T object) {
        synchronized (mLock) {
            data.add(object);
        }
    }

    public void addAll(Collection<? extends T> collection) {
        synchronized (mLock) {
            data.addAll(collection);
        }
    }

    public void setAll(Collection<? extends T> collection) {
        synchronized (mLock) {
            data.clear();
            data.addAll(collection);
        }
    }

    public void clear() {
        synchronized (mLock) {
            data.clear();
        }
    }

    public T remove(int position) {
        synchronized (mLock) {
            return data.remove(position);
        }
    }

    public void insert(T object, int index) {
        synchronized (mLock) {
            data.add(index, object);
        }
    }

    /**
     * Both items are read before either write. An out-of-range index throws before the list
     * changes, and a equal to b leaves it unchanged.
     */
    public void swap(int a, int b) {
        synchronized (mLock) {
            T aObject = data.get(a);
            T bObject = data.get(b);
            //switch
            data.set(b, aObject);
            data.set(a, bObject);
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * This returns the backing list itself, so writes through it do not take mLock.
     */
    public List<T> getData() {
        return data;
    }

    public interface AdapterViewHolder<T> {

        void update(T record, int position);

    }

}
