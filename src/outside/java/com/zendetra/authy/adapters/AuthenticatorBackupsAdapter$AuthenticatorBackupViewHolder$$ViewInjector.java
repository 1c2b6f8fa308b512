/*
 * Binds a backup row's holder to its views and wires three clicks: the delete and undelete buttons
 * call onDelete and onUndelete, and the row container calls onClickRow. The container is looked up
 * only to attach its listener and is not stored on the holder. A missing id makes the lookup fail,
 * naming the quoted field or method. reset nulls the five stored views.
 */
package com.zendetra.authy.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.textviews.FontFitTextView;

/**
 * {@link butterknife.ButterKnife.ViewInjector ViewInjector} for {@link com.zendetra.authy.adapters.AuthenticatorBackupsAdapter.AuthenticatorBackupViewHolder AuthenticatorBackupsAdapter$AuthenticatorBackupViewHolder&lt;T&gt;}.
 */
public class AuthenticatorBackupsAdapter$AuthenticatorBackupViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AuthenticatorBackupsAdapter.AuthenticatorBackupViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onDelete'");
    target.btnDelete = (Button) view;

    // The anonymous listener keeps a reference to target, so this button calls into the same
    // holder for as long as it holds the listener.
    view.setOnClickListener(
      new View.OnClickListener() {
      @Override public void onClick(android.view.View p0) {
        target.onDelete();
      }
      });
    view = finder.findRequiredView(source, R.id.btnUndelete, "field 'btnUndelete' and method 'onUndelete'");
    target.btnUndelete = (Button) view;

    view.setOnClickListener(
      new View.OnClickListener() {
      @Override public void onClick(android.view.View p0) {
        target.onUndelete();
      }
      });
    view = finder.findRequiredView(source, R.id.vertical_text_state, "field 'txtState'");
    target.txtState = (TextView) view;

    view = finder.findRequiredView(source, R.id.backup_item_row_app_name, "field 'txtAppName'");
    target.txtAppName = (FontFitTextView) view;

    view = finder.findRequiredView(source, R.id.backup_item_row_icon, "field 'imgIcon'");
    target.imgIcon = (ImageView) view;

    // This id has only a method binding, so nothing is assigned to the holder.
    view = finder.findRequiredView(source, R.id.containerBackupRow, "method 'onClickRow'");

    view.setOnClickListener(
      new View.OnClickListener() {
      @Override public void onClick(android.view.View p0) {
        target.onClickRow();
      }
      });
  }

  public static void reset(AuthenticatorBackupsAdapter.AuthenticatorBackupViewHolder target) {
    target.btnDelete = null;
    target.btnUndelete = null;
    target.txtState = null;
    target.txtAppName = null;
    target.imgIcon = null;
  }
}
