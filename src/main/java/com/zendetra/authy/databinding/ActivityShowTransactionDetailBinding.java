/*
 * Ties the views of the activity_show_transaction_detail layout to typed fields, so callers can
 * reach the app logo, name, details list, timer, token text and guidelines without doing their own
 * lookups. Either inflate overload creates the view tree and hands it to bind. bind looks up every
 * required child by id and builds the object through the private constructor, so a binding exists
 * only once all twelve looked-up child views were found. The root FrameLayout is held privately
 * and returned by getRoot.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.AuthyTimer;
import com.zendetra.authy.ui.textviews.TokenTextView;

public final class ActivityShowTransactionDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView appLogo;

  @NonNull
  public final AppCompatTextView appName;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView detailsList;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTimer;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AuthyTimer timer;

  @NonNull
  public final AppCompatTextView txtOtpTitle;

  @NonNull
  public final TokenTextView txtTokenOtp;

  /**
   * Private so that instances come only from bind, after every argument was found; it stores the
   * references as given without checking them.
   */
  private ActivityShowTransactionDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView appLogo, @NonNull AppCompatTextView appName,
      @NonNull FrameLayout container, @NonNull RecyclerView detailsList,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTimer,
      @NonNull Guideline guidelineTop, @NonNull AppCompatTextView message,
      @NonNull AuthyTimer timer, @NonNull AppCompatTextView txtOtpTitle,
      @NonNull TokenTextView txtTokenOtp) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.appName = appName;
    this.container = container;
    this.detailsList = detailsList;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTimer = guidelineTimer;
    this.guidelineTop = guidelineTop;
    this.message = message;
    this.timer = timer;
    this.txtOtpTitle = txtOtpTitle;
    this.txtTokenOtp = txtTokenOtp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowTransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps inflate
    // from attaching; with true it would return parent rather than the new root, and bind would
    // look in the wrong tree. Attaching is done by hand below when requested, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_show_transaction_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowTransactionDetailBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Each lookup sets id first and breaks out of this labelled block on null, skipping the
    // return, so control reaches the exception code with id naming the first missing view in this
    // order. For example, if app_logo is found but app_name is not, id holds R.id.app_name at the
    // break.
    missingId: {
      id = R.id.app_logo;
      AppCompatImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.app_name;
      AppCompatTextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      // The root doubles as the container field; a root that is not a FrameLayout raises
      // ClassCastException here instead of the missing-view exception.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.details_list;
      RecyclerView detailsList = ViewBindings.findChildViewById(rootView, id);
      if (detailsList == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_timer;
      Guideline guidelineTimer = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTimer == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.timer;
      AuthyTimer timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.txtOtpTitle;
      AppCompatTextView txtOtpTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtOtpTitle == null) {
        break missingId;
      }

      id = R.id.txtTokenOtp;
      TokenTextView txtTokenOtp = ViewBindings.findChildViewById(rootView, id);
      if (txtTokenOtp == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null.
      return new ActivityShowTransactionDetailBinding((FrameLayout) rootView, appLogo, appName,
          container, detailsList, guidelineBottom, guidelineEnd, guidelineStart, guidelineTimer,
          guidelineTop, message, timer, txtOtpTitle, txtTokenOtp);
    }
    // The local String can share the label's name because labels live in their own namespace;
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
