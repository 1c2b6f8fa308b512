/*
 * Binds the registration-PIN layout: a root ConstraintLayout with a progress bar, title and
 * description text views, and a VerificationPinView. inflate turns the resource into a view tree
 * and passes it to bind, which can also wrap a tree inflated elsewhere. bind checks the four
 * children in the order progressBar, registrationPinDescription, registrationPinTitle,
 * registrationPinView. It builds the binding only once all four are found, otherwise throwing a
 * NullPointerException that names the first missing id.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.VerificationPinView;

public final class ViewEnterRegistrationPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView registrationPinDescription;

  @NonNull
  public final TextView registrationPinTitle;

  @NonNull
  public final VerificationPinView registrationPinView;

  private ViewEnterRegistrationPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView registrationPinDescription,
      @NonNull TextView registrationPinTitle, @NonNull VerificationPinView registrationPinView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.registrationPinDescription = registrationPinDescription;
    this.registrationPinTitle = registrationPinTitle;
    this.registrationPinView = registrationPinView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEnterRegistrationPinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEnterRegistrationPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root, which bind
    // needs. Attaching to the parent is done separately.
    View root = inflater.inflate(R.layout.view_enter_registration_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEnterRegistrationPinBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the failure path after the block reports the right view.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.registrationPinDescription;
      TextView registrationPinDescription = ViewBindings.findChildViewById(rootView, id);
      if (registrationPinDescription == null) {
        break missingId;
      }

      id = R.id.registrationPinTitle;
      TextView registrationPinTitle = ViewBindings.findChildViewById(rootView, id);
      if (registrationPinTitle == null) {
        break missingId;
      }

      id = R.id.registrationPinView;
      // The lookup result is assigned to the app's VerificationPinView type. A view of another
      // type under this id fails with ClassCastException here rather than yielding null.
      VerificationPinView registrationPinView = ViewBindings.findChildViewById(rootView, id);
      if (registrationPinView == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout, or the cast throws.
      return new ViewEnterRegistrationPinBinding((ConstraintLayout) rootView, progressBar,
          registrationPinDescription, registrationPinTitle, registrationPinView);
    }
    // Example: if only registrationPinTitle is missing, the first two lookups succeed, id is
    // R.id.registrationPinTitle, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
