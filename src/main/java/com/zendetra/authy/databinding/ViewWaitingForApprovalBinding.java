/*
 * Binds the view_waiting_for_approval layout, a LinearLayout root holding one required TextView,
 * to typed fields so callers avoid repeated lookups. Callers either inflate the layout through one
 * of the inflate overloads, which both end in bind, or pass an already inflated root to bind
 * directly. bind fails fast with a NullPointerException naming the missing id.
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

public final class ViewWaitingForApprovalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textWaitingForApprovalSubtitle;

  private ViewWaitingForApprovalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textWaitingForApprovalSubtitle) {
    this.rootView = rootView;
    this.textWaitingForApprovalSubtitle = textWaitingForApprovalSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWaitingForApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWaitingForApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params while the
    // call still returns the new root. Attaching here instead would make inflate return parent. A
    // null parent is only allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.view_waiting_for_approval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWaitingForApprovalBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing child view for the error message.
    int id;
    missingId: {
      id = R.id.text_waiting_for_approval_subtitle;
      TextView textWaitingForApprovalSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textWaitingForApprovalSubtitle == null) {
        break missingId;
      }

      return new ViewWaitingForApprovalBinding((LinearLayout) rootView,
          textWaitingForApprovalSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
