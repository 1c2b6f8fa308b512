/*
 * Wraps the tab_transactions layout, a FrameLayout root under which it finds a SwipeRefreshLayout,
 * a ListView and a TextView, and exposes them as typed fields. inflate builds the layout and
 * passes its root to bind, and bind may also be called on an existing tree. A required view that
 * cannot be found makes bind throw a NullPointerException naming its id.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class TabTransactionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ListView list;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private TabTransactionsBinding(@NonNull FrameLayout rootView, @NonNull TextView empty,
      @NonNull ListView list, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.empty = empty;
    this.list = list;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the FrameLayout root itself. Attachment, when
    // requested, happens afterwards through addView.
    View root = inflater.inflate(R.layout.tab_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabTransactionsBinding bind(@NonNull View rootView) {
    // Records the id currently searched, so the error after the block can report it.
    int id;
    missingId: {
      // The empty text and the list use the platform ids android.R.id.empty and android.R.id.list
      // rather than app ids. When one of them is missing, the reported resource name comes from
      // the android package instead of the app's.
      id = android.R.id.empty;
      TextView empty = (TextView) ViewBindings.findChildViewById(rootView, android.R.id.empty);
      if (empty == null) {
        break missingId;
      }

      id = android.R.id.list;
      ListView list = (ListView) ViewBindings.findChildViewById(rootView, android.R.id.list);
      if (list == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.swipeContainer);
      if (swipeContainer == null) {
        break missingId;
      }

      // Reached only when all three lookups returned a view. The cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new TabTransactionsBinding((FrameLayout) rootView, empty, list, swipeContainer);
    }
    // id holds whichever of the three ids was not found when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
