/*
 * Binds the widget_layout layout: a LinearLayout root with a ListView and a TextView found by id
 * beneath it. The inflate overloads create the view tree and hand it to bind. bind looks up each
 * child in a fixed order and builds the binding only when every lookup succeeds. widgetContainer
 * and the private root refer to the same LinearLayout object.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class WidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listViewWidgetsApps;

  @NonNull
  public final TextView textViewNoApps;

  @NonNull
  public final LinearLayout widgetContainer;

  private WidgetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listViewWidgetsApps, @NonNull TextView textViewNoApps,
      @NonNull LinearLayout widgetContainer) {
    this.rootView = rootView;
    this.listViewWidgetsApps = listViewWidgetsApps;
    this.textViewNoApps = textViewNoApps;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. The view is added in the next step when
    // attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing child view for the error message.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was missing.
    // For example, if the ListView is found but textViewNoApps is not, the message names
    // textViewNoApps.
    missingId: {
      id = R.id.listViewWidgetsApps;
      ListView listViewWidgetsApps = ViewBindings.findChildViewById(rootView, id);
      if (listViewWidgetsApps == null) {
        break missingId;
      }

      id = R.id.textViewNoApps;
      TextView textViewNoApps = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoApps == null) {
        break missingId;
      }

      LinearLayout widgetContainer = (LinearLayout) rootView;

      return new WidgetLayoutBinding((LinearLayout) rootView, listViewWidgetsApps, textViewNoApps,
          widgetContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
