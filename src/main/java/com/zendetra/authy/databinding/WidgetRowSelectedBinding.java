/*
 * Binds the widget_row_selected layout to typed fields: a RelativeLayout row with two ImageViews,
 * an inner LinearLayout and a TextView. Both inflate overloads funnel into bind, which resolves
 * the four children in declaration order and returns a binding only if all four are present. The
 * first absent child ends the search and is named in a NullPointerException.
 * widgetRowLayoutSelected is the root itself, so it and getRoot return the same RelativeLayout.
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

public final class WidgetRowSelectedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCopyPaste;

  @NonNull
  public final ImageView btnRightArrow;

  @NonNull
  public final LinearLayout linearLayoutInnerContainerSelected;

  @NonNull
  public final TextView textViewToken;

  @NonNull
  public final RelativeLayout widgetRowLayoutSelected;

  private WidgetRowSelectedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCopyPaste, @NonNull ImageView btnRightArrow,
      @NonNull LinearLayout linearLayoutInnerContainerSelected, @NonNull TextView textViewToken,
      @NonNull RelativeLayout widgetRowLayoutSelected) {
    this.rootView = rootView;
    this.btnCopyPaste = btnCopyPaste;
    this.btnRightArrow = btnRightArrow;
    this.linearLayoutInnerContainerSelected = linearLayoutInnerContainerSelected;
    this.textViewToken = textViewToken;
    this.widgetRowLayoutSelected = widgetRowLayoutSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRowSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRowSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that inflate returns the row root rather than parent.
    // Attaching, when asked, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_row_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRowSelectedBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing child view for the error message.
    int id;
    // id is overwritten before each lookup, so after a break it holds the first missing view. With
    // btnCopyPaste and btnRightArrow found but the inner container absent, the error names
    // linearLayoutInnerContainerSelected, and textViewToken is never searched.
    missingId: {
      id = R.id.btnCopyPaste;
      ImageView btnCopyPaste = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyPaste == null) {
        break missingId;
      }

      id = R.id.btnRightArrow;
      ImageView btnRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (btnRightArrow == null) {
        break missingId;
      }

      id = R.id.linearLayoutInnerContainerSelected;
      LinearLayout linearLayoutInnerContainerSelected = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutInnerContainerSelected == null) {
        break missingId;
      }

      id = R.id.textViewToken;
      TextView textViewToken = ViewBindings.findChildViewById(rootView, id);
      if (textViewToken == null) {
        break missingId;
      }

      // The root needs no lookup. A root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout widgetRowLayoutSelected = (RelativeLayout) rootView;

      return new WidgetRowSelectedBinding((RelativeLayout) rootView, btnCopyPaste, btnRightArrow,
          linearLayoutInnerContainerSelected, textViewToken, widgetRowLayoutSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
