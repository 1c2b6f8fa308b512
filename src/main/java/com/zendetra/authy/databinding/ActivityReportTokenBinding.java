/*
 * Holds the views of the token-report screen: a yes/no pair of MaterialRadioButtons, a RadioGroup,
 * a RecyclerView of reasons, a submit button and several text views. inflate inflates the layout
 * detached, attaches it when requested, and passes the root to bind. bind checks eight children in
 * field order and treats the root as container. It either returns a complete holder or throws with
 * the resource name of the first missing id.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class ActivityReportTokenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialRadioButton answerNo;

  @NonNull
  public final MaterialRadioButton answerYes;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView hideTokenMessage;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView reasonList;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * Only bind calls this, and every argument has already been checked for null there.
   */
  private ActivityReportTokenBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialRadioButton answerNo, @NonNull MaterialRadioButton answerYes,
      @NonNull FrameLayout container, @NonNull TextView hideTokenMessage,
      @NonNull RadioGroup radioGroup, @NonNull RecyclerView reasonList,
      @NonNull MaterialButton submit, @NonNull TextView textView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.answerNo = answerNo;
    this.answerYes = answerYes;
    this.container = container;
    this.hideTokenMessage = hideTokenMessage;
    this.radioGroup = radioGroup;
    this.reasonList = reasonList;
    this.submit = submit;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching with false returns the layout root itself, which bind expects. A parent given here
    // only sets layout params, and with attachToParent true it must not be null.
    View root = inflater.inflate(R.layout.activity_report_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportTokenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. Example: with answerNo and answerYes
    // present and hideTokenMessage absent, the break leaves id at R.id.hideTokenMessage, and the
    // lookups from radioGroup onward never run.
    missingId: {
      id = R.id.answerNo;
      MaterialRadioButton answerNo = ViewBindings.findChildViewById(rootView, id);
      if (answerNo == null) {
        break missingId;
      }

      id = R.id.answerYes;
      MaterialRadioButton answerYes = ViewBindings.findChildViewById(rootView, id);
      if (answerYes == null) {
        break missingId;
      }

      // container reuses the root view, so a root that is not a FrameLayout fails this cast.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.hideTokenMessage;
      TextView hideTokenMessage = ViewBindings.findChildViewById(rootView, id);
      if (hideTokenMessage == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.reasonList;
      // The RecyclerView is only found here; this class sets neither its adapter nor its layout
      // manager.
      RecyclerView reasonList = ViewBindings.findChildViewById(rootView, id);
      if (reasonList == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new ActivityReportTokenBinding((FrameLayout) rootView, answerNo, answerYes, container,
          hideTokenMessage, radioGroup, reasonList, submit, textView, textView2);
    }
    // Reached only by a break. Converts the remembered id to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
