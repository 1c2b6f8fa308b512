/*
 * Connects an AccountsFragment to the views of an already inflated layout and later undoes that
 * link. The constructor looks up each required view under the given root and stores it in a
 * fragment field. For two of the views it also installs click listeners that call fragment
 * methods, and it keeps its own references to those views so unbind can detach the listeners.
 * unbind clears every field and listener and may run only once.
 */
package com.zendetra.authy.activities.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.common.RecyclerViewEmptySupport;

public class AccountsFragment_ViewBinding implements Unbinder {
  private AccountsFragment target;

  private View changePasswordRowView;

  private View btnAddAccountView;

  public AccountsFragment_ViewBinding(final AccountsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error quoting this description when the id is missing from
    // source. The layout must therefore contain every id bound here.
    view = Utils.findRequiredView(source, R.id.backup_change_password_section, "field 'changePasswordRow' and method 'onChangePassword'");
    target.changePasswordRow = view;
    changePasswordRowView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap does not call onChangePassword twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePassword();
      }
    });
    target.onOffButton = Utils.findRequiredViewAsType(source, R.id.btnToggleBackups, "field 'onOffButton'", SwitchCompat.class);
    target.backupPasswordDateView = Utils.findRequiredViewAsType(source, R.id.backup_password_date, "field 'backupPasswordDateView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAddAccount, "field 'btnAddAccount' and method 'onAddAccount'");
    target.btnAddAccount = view;
    btnAddAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddAccount();
      }
    });
    target.tokensList = Utils.findRequiredViewAsType(source, R.id.listViewTokens, "field 'tokensList'", RecyclerViewEmptySupport.class);
    target.listContainer = Utils.findRequiredViewAsType(source, R.id.listContainer, "field 'listContainer'", RelativeLayout.class);
    target.backupKeyInfoTooltip = Utils.findRequiredViewAsType(source, R.id.backup_key_info_tooltip, "field 'backupKeyInfoTooltip'", ImageView.class);
    target.composeView = Utils.findRequiredViewAsType(source, R.id.compose_view, "field 'composeView'", ComposeView.class);
  }

  @Override
  public void unbind() {
    AccountsFragment target = this.target;
    // A second unbind call throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changePasswordRow = null;
    target.onOffButton = null;
    target.backupPasswordDateView = null;
    target.btnAddAccount = null;
    target.tokensList = null;
    target.listContainer = null;
    target.backupKeyInfoTooltip = null;
    target.composeView = null;

    // Listeners are removed through the views kept by this object, because the fragment's own
    // fields were nulled just above.
    changePasswordRowView.setOnClickListener(null);
    changePasswordRowView = null;
    btnAddAccountView.setOnClickListener(null);
    btnAddAccountView = null;
  }
}
