/*
 * Binds the token list layout: a RelativeLayout root with a RecyclerView of tokens, an empty-state
 * text and a SlidingLayer. The inflate overloads produce the root and pass it to bind. bind looks
 * up the three children by id and casts the root for viewTokensList. It either returns a fully
 * populated binding or throws, naming the first absent id.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.SlidingLayer;

public final class ViewTokensListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listViewTokens;

  @NonNull
  public final TextView noTokensFound;

  @NonNull
  public final SlidingLayer slidingLayer;

  /**
   * The root itself, filled by cast in bind.
   */
  @NonNull
  public final RelativeLayout viewTokensList;

  private ViewTokensListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView listViewTokens, @NonNull TextView noTokensFound,
      @NonNull SlidingLayer slidingLayer, @NonNull RelativeLayout viewTokensList) {
    this.rootView = rootView;
    this.listViewTokens = listViewTokens;
    this.noTokensFound = noTokensFound;
    this.slidingLayer = slidingLayer;
    this.viewTokensList = viewTokensList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTokensListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTokensListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's root rather than the parent; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_tokens_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTokensListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The checks run in the order listViewTokens, noTokensFound, slidingLayer, and the first
      // missing one is reported.
      id = R.id.listViewTokens;
      RecyclerView listViewTokens = ViewBindings.findChildViewById(rootView, id);
      if (listViewTokens == null) {
        break missingId;
      }

      id = R.id.noTokensFound;
      TextView noTokensFound = ViewBindings.findChildViewById(rootView, id);
      if (noTokensFound == null) {
        break missingId;
      }

      id = R.id.slidingLayer;
      // SlidingLayer is an app view class; a view of another class under this id throws
      // ClassCastException on assignment instead of being reported as missing.
      SlidingLayer slidingLayer = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayer == null) {
        break missingId;
      }

      // The cast runs after all lookups, so a missing child is reported before a wrong root type;
      // a root that is not a RelativeLayout then throws ClassCastException.
      RelativeLayout viewTokensList = (RelativeLayout) rootView;

      return new ViewTokensListBinding((RelativeLayout) rootView, listViewTokens, noTokensFound,
          slidingLayer, viewTokensList);
    }
    // If only slidingLayer is missing, id is R.id.slidingLayer and the message ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
