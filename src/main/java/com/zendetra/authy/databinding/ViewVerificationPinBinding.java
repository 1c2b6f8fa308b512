/*
 * Binds a layout inflated straight into a caller's container, with an error text and a pin
 * container as required children. The root of this binding is that container itself. So inflate
 * needs a parent, and bind runs on the parent rather than on a view returned from the layout.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class ViewVerificationPinBinding implements ViewBinding {
  /**
   * Typed only as View, because the root is whatever container the caller supplied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout pinContainer;

  private ViewVerificationPinBinding(@NonNull View rootView, @NonNull TextView errorText,
      @NonNull LinearLayout pinContainer) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.pinContainer = pinContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVerificationPinBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A runtime check backs the annotation; a null parent fails here with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent and returns parent, so its
    // return value is not needed.
    inflater.inflate(R.layout.view_verification_pin, parent);
    // Binding the parent makes getRoot return the caller's container, and the lookups search all
    // of its children, including any it held before.
    return bind(parent);
  }

  @NonNull
  public static ViewVerificationPinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.pinContainer;
      LinearLayout pinContainer = ViewBindings.findChildViewById(rootView, id);
      if (pinContainer == null) {
        break missingId;
      }

      // No cast: rootView is stored as a plain View.
      return new ViewVerificationPinBinding(rootView, errorText, pinContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
