/*
 * Wraps the accounts tab layout, a LinearLayout with backup controls and texts, an add button, a
 * backups switch, a ComposeView, an empty-state view and a token list of type
 * RecyclerViewEmptySupport inside a list container. Both inflate overloads route to bind, which
 * checks all twelve children in declaration order and throws at the first missing one, naming it.
 * Every field of a returned binding is therefore non-null, and the views are looked up once at
 * bind time rather than on each use.
 */
package com.zendetra.authy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.common.RecyclerViewEmptySupport;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class TabAccountsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backupBackupsText;

  @NonNull
  public final LinearLayout backupChangePasswordSection;

  @NonNull
  public final TextView backupChangePasswordText;

  @NonNull
  public final TextView backupChangePasswordTextDescription;

  @NonNull
  public final ImageView backupKeyInfoTooltip;

  @NonNull
  public final TextView backupPasswordDate;

  @NonNull
  public final FloatingActionButton btnAddAccount;

  @NonNull
  public final SwitchCompat btnToggleBackups;

  @NonNull
  public final ComposeView composeView;

  /**
   * Typed as plain View, so the layout may use any view type under this id.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final RelativeLayout listContainer;

  @NonNull
  public final RecyclerViewEmptySupport listViewTokens;

  /**
   * Stores the views found by bind; being private, it is reached only after all twelve lookups
   * have succeeded.
   */
  private TabAccountsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backupBackupsText,
      @NonNull LinearLayout backupChangePasswordSection,
      @NonNull TextView backupChangePasswordText,
      @NonNull TextView backupChangePasswordTextDescription,
      @NonNull ImageView backupKeyInfoTooltip, @NonNull TextView backupPasswordDate,
      @NonNull FloatingActionButton btnAddAccount, @NonNull SwitchCompat btnToggleBackups,
      @NonNull ComposeView composeView, @NonNull View emptyView,
      @NonNull RelativeLayout listContainer,
      @NonNull RecyclerViewEmptySupport listViewTokens) {
    this.rootView = rootView;
    this.backupBackupsText = backupBackupsText;
    this.backupChangePasswordSection = backupChangePasswordSection;
    this.backupChangePasswordText = backupChangePasswordText;
    this.backupChangePasswordTextDescription = backupChangePasswordTextDescription;
    this.backupKeyInfoTooltip = backupKeyInfoTooltip;
    this.backupPasswordDate = backupPasswordDate;
    this.btnAddAccount = btnAddAccount;
    this.btnToggleBackups = btnToggleBackups;
    this.composeView = composeView;
    this.emptyView = emptyView;
    this.listContainer = listContainer;
    this.listViewTokens = listViewTokens;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which dereferences parent, so attachToParent true with a
    // null parent is not allowed.
    View root = inflater.inflate(R.layout.tab_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabAccountsBinding bind(@NonNull View rootView) {
    int id;
    // One labeled block serves twelve checks; id is set before each lookup, so if for example
    // btnAddAccount and listViewTokens were both missing, id is R.id.btnAddAccount at the break
    // and only that name is reported.
    missingId: {
      // The backup section views are looked up first, before the add button, the switch and the
      // list views.
      id = R.id.backup_backups_text;
      TextView backupBackupsText = ViewBindings.findChildViewById(rootView, id);
      if (backupBackupsText == null) {
        break missingId;
      }

      id = R.id.backup_change_password_section;
      // The section layout is bound as well as the texts inside it; all of them are found by
      // searching the root's whole subtree.
      LinearLayout backupChangePasswordSection = ViewBindings.findChildViewById(rootView, id);
      if (backupChangePasswordSection == null) {
        break missingId;
      }

      id = R.id.backup_change_password_text;
      TextView backupChangePasswordText = ViewBindings.findChildViewById(rootView, id);
      if (backupChangePasswordText == null) {
        break missingId;
      }

      id = R.id.backup_change_password_text_description;
      TextView backupChangePasswordTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (backupChangePasswordTextDescription == null) {
        break missingId;
      }

      id = R.id.backup_key_info_tooltip;
      ImageView backupKeyInfoTooltip = ViewBindings.findChildViewById(rootView, id);
      if (backupKeyInfoTooltip == null) {
        break missingId;
      }

      id = R.id.backup_password_date;
      TextView backupPasswordDate = ViewBindings.findChildViewById(rootView, id);
      if (backupPasswordDate == null) {
        break missingId;
      }

      id = R.id.btnAddAccount;
      FloatingActionButton btnAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAccount == null) {
        break missingId;
      }

      id = R.id.btnToggleBackups;
      SwitchCompat btnToggleBackups = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleBackups == null) {
        break missingId;
      }

      // The ComposeView is a required child like the others, so a layout variant without it fails
      // here.
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.listContainer;
      RelativeLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.listViewTokens;
      // The list is looked up last; it and listContainer are both required.
      RecyclerViewEmptySupport listViewTokens = ViewBindings.findChildViewById(rootView, id);
      if (listViewTokens == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new TabAccountsBinding((LinearLayout) rootView, backupBackupsText,
          backupChangePasswordSection, backupChangePasswordText,
          backupChangePasswordTextDescription, backupKeyInfoTooltip, backupPasswordDate,
          btnAddAccount, btnToggleBackups, composeView, emptyView, listContainer, listViewTokens);
    }
    // Reached only through a break, so the message always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
