/*
 * Wraps the view_encrypted_tokens layout, whose root LinearLayout is the one view it exposes, both
 * from getRoot and as the viewEncryptedTokens field. There are no child lookups, so bind only
 * checks for null and casts.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendetra.authy.R;

public final class ViewEncryptedTokensBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView. bind fills it from the root cast, not from an id lookup.
   */
  @NonNull
  public final LinearLayout viewEncryptedTokens;

  private ViewEncryptedTokensBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout viewEncryptedTokens) {
    this.rootView = rootView;
    this.viewEncryptedTokens = viewEncryptedTokens;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEncryptedTokensBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEncryptedTokensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_encrypted_tokens, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEncryptedTokensBinding bind(@NonNull View rootView) {
    // With no child ids to look up there is no missing-id path, so this explicit check is the one
    // failure reported by message. A null root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    LinearLayout viewEncryptedTokens = (LinearLayout) rootView;

    return new ViewEncryptedTokensBinding((LinearLayout) rootView, viewEncryptedTokens);
  }
}
