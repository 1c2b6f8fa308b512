/*
 * Binds the token grid item layout, whose root is a FrameLayout holding three ImageViews and one
 * TextView. The inflate overloads create the item and pass it to bind, which checks each of the
 * four ids in order. It builds the binding only when all four are found, and otherwise throws a
 * NullPointerException naming the first missing one.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class GridItemTokenBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgEncrypted;

  @NonNull
  public final ImageView imgNew;

  @NonNull
  public final ImageView imgTokenIcon;

  @NonNull
  public final TextView txtTokenName;

  /**
   * Private, so bind is the only path in, after its null checks.
   */
  private GridItemTokenBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgEncrypted,
      @NonNull ImageView imgNew, @NonNull ImageView imgTokenIcon, @NonNull TextView txtTokenName) {
    this.rootView = rootView;
    this.imgEncrypted = imgEncrypted;
    this.imgNew = imgNew;
    this.imgTokenIcon = imgTokenIcon;
    this.txtTokenName = txtTokenName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the item's own root as the returned view; a given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.grid_item_token, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemTokenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If both imgNew and txtTokenName are missing, imgNew is checked second and is the one
    // reported.
    missingId: {
      id = R.id.imgEncrypted;
      ImageView imgEncrypted = ViewBindings.findChildViewById(rootView, id);
      if (imgEncrypted == null) {
        break missingId;
      }

      id = R.id.imgNew;
      ImageView imgNew = ViewBindings.findChildViewById(rootView, id);
      if (imgNew == null) {
        break missingId;
      }

      id = R.id.imgTokenIcon;
      ImageView imgTokenIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTokenIcon == null) {
        break missingId;
      }

      id = R.id.txtTokenName;
      TextView txtTokenName = ViewBindings.findChildViewById(rootView, id);
      if (txtTokenName == null) {
        break missingId;
      }

      // Reached only with all four views found; a non-FrameLayout root throws ClassCastException
      // at this cast.
      return new GridItemTokenBinding((FrameLayout) rootView, imgEncrypted, imgNew, imgTokenIcon,
          txtTokenName);
    }
    // Turns the failing id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
