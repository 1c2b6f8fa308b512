/*
 * Base holder for layouts that hold the platform list and empty views. After binding, the optional
 * empty view is attached to the list. Empty text is applied only once the holder is inflated and
 * the empty view exists.
 */
package com.zendetra.authy.ui.viewholders;

import android.content.Context;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

public class ListViewHolder extends ViewHolder {

  @BindView(android.R.id.list) ListView listView;
  @BindView(android.R.id.empty) TextView emptyView;

  public ListViewHolder(Context context) {
    super(context);
  }

  @Override public void postInflate() {
    super.postInflate();
    // The empty view is bound as optional, so a layout without one leaves this field null and the
    // list gets no empty view.
    if (emptyView != null) {
      listView.setEmptyView(emptyView);
    }
  }

  public void setEmptyText(int textId) {
    setEmptyText(context.getString(textId));
  }

  public void setEmptyText(String text) {
    // A call made before inflation is silently dropped, so the text must be set after inflating;
    // subclasses do this in postInflate.
    if (!isInflated() || emptyView == null) return;
    emptyView.setText(text);
  }

  public ListView getListView() {
    return listView;
  }

  public void setAdapter(ListAdapter adapter) {
    listView.setAdapter(adapter);
  }
}
