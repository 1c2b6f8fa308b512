/*
 * Holds an ordered list of items that can be reordered by drag and drop, and persists that order
 * as an array of sidebar ids. addAll restores the saved id order and places matching items first,
 * and drop moves one item by adjacent swaps. Both of these, like remove, write the current order
 * back to storage. clear and the flip methods change the list without saving.
 */
package com.zendetra.authy.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.BaseAdapter;

import com.zendetra.authy.storage.SidebarPositionsStorage;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

@SuppressLint("UseSparseArrays")
public abstract class DraggableAdapter<T extends DraggableAdapter.HasSidebarId> extends BaseAdapter implements DragSortListView.DropListener {

    public interface SidebarId { String getSidebarId(); }

    @Deprecated
    public interface HasSidebarId { @Deprecated String getSidebarId(); }

    private final LinkedList<T> elements;

    private final SidebarPositionsStorage storage;
    private final List<String> storedIds;

    public DraggableAdapter(Context context) {
        this.elements = new LinkedList<T>();
        this.storage = new SidebarPositionsStorage(context);
        this.storedIds = new ArrayList<String>();
    }

    @Override
    public Object getItem(int position) {
        return position < 0 || position >= elements.size() ? null : elements.get(position);
    }

    /**
     * Items whose id appears in the stored order are appended in stored order, then the remaining
     * items in input order, all after any existing elements. For stored [b, a] and data [a, c, b],
     * the list gains b, a, c.
     */
    public void addAll(Collection<T> data) {
        ArrayList<T> dataList = new ArrayList<T>(data);
        restoreState();
        for(String storedId: storedIds) {
            for (T t : data) {
                if (t.getSidebarId().equals(storedId)) {
                    this.elements.add(t);
                    dataList.remove(t);
                }
            }
        }
        elements.addAll(dataList);
        saveState();
    }

    public void remove(T data) {
        elements.remove(data);
        saveState();
    }

    public void clear() {
        elements.clear();
    }

    public List<T> getList() {
        return elements;
    }

    @Override
    public int getCount() {
        return elements.size();
    }

    /**
     * Moves the item at from to position to, shifting the items between them by one. For from 4
     * and to 1, flipDown runs at 4, 3 and 2, leaving the item at 1. The order is saved even when
     * from equals to.
     */
    @Override
    public void drop(int from, int to) {

        if (from != to) {
            if (from > to) {
                int delta = Math.abs(from - to);
                for (int i = 0; i < delta ; i++) {
                    flipDown(from - i);
                }
                notifyDataSetChanged();

            } else {
                int delta = Math.abs(from - to);
                for (int i = 0; i < delta; i++) {
                    flipUp(from + i);
                }
                notifyDataSetChanged();
            }
        }
        saveState();
    }

    public void flipUp(int pos) {
        if(pos + 1 < elements.size()) {
            T obj1 = elements.get(pos);
            T obj2 = elements.get(pos + 1);

            elements.set(pos + 1, obj1);
            elements.set(pos, obj2);
        }
    }

    public void flipDown(int pos) {
        if (pos - 1 >= 0) {
            T app1 = elements.get(pos);
            T app2 = elements.get(pos - 1);

            elements.set(pos - 1, app1);
            elements.set(pos, app2);
        }
    }

    public int size() {
        return elements.size();
    }

    public void saveState() {
        String[] ids = new String[elements.size()];
        for(int i=0; i<elements.size(); i++) {
            ids[i] = elements.get(i).getSidebarId();
        }
        storage.save(ids);
    }

    /**
     * A null load is treated as no stored order, so every item passed to addAll keeps its input
     * order.
     */
    public void restoreState() {
        storedIds.clear();
        String[] ids = storage.load();
        if (ids == null) {
            ids = new String[]{};
        }
        storedIds.addAll(Arrays.asList(ids));
    }
}
