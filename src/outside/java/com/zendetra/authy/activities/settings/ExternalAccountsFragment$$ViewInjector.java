/*
 * Binds four views from an inflated source to the fragment's fields and routes clicks on the
 * backups toggle to onBackupsToggleClicked. reset clears those fields again. findRequiredView
 * receives a description naming the field, which it reports if the id is absent.
 */
package com.zendetra.authy.activities.settings;

import android.view.View;

import butterknife.ButterKnife;

import com.zendetra.authy.R;

public class ExternalAccountsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zendetra.authy.activities.settings.ExternalAccountsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backup_change_password_section, "field 'changePasswordRow'");
    target.changePasswordRow = view;
    view = finder.findRequiredView(source, R.id.backup_list, "field 'listViewBackups'");
    target.listViewBackups = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.backup_enable_row_toggle_button, "field 'onOffButton' and method 'onBackupsToggleClicked'");
    target.onOffButton = (android.widget.ToggleButton) view;
    // The cast on the line above has already checked that this view is a ToggleButton. The
    // listener captures the final target, so each click calls that same fragment instance.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onBackupsToggleClicked((android.widget.ToggleButton) android.widget.ToggleButton.class.cast(p0));
        }
      });
    view = finder.findRequiredView(source, R.id.backup_separator_line_grey, "field 'separatorLine'");
    target.separatorLine = view;
  }

  /**
   * Nulls only the four fields. The click listener set in inject stays attached to the toggle
   * view.
   */
  public static void reset(com.zendetra.authy.activities.settings.ExternalAccountsFragment target) {
    target.changePasswordRow = null;
    target.listViewBackups = null;
    target.onOffButton = null;
    target.separatorLine = null;
  }
}
