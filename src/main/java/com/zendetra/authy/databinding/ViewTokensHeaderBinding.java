/*
 * Binds a layout whose root is a single TextView, so there are no children to look up and getRoot
 * is the only accessor; inflate creates the view and bind casts it.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendetra.authy.R;

public final class ViewTokensHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewTokensHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTokensHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTokensHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; the view is attached by hand, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_tokens_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTokensHeaderBinding bind(@NonNull View rootView) {
    // An explicit check takes the place of the id lookups the other bindings use; a null root
    // fails here with the message rootView rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException.
    return new ViewTokensHeaderBinding((TextView) rootView);
  }
}
