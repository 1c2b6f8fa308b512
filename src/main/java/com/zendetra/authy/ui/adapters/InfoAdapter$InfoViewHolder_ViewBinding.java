/*
 * Binds InfoAdapter.InfoViewHolder's two text fields to a row's views and nulls them on unbind.
 * The ids are crossed: txtName comes from txtSubtitle and txtValue from txtTitle, as in the
 * holder's annotations.
 */
package com.zendetra.authy.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendetra.authy.R;

// Generated code from Butter Knife. Do not modify!
public class InfoAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  private InfoAdapter.InfoViewHolder target;

  public InfoAdapter$InfoViewHolder_ViewBinding(InfoAdapter.InfoViewHolder target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtSubtitle, "field 'txtName'", TextView.class);
    target.txtValue = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtValue'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoAdapter.InfoViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtValue = null;
  }
}
