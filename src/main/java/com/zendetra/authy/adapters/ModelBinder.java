/*
 * An ArrayAdapter that refills itself from a collection whenever a model-changed event arrives on
 * an Otto bus, and builds each list row through a row view supplied by the subclass. Events arrive
 * only between register and unregister on the same bus.
 */
package com.zendetra.authy.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zendetra.authy.models.BaseCollection;
import com.zendetra.authy.ui.DataView;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;

public abstract class ModelBinder<T> extends ArrayAdapter<T> {

    private int resourceId;

    public ModelBinder(Context context, int resource) {
        super(context, resource);
        this.resourceId = resource;
    }

    /**
     * Replaces all items with the event's collection, as converted by getDataList, then notifies
     * the list once after the refill.
     */
    @Subscribe
    public void onModelChanged(BaseCollection.ModelChangedEvent<T, BaseCollection<T>> event) {
        clear();
        List<T> list = getDataList(event.getData());
        for(T t : list) {
            add(t);
        }
        notifyDataSetChanged();
    }

    public List<T> getDataList(BaseCollection<T> model) {
        return model.toList();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row view is made on every call and convertView is not reused; the row is inflated
        // from the resource id given to the constructor before update receives the item.
        DataRowView<T> row = getRowView(position, parent.getContext());
        row.inflate(this.resourceId);
        row.update(getItem(position));

        return row;
    }

    public abstract DataRowView<T> getRowView(int position, Context context);

    public void register(Bus bus) {
        bus.register(this);
    }

    public void unregister(Bus bus) {
        bus.unregister(this);
    }

    public static abstract class DataRowView<T> extends DataView {

        public DataRowView(Context context) {
            super(context);
        }

        public abstract void update(T t);
    }
}
