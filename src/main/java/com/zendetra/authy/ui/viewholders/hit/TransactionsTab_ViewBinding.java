/*
 * Adds the required swipe container to the list binder: the parent constructor binds the list and
 * the empty view first. unbind clears the swipe container, then lets the parent clear the rest.
 */
package com.zendetra.authy.ui.viewholders.hit;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.viewholders.ListViewHolder_ViewBinding;

public class TransactionsTab_ViewBinding extends ListViewHolder_ViewBinding {
  private TransactionsTab target;

  public TransactionsTab_ViewBinding(TransactionsTab target, View source) {
    super(target, source);

    // A separate target field is kept because the parent's field is private; each class clears its
    // own on unbind.
    this.target = target;

    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TransactionsTab target = this.target;
    // A second unbind throws here, before super.unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeContainer = null;

    super.unbind();
  }
}
