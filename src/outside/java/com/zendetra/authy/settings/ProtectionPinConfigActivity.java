/*
 * Lets the user turn the protection PIN on or off, choose whether it guards the whole app, and
 * change the PIN, with LockManager holding the real state. updateView reads that state on every
 * resume, sets both toggles and shows or enables the dependent controls only when a PIN is
 * configured. Turning the PIN on opens ChangePinActivity. Turning it off requires unlocking
 * through UnlockAppActivity first, and the PIN is reset only when that screen returns RESULT_OK.
 */
package com.zendetra.authy.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

import com.zendetra.authy.BaseActivity;
import com.zendetra.authy.ChangePinActivity;
import com.zendetra.authy.R;
import com.zendetra.authy.UnlockAppActivity;
import com.zendetra.authy.models.LockManager;
import com.zendetra.authy.util.FontHelper;

public class ProtectionPinConfigActivity extends BaseActivity
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    setTitle(R.string.protection_pin_config_protection_pin);
    super.onCreate(savedInstanceState);

    setContentView(R.layout.protection_pin_config);

    setupUI();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // Refreshing here picks up changes made in the PIN and unlock screens once they return.
    updateView();
  }

  private void updateView()
  {
    LockManager manager = LockManager.getInstance(this);
    ToggleButton togglePinButton = (ToggleButton) findViewById(R.id.toggleProtectionPin);
    togglePinButton.setChecked(manager.isConfigured());

    ToggleButton protectAppButton = (ToggleButton) findViewById(R.id.protectAppButton);
    protectAppButton.setEnabled(manager.isConfigured());
    protectAppButton.setChecked(manager.isProtectingApp());

    View changePinButton = findViewById(R.id.changePinButton);
    changePinButton.setEnabled(manager.isConfigured());

    // Without a PIN, the app-wide section, notice, change-PIN button and both separators are
    // hidden together; with one, they all show.
    if (!manager.isConfigured())
    {
      findViewById(R.id.protectEntireAppSection).setVisibility(View.GONE);
      findViewById(R.id.notice).setVisibility(View.GONE);
      findViewById(R.id.changePinButton).setVisibility(View.GONE);
      findViewById(R.id.line_separator1).setVisibility(View.GONE);
      findViewById(R.id.line_separator2).setVisibility(View.GONE);
    }
    else
    {
      findViewById(R.id.protectEntireAppSection).setVisibility(View.VISIBLE);
      findViewById(R.id.notice).setVisibility(View.VISIBLE);
      findViewById(R.id.changePinButton).setVisibility(View.VISIBLE);
      findViewById(R.id.line_separator1).setVisibility(View.VISIBLE);
      findViewById(R.id.line_separator2).setVisibility(View.VISIBLE);
    }
  }

  /**
   * Called from the layout; the toggle's checked state is the user's new choice, not yet the saved
   * one.
   */
  public void toggleProtectionPin(View v)
  {
    ToggleButton button = (ToggleButton) findViewById(R.id.toggleProtectionPin);
    LockManager manager = LockManager.getInstance(this);

    if (button.isChecked())
    {
      // A new PIN is needed only when none exists; checking the toggle with a PIN already
      // configured changes nothing.
      if (!manager.isConfigured())
      {
        goToChangePinScreen(v);
      }
    }
    else
    {
      if (manager.isConfigured())
      {
        // The request code 19 ties this launch to the check in onActivityResult, and the PIN stays
        // until the unlock screen reports success.
        Intent intent = new Intent(this, UnlockAppActivity.class);
        startActivityForResult(intent, 19);
      }
      else
      {
        // With no PIN configured, the reset runs directly and no unlock is needed.
        disableProtectionPin();
      }
    }
  }

  public void toggleProtectingApp(View v)
  {
    ToggleButton button = (ToggleButton) findViewById(R.id.protectAppButton);
    LockManager manager = LockManager.getInstance(this);

    // The app-wide protection flag simply mirrors the toggle.
    if (button.isChecked())
    {
      manager.setProtectApp(true);
    }
    else
    {
      manager.setProtectApp(false);
    }

  }

  public void goToChangePinScreen(View v)
  {
    Intent intent = new Intent(this, ChangePinActivity.class);
    startActivityForResult(intent, ChangePinActivity.REQUEST_CODE);
  }

  private void setupUI()
  {
    AssetManager assets = getAssets();
    FontHelper.setFont(FontHelper.Font.PROXIMANOVA_REGULARITALIC, 0, findViewById(R.id.notice), assets);
    FontHelper.setFont(FontHelper.Font.MONTSERRAT, 0, findViewById(R.id.protectionPin), assets);
    FontHelper.setFont(FontHelper.Font.MONTSERRAT, 0, findViewById(R.id.protectAppLabel), assets);
    FontHelper.setFont(FontHelper.Font.MONTSERRAT, 0, findViewById(R.id.changePin), assets);
  }

  private void disableProtectionPin()
  {
    LockManager manager = LockManager.getInstance(this);
    manager.resetPin();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == 19)
    {
      if (resultCode == Activity.RESULT_OK)
      {
        // A cancelled or failed unlock leaves the PIN set, and the next onResume checks the toggle
        // again from LockManager.
        disableProtectionPin();
      }
    }
  }

}
