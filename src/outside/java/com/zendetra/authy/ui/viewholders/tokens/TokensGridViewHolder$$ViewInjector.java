/*
 * Copies the grid screen's views from a source layout into the matching fields of a
 * TokensGridViewHolder, and hooks the copy button to the holder's onCopy method. inject must run
 * before the holder reads any of these fields. reset sets the same fields back to null.
 */
package com.zendetra.authy.ui.viewholders.tokens;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.ProgressIndicator;
import com.zendetra.authy.ui.dnd.DynamicGridView;

public class TokensGridViewHolder$$ViewInjector {
  /**
   * Each lookup goes through ButterKnife's findRequiredView, which raises an error that quotes the
   * description string when the id is absent. So once inject returns, every field it sets is
   * non-null.
   */
  public static void inject(ButterKnife.Finder finder, final com.zendetra.authy.ui.viewholders.tokens.TokensGridViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tokensGrid, "field 'tokensGrid'");
    target.tokensGrid = (DynamicGridView) view;
    view = finder.findRequiredView(source, R.id.progressIndicator, "field 'progressIndicator'");
    target.progressIndicator = (ProgressIndicator) view;
    view = finder.findRequiredView(source, R.id.txtTokenType, "field 'txtTokenType'");
    target.txtTokenType = (TextView) view;
    view = finder.findRequiredView(source, R.id.txtTokenOtp, "field 'txtTokenOtp'");
    target.txtTokenOtp = (TextView) view;
    view = finder.findRequiredView(source, R.id.imgTokenIcon, "field 'imgTokenIcon'");
    target.imgTokenIcon = (ImageView) view;
    // The id and the field differ here: the view with id layoutToken is stored in
    // layoutTokenBackground.
    view = finder.findRequiredView(source, R.id.layoutToken, "field 'layoutTokenBackground'");
    target.layoutTokenBackground = (View) view;
    view = finder.findRequiredView(source, R.id.btnCopy, "field 'btnCopy' and method 'onCopy'");
    target.btnCopy = (ImageView) view;
    // The debouncing listener suppresses repeated clicks in quick succession, so a burst of taps
    // leads to a single onCopy call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onCopy();
        }
      });
  }

  /**
   * Clears exactly the seven fields that inject sets. The click listener stays attached to the
   * button view itself.
   */
  public static void reset(com.zendetra.authy.ui.viewholders.tokens.TokensGridViewHolder target) {
    target.tokensGrid = null;
    target.progressIndicator = null;
    target.txtTokenType = null;
    target.txtTokenOtp = null;
    target.imgTokenIcon = null;
    target.layoutTokenBackground = null;
    target.btnCopy = null;
  }
}
