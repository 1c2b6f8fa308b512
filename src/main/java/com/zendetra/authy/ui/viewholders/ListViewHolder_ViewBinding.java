/*
 * Butter Knife binder for ListViewHolder. The constructor finds the list (required, so binding
 * fails if it is absent or of the wrong type) and the empty view (optional, so it may be null) and
 * writes them into the holder's fields. unbind clears them exactly once.
 */
package com.zendetra.authy.ui.viewholders;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ListViewHolder_ViewBinding implements Unbinder {
  private ListViewHolder target;

  public ListViewHolder_ViewBinding(ListViewHolder target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'listView'", ListView.class);
    target.emptyView = Utils.findOptionalViewAsType(source, android.R.id.empty, "field 'emptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    ListViewHolder target = this.target;
    // The first unbind nulls target, so a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.emptyView = null;
  }
}
