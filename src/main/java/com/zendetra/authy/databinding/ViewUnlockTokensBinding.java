/*
 * Binds the token unlock layout. It has a FrameLayout root, a ConstraintLayout found under it, a
 * password field with its TextInputLayout, a decrypt button, a forgot-password link, an image and
 * two text views. inflate creates the tree and passes the root to bind. bind takes the root by
 * cast for container and finds the other eight views by id in a fixed order, throwing with the
 * first missing id. A binding is built only when every lookup succeeds, so every public field is
 * non-null.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.common.LinkButton;
import com.google.android.material.textfield.TextInputLayout;

public final class ViewUnlockTokensBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnDecryptToken;

  /**
   * The root FrameLayout itself, filled by cast in bind.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinkButton forgotPasswordLink;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView robotoTextView;

  @NonNull
  public final TextView robotoTextView2;

  @NonNull
  public final AppCompatEditText txtPassword;

  @NonNull
  public final TextInputLayout txtPasswordLayout;

  /**
   * A child ConstraintLayout found by id; getRoot returns the FrameLayout, not this view.
   */
  @NonNull
  public final ConstraintLayout viewUnlockTokensRoot;

  private ViewUnlockTokensBinding(@NonNull FrameLayout rootView, @NonNull Button btnDecryptToken,
      @NonNull FrameLayout container, @NonNull LinkButton forgotPasswordLink,
      @NonNull ImageView imageView2, @NonNull TextView robotoTextView,
      @NonNull TextView robotoTextView2, @NonNull AppCompatEditText txtPassword,
      @NonNull TextInputLayout txtPasswordLayout,
      @NonNull ConstraintLayout viewUnlockTokensRoot) {
    this.rootView = rootView;
    this.btnDecryptToken = btnDecryptToken;
    this.container = container;
    this.forgotPasswordLink = forgotPasswordLink;
    this.imageView2 = imageView2;
    this.robotoTextView = robotoTextView;
    this.robotoTextView2 = robotoTextView2;
    this.txtPassword = txtPassword;
    this.txtPasswordLayout = txtPasswordLayout;
    this.viewUnlockTokensRoot = viewUnlockTokensRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUnlockTokensBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUnlockTokensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout's root and not the parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_unlock_tokens, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUnlockTokensBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnDecryptToken;
      Button btnDecryptToken = ViewBindings.findChildViewById(rootView, id);
      if (btnDecryptToken == null) {
        break missingId;
      }

      // The cast comes right after the first lookup, so a root that is not a FrameLayout throws
      // ClassCastException once btnDecryptToken has been found.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.forgot_password_link;
      // The id is forgot_password_link, while the field is forgotPasswordLink. LinkButton is an
      // app class, so a view of another type under this id throws ClassCastException on
      // assignment.
      LinkButton forgotPasswordLink = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordLink == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.robotoTextView;
      TextView robotoTextView = ViewBindings.findChildViewById(rootView, id);
      if (robotoTextView == null) {
        break missingId;
      }

      id = R.id.robotoTextView2;
      TextView robotoTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (robotoTextView2 == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      AppCompatEditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txtPasswordLayout;
      // The TextInputLayout is looked up separately from the edit text, and both must exist.
      TextInputLayout txtPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtPasswordLayout == null) {
        break missingId;
      }

      id = R.id.viewUnlockTokensRoot;
      // Checked last, so this view is reported missing only when every view before it was found.
      ConstraintLayout viewUnlockTokensRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewUnlockTokensRoot == null) {
        break missingId;
      }

      return new ViewUnlockTokensBinding((FrameLayout) rootView, btnDecryptToken, container,
          forgotPasswordLink, imageView2, robotoTextView, robotoTextView2, txtPassword,
          txtPasswordLayout, viewUnlockTokensRoot);
    }
    // With robotoTextView2 absent, for example, id holds R.id.robotoTextView2 and the message ends
    // with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
