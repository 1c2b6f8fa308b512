/*
 * Binds the confirmation-code layout, exposing its root LinearLayout and the single text view
 * txtConfirmationCode. inflate builds the view tree and hands it to bind, which can also wrap a
 * tree inflated elsewhere. bind returns a binding only if that text view is found, and otherwise
 * throws a NullPointerException naming its id.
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

public final class ViewConfirmationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtConfirmationCode;

  private ViewConfirmationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtConfirmationCode) {
    this.rootView = rootView;
    this.txtConfirmationCode = txtConfirmationCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConfirmationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConfirmationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. The parent, if any, only
    // shapes its layout params, and attaching happens explicitly afterwards.
    View root = inflater.inflate(R.layout.view_confirmation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConfirmationCodeBinding bind(@NonNull View rootView) {
    int id;
    // There is one required child, so on the failure path id can only be R.id.txtConfirmationCode.
    missingId: {
      id = R.id.txtConfirmationCode;
      TextView txtConfirmationCode = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirmationCode == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ViewConfirmationCodeBinding((LinearLayout) rootView, txtConfirmationCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
