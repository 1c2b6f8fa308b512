/*
 * Base for objects that own a view tree and its Butter Knife bindings. One inflate path inflates a
 * layout resource; the other binds against an activity's existing window. Both paths set the view,
 * bind the fields, mark the holder inflated and then call postInflate, in that order, so
 * subclasses see bound fields and isInflated is already true. init and finish are empty hooks.
 */
package com.zendetra.authy.ui.viewholders;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

public class ViewHolder {

  protected Context context;
  private boolean inflated;
  private View view;

  public ViewHolder(Context context) {
    this.context = context;
  }

  public View inflate(int resource) {
    return inflate(context, resource);
  }

  public View inflate(Context context, int resource) {
    // Because the parent is null, the layout's root params are not applied; the caller attaches
    // the returned view where it is needed.
    view = LayoutInflater.from(context).inflate(resource, null);
    ButterKnife.bind(this, view);
    inflated = true;
    postInflate();

    return view;
  }

  public View inflate(Activity activity) {
    view = activity.getWindow().getDecorView();
    // This path binds against the activity itself, so the fields resolve from its content rather
    // than from a newly inflated tree.
    ButterKnife.bind(this, activity);
    inflated = true;
    postInflate();

    return view;
  }

  public View getView() {
    return view;
  }

  protected boolean isInflated() {
    return inflated;
  }

  /**
   * Called after views are bound
   */
  public void postInflate() {
  }

  public void init() {
  }

  public void finish() {
  }
}
