/*
 * Binds the backup-row holder's three views by id and routes clicks on the row container to
 * onClickRow. findRequiredView fails with the quoted field or method name if the view is absent.
 * reset clears only the three view fields; the click listener stays attached.
 */
package com.zendetra.authy.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zendetra.authy.R;

public class AuthenticatorBackupsAdapter$AuthenticatorBackupAdapterViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AuthenticatorBackupsAdapter.AuthenticatorBackupAdapterViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.horizontal_text_state, "field 'horizontalTxtState'");
    target.horizontalTxtState = (TextView) view;
    view = finder.findRequiredView(source, R.id.backup_item_row_app_name, "field 'txtAppName'");
    target.txtAppName = (TextView) view;
    view = finder.findRequiredView(source, R.id.backup_item_row_icon, "field 'imgIcon'");
    target.imgIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.containerBackupRow, "method 'onClickRow'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one tap opens one screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickRow();
      }
      });
  }

  public static void reset(AuthenticatorBackupsAdapter.AuthenticatorBackupAdapterViewHolder target) {
    target.horizontalTxtState = null;
    target.txtAppName = null;
    target.imgIcon = null;
  }
}
