/*
 * Binds the bell_badge layout: a ConstraintLayout root holding an image button and a text view for
 * a count. inflate builds the tree and passes it to bind. bind looks up both children by id and
 * throws a NullPointerException naming the first one absent, so a returned binding always has both
 * fields set.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;

public final class BellBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton bell;

  @NonNull
  public final AppCompatTextView requestsCount;

  private BellBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton bell, @NonNull AppCompatTextView requestsCount) {
    this.rootView = rootView;
    this.bell = bell;
    this.requestsCount = requestsCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BellBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BellBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root rather than parent; parent still supplies layout
    // params, and the root is attached below only on request.
    View root = inflater.inflate(R.layout.bell_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BellBadgeBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // A null lookup breaks out of this block to the exception code with id still holding the
    // failed lookup's id; if bell exists but requests_count does not, the message names
    // requests_count.
    missingId: {
      id = R.id.bell;
      AppCompatImageButton bell = ViewBindings.findChildViewById(rootView, id);
      if (bell == null) {
        break missingId;
      }

      id = R.id.requests_count;
      AppCompatTextView requestsCount = ViewBindings.findChildViewById(rootView, id);
      if (requestsCount == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups succeed.
      return new BellBadgeBinding((ConstraintLayout) rootView, bell, requestsCount);
    }
    // getResourceName maps the int id to a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
