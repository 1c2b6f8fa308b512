/*
 * Wraps the token row layout so callers get its root row and three child views as typed fields
 * instead of repeated lookups. Both inflate overloads end in bind, which finds btnDecryptToken,
 * imgTokenIcon and txtTokenName below the root and throws if any is absent, so a constructed
 * binding always holds all three.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class RowTokenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDecryptToken;

  @NonNull
  public final AppCompatImageView imgTokenIcon;

  @NonNull
  public final TextView txtTokenName;

  private RowTokenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDecryptToken, @NonNull AppCompatImageView imgTokenIcon,
      @NonNull TextView txtTokenName) {
    this.rootView = rootView;
    this.btnDecryptToken = btnDecryptToken;
    this.imgTokenIcon = imgTokenIcon;
    this.txtTokenName = txtTokenName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTokenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params for, and the row stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the
    // parent's type while leaving the attaching to the next step; parent must be non-null whenever
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.row_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTokenBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so on a break it still holds the id of the first missing
    // view, which the code after the block names; the three lookups run in field order.
    missingId: {
      id = R.id.btnDecryptToken;
      ImageView btnDecryptToken = ViewBindings.findChildViewById(rootView, id);
      if (btnDecryptToken == null) {
        break missingId;
      }

      id = R.id.imgTokenIcon;
      AppCompatImageView imgTokenIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTokenIcon == null) {
        break missingId;
      }

      id = R.id.txtTokenName;
      TextView txtTokenName = ViewBindings.findChildViewById(rootView, id);
      if (txtTokenName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root throws
      // ClassCastException here.
      return new RowTokenBinding((LinearLayout) rootView, btnDecryptToken, imgTokenIcon,
          txtTokenName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
