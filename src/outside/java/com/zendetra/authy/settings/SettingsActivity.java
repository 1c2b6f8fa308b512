/*
 * Hosts the settings screen as action bar tabs that swap one shared container between fragments
 * built once in onCreate. On each resume it asks LockManager whether a token is due. If the app or
 * the settings screen is also protected, it launches UnlockAppActivity, and a non-OK result from
 * that screen closes this one. Each resume also requests the device list and user info from the
 * server, and their callbacks write the replies into local storage that the fragments read. An
 * optional TabToShow extra, set through the static getIntent factory, picks which tab is selected
 * after every resume.
 */
package com.zendetra.authy.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.Tab;
import com.actionbarsherlock.app.ActionBar.TabListener;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.zendetra.authy.R;
import com.zendetra.authy.UnlockAppActivity;
import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.Device;
import com.zendetra.authy.models.DeviceListResponse;
import com.zendetra.authy.models.LockManager;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.UserInfo;
import com.zendetra.authy.storage.DevicesStorage;
import com.zendetra.authy.storage.UserIdStorage;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.Logger;

import java.util.List;

public class SettingsActivity extends SherlockFragmentActivity implements TabListener {
    /**
     * Intent extra key holding a TabToShow value; it is written by getIntent(Context, TabToShow)
     * and read back in onResume.
     */
    public static final String EXTRA_TAB = "extras.settings_activity.tab";
    
    private DevicesStorage devicesStorage;
    /**
     * The fragments are created once in onCreate and reused on every tab switch, so each replace
     * call shows the same instance for as long as this activity lives.
     */
    private MultiDeviceFragment devicesFragment;
    private UserInfoFragment UserInfoFragment;
    private BackupsFragment backupsFragment;
    private HitAccountsFragment hitAccountsFragment;
    private Tab tabAccountInfo;
    private Tab tabExternalAccounts;
    private Tab tabMultiDevice;
    private Tab tabHit;
    
