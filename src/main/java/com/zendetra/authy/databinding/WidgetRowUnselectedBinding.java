/*
 * Binds the widget_row_unselected layout to typed fields: a RelativeLayout row holding two
 * ImageViews, an inner LinearLayout and a TextView. The inflate overloads build the tree and pass
 * its root to bind. bind looks up each child by id in a fixed order and builds the binding only
 * when none is absent. widgetRowLayoutUnselected aliases the root returned by getRoot.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class WidgetRowUnselectedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnLeftArrow;

  @NonNull
  public final ImageView imageViewAccountIcon;

  @NonNull
  public final LinearLayout linearLayoutInnerContainer;

  @NonNull
  public final TextView textViewAccountName;

  @NonNull
  public final RelativeLayout widgetRowLayoutUnselected;

  private WidgetRowUnselectedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnLeftArrow, @NonNull ImageView imageViewAccountIcon,
      @NonNull LinearLayout linearLayoutInnerContainer, @NonNull TextView textViewAccountName,
      @NonNull RelativeLayout widgetRowLayoutUnselected) {
    this.rootView = rootView;
    this.btnLeftArrow = btnLeftArrow;
    this.imageViewAccountIcon = imageViewAccountIcon;
    this.linearLayoutInnerContainer = linearLayoutInnerContainer;
    this.textViewAccountName = textViewAccountName;
    this.widgetRowLayoutUnselected = widgetRowLayoutUnselected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRowUnselectedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root element are not turned into layout params.
    // Callers that need them should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRowUnselectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_row_unselected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRowUnselectedBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing child view for the error message.
    int id;
    // A missing child breaks out with id naming it, and the lookups stop there, so only the first
    // of several missing views is reported. For example, if btnLeftArrow is absent,
    // imageViewAccountIcon is not searched at all.
    missingId: {
      id = R.id.btnLeftArrow;
      ImageView btnLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (btnLeftArrow == null) {
        break missingId;
      }

      id = R.id.imageViewAccountIcon;
      ImageView imageViewAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAccountIcon == null) {
        break missingId;
      }

      id = R.id.linearLayoutInnerContainer;
      LinearLayout linearLayoutInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutInnerContainer == null) {
        break missingId;
      }

      id = R.id.textViewAccountName;
      TextView textViewAccountName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccountName == null) {
        break missingId;
      }

      // The root itself is the row layout, so it is cast rather than found. A different root type
      // throws ClassCastException before any binding is built.
      RelativeLayout widgetRowLayoutUnselected = (RelativeLayout) rootView;

      return new WidgetRowUnselectedBinding((RelativeLayout) rootView, btnLeftArrow,
          imageViewAccountIcon, linearLayoutInnerContainer, textViewAccountName,
          widgetRowLayoutUnselected);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
