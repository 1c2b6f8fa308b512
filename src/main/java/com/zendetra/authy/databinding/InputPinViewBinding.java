/*
 * Binds the PIN input layout, whose root is a RelativeLayout holding an error label, a container
 * and a hidden EditText. The inflate overloads create the view and pass it to bind. bind looks up
 * those three ids and reuses the root itself as the relativeLayout field, so only three lookups
 * can fail. It throws a NullPointerException naming the first id that is missing.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class InputPinViewBinding implements ViewBinding {
  /**
   * Same object as relativeLayout: both come from the one rootView cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView errorTxt;

  @NonNull
  public final LinearLayout pinContainer;

  @NonNull
  public final EditText pinHidden;

  /**
   * Not looked up by id; bind assigns the root itself, so this always equals getRoot.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  private InputPinViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView errorTxt, @NonNull LinearLayout pinContainer,
      @NonNull EditText pinHidden, @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.errorTxt = errorTxt;
    this.pinContainer = pinContainer;
    this.pinHidden = pinHidden;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputPinViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputPinViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the returned view; attaching, if asked, happens
    // next.
    View root = inflater.inflate(R.layout.input_pin_view, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputPinViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only three lookups run here; with errorTxt present and pinContainer missing, id is
    // R.id.pinContainer at the break.
    missingId: {
      id = R.id.errorTxt;
      AppCompatTextView errorTxt = ViewBindings.findChildViewById(rootView, id);
      if (errorTxt == null) {
        break missingId;
      }

      id = R.id.pinContainer;
      LinearLayout pinContainer = ViewBindings.findChildViewById(rootView, id);
      if (pinContainer == null) {
        break missingId;
      }

      id = R.id.pinHidden;
      EditText pinHidden = ViewBindings.findChildViewById(rootView, id);
      if (pinHidden == null) {
        break missingId;
      }

      // The root stands in for this view without a lookup, so a missing id cannot fail here; only
      // a non-RelativeLayout root fails, with ClassCastException.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      return new InputPinViewBinding((RelativeLayout) rootView, errorTxt, pinContainer, pinHidden,
          relativeLayout);
    }
    // Converts the failing numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
