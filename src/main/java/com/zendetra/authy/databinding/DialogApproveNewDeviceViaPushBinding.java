/*
 * Binds the dialog_approve_new_device_via_push layout, exposing two image views and four text
 * views under a ConstraintLayout root. The inflate overloads create the view tree and pass it to
 * bind, which looks up each of the six children by id in a fixed order. The private constructor
 * builds the binding only when every lookup succeeds; otherwise a NullPointerException names the
 * first missing view.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class DialogApproveNewDeviceViaPushBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cross;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtClose;

  @NonNull
  public final TextView txtNotePushOnly;

  @NonNull
  public final TextView txtWarningMessage;

  /**
   * Private and unchecked: it stores the views as given and relies on bind having found each one.
   */
  private DialogApproveNewDeviceViaPushBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cross, @NonNull ImageView imgLogo, @NonNull TextView title,
      @NonNull TextView txtClose, @NonNull TextView txtNotePushOnly,
      @NonNull TextView txtWarningMessage) {
    this.rootView = rootView;
    this.cross = cross;
    this.imgLogo = imgLogo;
    this.title = title;
    this.txtClose = txtClose;
    this.txtNotePushOnly = txtNotePushOnly;
    this.txtWarningMessage = txtWarningMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApproveNewDeviceViaPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApproveNewDeviceViaPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached, so the returned view is the new
    // root that bind needs.
    View root = inflater.inflate(R.layout.dialog_approve_new_device_via_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApproveNewDeviceViaPushBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // id is set before each lookup, and a null result breaks out of this block, skipping the
    // return below. For example, if cross and imgLogo are found but title is not, id holds
    // R.id.title at the break and the message names title.
    missingId: {
      id = R.id.cross;
      ImageView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtClose;
      TextView txtClose = ViewBindings.findChildViewById(rootView, id);
      if (txtClose == null) {
        break missingId;
      }

      id = R.id.txtNotePushOnly;
      TextView txtNotePushOnly = ViewBindings.findChildViewById(rootView, id);
      if (txtNotePushOnly == null) {
        break missingId;
      }

      id = R.id.txtWarningMessage;
      TextView txtWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtWarningMessage == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null; a root of another type fails the
      // ConstraintLayout cast here.
      return new DialogApproveNewDeviceViaPushBinding((ConstraintLayout) rootView, cross, imgLogo,
          title, txtClose, txtNotePushOnly, txtWarningMessage);
    }
    // getResourceName turns the last id tried into a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
