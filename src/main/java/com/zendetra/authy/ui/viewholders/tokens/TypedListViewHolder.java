/*
 * Gives a list view holder a typed data adapter whose rows all use one layout resource. The
 * adapter is created in postInflate, so getAdapter returns null before that call. For each row the
 * adapter asks the subclass for a row holder and binds that holder's fields to the row view with
 * ButterKnife.
 */
package com.zendetra.authy.ui.viewholders.tokens;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.zendetra.authy.ui.adapters.DataAdapter;
import com.zendetra.authy.ui.viewholders.ListViewHolder;

public abstract class TypedListViewHolder<T> extends ListViewHolder {

    private int rowResource;
    private AbstractListViewHolderAdapter adapter;

    public TypedListViewHolder(Context context, @LayoutRes int rowResource) {
        super(context);
        this.rowResource = rowResource;
    }

    @Override
    public void postInflate() {
        super.postInflate();

        adapter = new AbstractListViewHolderAdapter(context, rowResource);

        setAdapter(adapter);
    }

    public DataAdapter<T> getAdapter() {
        return adapter;
    }

    public abstract DataAdapter.AdapterViewHolder<T> getRowViewHolder();

    public class AbstractListViewHolderAdapter extends DataAdapter<T> {

        public AbstractListViewHolderAdapter(@NonNull Context context, @LayoutRes int rowResource) {
            super(context, rowResource);
        }

        @Override
        public DataAdapter.AdapterViewHolder<T> getViewHolder(T item, int position, View view) {
            // The holder comes from the outer subclass's getRowViewHolder on every call, and
            // ButterKnife then fills its annotated fields from the given row view.
            DataAdapter.AdapterViewHolder<T> adapterViewHolder = TypedListViewHolder.this.getRowViewHolder();
            ButterKnife.bind(adapterViewHolder, view);
            return adapterViewHolder;
        }
    }
}
