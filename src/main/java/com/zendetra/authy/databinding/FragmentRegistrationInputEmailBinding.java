/*
 * Gives typed access to the email entry registration layout: a logo button, a controls group, a
 * LoaderButton for creating the account, title and description text, and a Material text field
 * with its edit text. The inflate methods create the layout and hand its root to bind. bind looks
 * up every child by id, in the same order the fields are declared, and throws with the name of the
 * first one missing. getRoot returns the searched ConstraintLayout.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.LoaderButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentRegistrationInputEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton appLogo;

  /**
   * A ConstraintLayout Group; changing its visibility changes that of every view the layout lists
   * in it.
   */
  @NonNull
  public final Group controlsGroup;

  @NonNull
  public final LoaderButton createAccount;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextInputEditText emailInput;

  /**
   * Material text fields show their hint and error text on this TextInputLayout, while the typed
   * text is read from emailInput.
   */
  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView titleText;

  private FragmentRegistrationInputEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton appLogo, @NonNull Group controlsGroup,
      @NonNull LoaderButton createAccount, @NonNull TextView descriptionText,
      @NonNull TextInputEditText emailInput, @NonNull TextInputLayout emailLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.controlsGroup = controlsGroup;
    this.createAccount = createAccount;
    this.descriptionText = descriptionText;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationInputEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationInputEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout itself and not the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_registration_input_email, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all seven children are found under rootView; otherwise it leaves
   * the block and throws.
   */
  @NonNull
  public static FragmentRegistrationInputEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it holding the id of the view that was not
    // found.
    missingId: {
      id = R.id.appLogo;
      AppCompatImageButton appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.controlsGroup;
      Group controlsGroup = ViewBindings.findChildViewById(rootView, id);
      if (controlsGroup == null) {
        break missingId;
      }

      id = R.id.createAccount;
      LoaderButton createAccount = ViewBindings.findChildViewById(rootView, id);
      if (createAccount == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Cast only after every lookup succeeds; a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new FragmentRegistrationInputEmailBinding((ConstraintLayout) rootView, appLogo,
          controlsGroup, createAccount, descriptionText, emailInput, emailLayout, titleText);
    }
    // Resolves the id to its full resource name so the exception names the view, for example
    // emailLayout when every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
