package com.zendetra.authy.activities.hit;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.PagerSlidingTabStrip;

/**
 * Finds the pager and tab-strip views in the activity's view tree and assigns them to its fields;
 * unbind clears them again.
 */
public class TransactionsListActivity_ViewBinding implements Unbinder {
  private TransactionsListActivity target;

  public TransactionsListActivity_ViewBinding(TransactionsListActivity target) {
    // With no source view given, the lookup uses the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public TransactionsListActivity_ViewBinding(TransactionsListActivity target, View source) {
    this.target = target;

    // A required lookup; it fails if the view is missing or has a different type, so a layout
    // without pager or tabs cannot be bound.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.pagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'pagerSlidingTabStrip'", PagerSlidingTabStrip.class);
  }

  @Override
  public void unbind() {
    TransactionsListActivity target = this.target;
    // A second unbind throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.pagerSlidingTabStrip = null;
  }
}
