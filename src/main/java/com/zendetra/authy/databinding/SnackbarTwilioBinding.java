/*
 * Wraps the snackbar layout whose root is itself a TwilioSnackbarView; no child views are bound,
 * so bind only rejects a null root and casts it.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.snackbar.TwilioSnackbarView;

public final class SnackbarTwilioBinding implements ViewBinding {
  @NonNull
  private final TwilioSnackbarView rootView;

  private SnackbarTwilioBinding(@NonNull TwilioSnackbarView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TwilioSnackbarView getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarTwilioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarTwilioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.snackbar_twilio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarTwilioBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new SnackbarTwilioBinding((TwilioSnackbarView) rootView);
  }
}
