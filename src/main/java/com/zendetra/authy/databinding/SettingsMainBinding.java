/*
 * Wraps the settings main layout, a LinearLayout holding a ViewPager and a PagerSlidingTabStrip.
 * The root is exposed twice, through getRoot and as container, while bind looks up pager and then
 * tabs and throws naming whichever is missing first. Callers therefore get a binding only when
 * both paging views exist.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.PagerSlidingTabStrip;

public final class SettingsMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  private SettingsMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ViewPager pager, @NonNull PagerSlidingTabStrip tabs) {
    this.rootView = rootView;
    this.container = container;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is needed when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.settings_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root itself, cast rather than looked up, so it can never be reported
      // missing and container and getRoot return the same object.
      LinearLayout container = (LinearLayout) rootView;

      // pager is checked before tabs, so if both are absent the message names pager.
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      PagerSlidingTabStrip tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The root is cast again here; a root that is not a LinearLayout already threw at the first
      // cast.
      return new SettingsMainBinding((LinearLayout) rootView, container, pager, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
