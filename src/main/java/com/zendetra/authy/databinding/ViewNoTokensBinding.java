/*
 * Wraps the empty-token-list layout in typed fields: a RelativeLayout root holding an add-account
 * floating button, header and message text views, and one more plain view. Both inflate overloads
 * end in bind, and bind can also wrap a tree inflated elsewhere. bind resolves every required
 * child once, so after construction every field is non-null and points into the same tree that
 * getRoot returns.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ViewNoTokensBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnAddAccount;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView message;

  @NonNull
  public final View view;

  /**
   * The root itself, not a child; bind fills it by casting rootView.
   */
  @NonNull
  public final RelativeLayout viewNoTokensRoot;

  private ViewNoTokensBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnAddAccount, @NonNull TextView header,
      @NonNull TextView message, @NonNull View view, @NonNull RelativeLayout viewNoTokensRoot) {
    this.rootView = rootView;
    this.btnAddAccount = btnAddAccount;
    this.header = header;
    this.message = message;
    this.view = view;
    this.viewNoTokensRoot = viewNoTokensRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoTokensBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoTokensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout's own root and not the
    // parent; attaching is done by hand below. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_no_tokens, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoTokensBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAddAccount;
      FloatingActionButton btnAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAccount == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, because the child search covers only
      // views below rootView; a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout viewNoTokensRoot = (RelativeLayout) rootView;

      return new ViewNoTokensBinding((RelativeLayout) rootView, btnAddAccount, header, message,
          view, viewNoTokensRoot);
    }
    // Reached only through a break, so id still holds the missing view's id; if header is absent,
    // the message ends with header's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
