/*
 * Gives typed access to the views of the restart-consent dialog layout. Both inflate overloads
 * build the tree from R.layout.dialog_restart_consent and pass its root to bind. Callers that
 * already hold an inflated root can call bind directly. bind looks up five child views by id, then
 * stores them in final public fields next to the private root. If any id is missing, both paths
 * fail in the same way.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class DialogRestartConsentBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot, which returns it typed as
   * ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cross;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView installLater;

  @NonNull
  public final AppCompatButton installUpdate;

  @NonNull
  public final TextView title;

  private DialogRestartConsentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cross,
      @NonNull ImageView imgLogo, @NonNull TextView installLater,
      @NonNull AppCompatButton installUpdate, @NonNull TextView title) {
    this.rootView = rootView;
    this.cross = cross;
    this.imgLogo = imgLogo;
    this.installLater = installLater;
    this.installUpdate = installUpdate;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRestartConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRestartConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build the root's layout
    // params from it without adding the root. The addView below does the attaching. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_restart_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRestartConsentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching. Breaking out of the labelled block
    // therefore leaves id naming the first view, in the order cross, imgLogo, installLater,
    // installUpdate, title, that was not found.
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

      id = R.id.installLater;
      TextView installLater = ViewBindings.findChildViewById(rootView, id);
      if (installLater == null) {
        break missingId;
      }

      id = R.id.installUpdate;
      AppCompatButton installUpdate = ViewBindings.findChildViewById(rootView, id);
      if (installUpdate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogRestartConsentBinding((ConstraintLayout) rootView, cross, imgLogo,
          installLater, installUpdate, title);
    }
    // For example, if only imgLogo is absent, id still holds R.id.imgLogo, and the message ends
    // with its resource name, of the form package:id/imgLogo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
