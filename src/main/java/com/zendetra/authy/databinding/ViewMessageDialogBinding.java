/*
 * Binds the view_message_dialog layout, a LinearLayout root holding title and message TextViews.
 * inflate builds the layout and calls bind. bind looks up the message view before the title view
 * and throws a NullPointerException naming whichever is missing first.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class ViewMessageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtTitle;

  private ViewMessageDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView txtMsg,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtMsg = txtMsg;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout root, not the parent, reaches bind. attachToParent
    // then decides whether addView links it.
    View root = inflater.inflate(R.layout.view_message_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both views are absent, only txt_msg is reported, because the first failed check breaks
      // out before txt_title is searched.
      id = R.id.txt_msg;
      TextView txtMsg = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_msg);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_title);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ViewMessageDialogBinding((LinearLayout) rootView, txtMsg, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
