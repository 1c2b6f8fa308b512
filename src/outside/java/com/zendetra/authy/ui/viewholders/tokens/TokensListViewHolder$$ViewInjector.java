/*
 * Binds the token list screen's views to a TokensListViewHolder and later clears them. inject
 * looks up each required view by resource id in the given source, casts it to the field's type and
 * stores it on the target. It then wires the copy button to onCopy through a debouncing click
 * listener. reset nulls the same nine fields so the holder no longer holds its views.
 */
package com.zendetra.authy.ui.viewholders.tokens;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.AuthyTimer;
import com.zendetra.authy.ui.SlidingLayer;
import com.zendetra.authy.ui.dslv.DragSortListView;
import com.shamanland.fab.FloatingActionButton;

public class TokensListViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TokensListViewHolder target, Object source) {
    View view;
    // The description names the field, so ButterKnife's error can say which binding failed when
    // the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.listViewTokens, "field 'listView'");
    target.listView = (DragSortListView) view;
    view = finder.findRequiredView(source, R.id.slidingLayer, "field 'slidingLayer'");
    target.slidingLayer = (SlidingLayer) view;
    view = finder.findRequiredView(source, R.id.txtTokenType, "field 'txtTokenType'");
    target.txtTokenType = (TextView) view;
    view = finder.findRequiredView(source, R.id.txtTokenOtp, "field 'txtTokenOtp'");
    target.txtTokenOtp = (TextView) view;
    view = finder.findRequiredView(source, R.id.imgTokenIcon, "field 'imgTokenIcon'");
    target.imgTokenIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.timer, "field 'timer'");
    target.timer = (AuthyTimer) view;
    view = finder.findRequiredView(source, R.id.layoutToken, "field 'layoutTokenBackground'");
    // layoutToken stays a plain View because only its background color is ever set.
    target.layoutTokenBackground = view;
    view = finder.findRequiredView(source, R.id.txtTokenExpiresIn, "field 'txtTokenExpiresIn'");
    target.txtTokenExpiresIn = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnCopy, "field 'btnCopy' and method 'onCopy'");
    target.btnCopy = (FloatingActionButton) view;
    // The debouncing listener collapses rapid repeat taps, so one burst of clicks runs onCopy
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCopy();
        }
      });
  }

  public static void reset(TokensListViewHolder target) {
    target.listView = null;
    target.slidingLayer = null;
    target.txtTokenType = null;
    target.txtTokenOtp = null;
    target.imgTokenIcon = null;
    target.timer = null;
    target.layoutTokenBackground = null;
    target.txtTokenExpiresIn = null;
    target.btnCopy = null;
  }
}