    /**
     * Tabs a caller can request through EXTRA_TAB; onResume maps userInfo and externalAccount to
     * their own tabs and sends every other value to the multi-device tab.
     */
    public enum TabToShow {
        externalAccount,userInfo,devices;
    } 
    private UserInfoStorage userInfoStorage;
    private UserIdStorage userIdStorage;
    private AccountApi usersApi;
    private DevicesApi devicesApi;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTitle(R.string.menu_settings);
        ActivityHelper.setApplicationContext(getApplication());
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_main);
        
        backupsFragment = new BackupsFragment();
        UserInfoFragment = new UserInfoFragment();
        devicesFragment = new MultiDeviceFragment();
        hitAccountsFragment = new HitAccountsFragment();
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        
        //logo to action bar:
        actionBar.setLogo(R.drawable.authy_topbar_symbol);
        actionBar.setDisplayHomeAsUpEnabled(true);
        
        // Tabs are added in this order, and onTabSelected and onTabUnselected dispatch on tab
        // position, so positions 0, 1 and 2 mean account info, external accounts and devices;
        // reordering these blocks changes that mapping.
        tabAccountInfo = actionBar.newTab();
        tabAccountInfo.setTabListener(this);
        // Each custom tab layout must contain imgTabIcon and txtTabName, because setIcon and
        // setTextColor look those views up on every selection change.
        tabAccountInfo.setCustomView(R.layout.tab_account_info);
        actionBar.addTab(tabAccountInfo);
        
        tabExternalAccounts = actionBar.newTab();
        tabExternalAccounts.setTabListener(this);
        tabExternalAccounts.setCustomView(R.layout.tab_external_accounts);
        actionBar.addTab(tabExternalAccounts);
        

        tabMultiDevice = actionBar.newTab();
        tabMultiDevice.setTabListener(this);
        tabMultiDevice.setCustomView(R.layout.tab_multi_device);
        actionBar.addTab(tabMultiDevice);

        tabHit = actionBar.newTab();
        tabHit.setTabListener(this);
        tabHit.setCustomView(R.layout.tab_transactions);

        devicesStorage = new DevicesStorage(this);
        userInfoStorage = new UserInfoStorage(this);
        userIdStorage = new UserIdStorage(this);
        
        usersApi =  ApiContainer.get().getUsersApi();
        devicesApi =  ApiContainer.get().getDevicesApi();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        LockManager lockManager = LockManager.getInstance(this);
        // The unlock screen is launched only when a token is due and either the whole app or the
        // settings screen is protected; request code 17 is matched again in onActivityResult.
        if(lockManager.mustAskToken()) {
            if(lockManager.isProtectingApp() || lockManager.isSettingsLocked()) {
                Intent intent = new Intent(this, UnlockAppActivity.class);
                startActivityForResult(intent, 17);
            }
        }
        
        // Both requests are sent on every resume; their callbacks only persist the replies, and
        // the fragments see the new data through storage rather than through these calls.
        devicesApi.getDevicesList(userIdStorage.getId(), getDeviceListCallback());
        usersApi.getUserInfo(userIdStorage.getId(), MasterApp.getDeviceId(), getUserInfoCallback());
        
        // The extra stays on the activity's intent, so the requested tab is reselected on every
        // resume, not only the first one.
        if(getIntent() != null && getIntent().getSerializableExtra(EXTRA_TAB) != null){
            TabToShow tab = (TabToShow) getIntent().getSerializableExtra(EXTRA_TAB);
            if(TabToShow.userInfo.equals(tab)){
                getSupportActionBar().selectTab(tabAccountInfo);
            } else if(TabToShow.externalAccount.equals(tab)){
                getSupportActionBar().selectTab(tabExternalAccounts);
            } else {
                // Reached for devices, the only remaining enum value.
                getSupportActionBar().selectTab(tabMultiDevice);
            }
        }
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        ActivityHelper.setApplicationContext(getApplication());
    }

    private retrofit.Callback<UserInfo> getUserInfoCallback() {
        return new DefaultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo response) {
                // Saving through UserInfoStorage is the only way this reply reaches the screen,
                // since UserInfoFragment reads from storage on resume and listens for its own
                // storage's changes.
                userInfoStorage.save(response);
            }

            // Failures are ignored; whatever was stored earlier stays in place and is still shown.
            @Override
            public void onFail(Throwable error) {
            }

        };
    }
    
    private retrofit.Callback<DeviceListResponse> getDeviceListCallback() {
        return new DefaultCallback<DeviceListResponse>() {
            @Override
            public void onSuccess(DeviceListResponse response) {
                // Only the device list is kept; the devices tab reads it back through
                // getCachedDevices when it is selected.
                devicesStorage.save(response.getDeviceList());
            }


            @Override
            public void onFail(Throwable error) {
            }
        };
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate closes this screen; the event is still passed on to the
        // superclass afterwards.
        if(item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onTabSelected(Tab tab, FragmentTransaction ft) {
        Logger.log("Tab selected: %d", tab.getPosition());
        setTextColor(tab,R.color.tab_selected_text);

        switch(tab.getPosition()) {
            case 0:
                ft.replace(R.id.tab_view, UserInfoFragment);
                setIcon(tab,R.drawable.account_icon_blue);
                break;
            case 1:
                ft.replace(R.id.tab_view, backupsFragment);
                setIcon(tab,R.drawable.ext_accounts_icon_blue);
                break;
            case 2:
                // The devices fragment is refilled from the cached list each time its tab opens,
                // so it shows what the last successful device-list reply saved, even before the
                // current request returns.
                devicesFragment.updateDevices(getCachedDevices());
                ft.replace(R.id.tab_view, devicesFragment);
                setIcon(tab,R.drawable.devices_tab_icon_blue);
                break;
            case 3:
                ft.replace(R.id.tab_view, hitAccountsFragment);
                setIcon(tab,R.drawable.transactions_tab_blue);
                break;
        }
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onTabUnselected(Tab tab, FragmentTransaction ft) {
        Logger.log("Tab unselected: %d", tab.getPosition());
        setTextColor(tab,R.color.tab_unselected_text);
        // Restores the non-highlighted icon for each known position; for an unknown position only
        // the text color is reset.
        switch(tab.getPosition()) {
            case 0:
                setIcon(tab,R.drawable.account_icon);
                break;
            case 1:
                setIcon(tab,R.drawable.ext_accounts_icon);
                break;
            case 2:
                setIcon(tab,R.drawable.devices_tab_icon);
                break;
            case 3:
                setIcon(tab,R.drawable.transactions_tab_black);
                break;
            default:
        }
    }
    
    private void setIcon(Tab tab,int iconRes){
        // Requires the tab to have a custom view containing imgTabIcon, as set up in onCreate.
        ImageView imageView = (ImageView)tab.getCustomView().findViewById(R.id.imgTabIcon);
        imageView.setImageResource(iconRes);
    }

    private void setTextColor(Tab tab,int colorId ) {
        // colorId is a color resource id and is resolved to an actual color value before it is
        // applied to the tab label.
        int color = getResources().getColor(colorId);
        TextView txtTabName = (TextView)tab.getCustomView().findViewById(R.id.txtTabName);
        txtTabName.setTextColor(color);
    }

    @Override
    public void onTabReselected(Tab tab, FragmentTransaction ft) {
        Logger.log("Tab reselected: %d", tab.getPosition());
    }

    private List<Device> getCachedDevices() {
        return devicesStorage.load();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Leaving the unlock screen without RESULT_OK, for example by pressing back, closes
        // settings too, so the settings content stays hidden while the lock is unsatisfied.
        if(requestCode == 17 && resultCode != RESULT_OK) {
           finish();
        }
    }
    
    /**
     * Public with a single View parameter so a layout can bind it directly as an onClick handler.
     */
    public void goToProtectionPinConfig(View view) {
        Intent intent = new Intent(this, ProtectionPinConfigActivity.class);
        startActivity(intent);
    }
    
    /**
     * Builds the intent other screens use to open settings on a chosen tab; the enum travels as a
     * Serializable extra and is read back in onResume.
     */
    public static Intent getIntent(Context context, TabToShow tab) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        
        return intent;
    }

}
