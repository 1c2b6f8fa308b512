/*
 * Hosts a three-page settings screen: a ViewPager fed by SettingsTabsAdapter with user info,
 * external accounts and devices pages, driven by a PagerSlidingTabStrip. On create it processes
 * any push-notification intent, binds views and asks SettingsViewModel whether a flexible in-app
 * update exists. If one does, it shows a reminder snackbar whose action starts the update through
 * the view model's AppUpdateResult LiveData. On each resume it syncs devices, requests user info
 * from the account API (saving it to UserInfoStorage on success) and jumps to the page named by
 * the TabToShow extra. Callers build the launch intent with getIntent(Context, TabToShow).
 */
package com.zendetra.authy.activities.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendetra.authy.R;
import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.extensions.ActivityExtensionsKt;
import com.zendetra.authy.models.DevicesCollection;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.data.UserInfo;
import com.zendetra.authy.presentation.settings.SettingsViewModel;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.ui.PagerSlidingTabStrip;
import com.zendetra.authy.ui.common.FlexibleUpdateReminderView;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.PushNotificationIntentProcessor;
import com.google.android.play.core.ktx.AppUpdateResult;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import retrofit2.Callback;

@AndroidEntryPoint
public class SettingsActivity extends Hilt_SettingsActivity implements ActionBar.TabListener {
    /**
     * Intent extra key whose value is a serialized TabToShow; onResume reads it to pick the page
     * to show.
     */
    public static final String EXTRA_TAB = "extras.settings_activity.tab";

    /**
     * Filled by injectMembers, which runs during super.onCreate, so none of these injected fields
     * can be used earlier in onCreate.
     */
    @Inject UserIdProvider userIdStorage;
    @Inject UserInfoStorage userInfoStorage;
    @Inject AccountApi usersApi;
    @Inject DevicesCollection devicesStorage;
    @Inject PushNotificationIntentProcessor pushNotificationIntentProcessor;
    @Inject ViewModelProvider.Factory viewModelFactory;

    /**
     * Assigned by ButterKnife.bind in onCreate through SettingsActivity_ViewBinding, which throws
     * if the layout lacks any of these ids.
     */
    @BindView(R.id.pager) ViewPager viewPager;
    @BindView(R.id.tabs) PagerSlidingTabStrip pagerSlidingTabStrip;
    @BindView(R.id.container) ViewGroup container;

    private FragmentPagerAdapter pagerAdapter;
    /**
     * Request code handed to startFlexibleUpdate and matched again in onActivityResult to
     * recognise that flow's result.
     */
    private final Integer REQ_CODE_FLEXIBLE_UPDATE = 101;
    private SettingsViewModel settingsViewModel;
    /**
     * Latest LiveData from getAppUpdateResult, kept so that initiateFlexibleUpdate can remove its
     * observer before replacing it.
     */
    private LiveData<AppUpdateResult> appUpdateResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTitle(R.string.menu_settings);
        // Window features must be requested before setContentView, which comes later in this
        // method.
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        ActivityHelper.setApplicationContext(getApplication());
        // Injection happens inside this call, so the injected processor on the next line is first
        // usable here.
        super.onCreate(savedInstanceState);
        pushNotificationIntentProcessor.processNotificationIntent(getIntent());
        setContentView(R.layout.settings_main);

        // Binding must follow setContentView, since it looks up the pager, tabs and container in
        // the inflated layout.
        ButterKnife.bind(this);
        ActivityExtensionsKt.supportEdgeToEdge(this, getColor(R.color.new_primary), false);
        pagerAdapter = new SettingsTabsAdapter(this, getSupportFragmentManager());

        // The tab strip reads its pages and titles from the pager's adapter, so the adapter is set
        // first.
        viewPager.setAdapter(pagerAdapter);
        pagerSlidingTabStrip.setViewPager(viewPager);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);
        }

        // The view model must exist before checkAndShowUpdateBanner, which observes its update
        // availability.
        settingsViewModel = new ViewModelProvider(this, viewModelFactory).get(SettingsViewModel.class);
        checkAndShowUpdateBanner();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 signals that the in-app update flow failed
        if (requestCode == REQ_CODE_FLEXIBLE_UPDATE && resultCode == 1) {
            settingsViewModel.trackInAppFlexibleFlowFailed();
        }
    }

    /**
     * Observes for the activity's lifetime; each true emission shows a new reminder, and false
     * emissions show nothing.
     */
    private void checkAndShowUpdateBanner() {
        settingsViewModel.isFlexibleUpdateAvailable().observe(this, isAvailable -> {
            if (isAvailable) {
                // The action lambda returns Unit.INSTANCE because it is a Kotlin function type
                // called from Java; it starts the update and then dismisses the snackbar.
                FlexibleUpdateReminderView.Companion.make(container,
                        (snackbar) -> {
                            initiateFlexibleUpdate();
                            snackbar.dismiss();
                            return Unit.INSTANCE;
                        }
                ).show();
            }
        });
    }

    /**
     * Records the dialog interaction, then subscribes to a fresh update result. Only an Available
     * result starts the flexible update and is tracked as started; any other result type is
     * ignored.
     */
    public void initiateFlexibleUpdate() {
        settingsViewModel.trackInAppFlexibleFlowDialogInteraction();
        // getAppUpdateResult returns a new LiveData on each call, so the previous one is kept to
        // drop its observer.
        if (appUpdateResult != null) {
            appUpdateResult.removeObservers(this);
        }
        appUpdateResult = settingsViewModel.getAppUpdateResult();
        appUpdateResult.observe(this, result -> {
            if (result instanceof AppUpdateResult.Available) {
                ((AppUpdateResult.Available) result)
                        .startFlexibleUpdate(this, REQ_CODE_FLEXIBLE_UPDATE);
                settingsViewModel.trackInAppFlexibleFlowStarted();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a child screen refreshes both devices and user
        // info.
        devicesStorage.sync();
        usersApi.getUserInfo(userIdStorage.getId(), MasterApp.getDeviceId()).enqueue(getUserInfoCallback());
        // The extra is read again on every resume. For example, with devices (index 2) in the
        // intent, the pager goes back to page 2 each time the activity resumes, even after the
        // user has switched to another tab.
        if (getIntent() != null && getIntent().getSerializableExtra(EXTRA_TAB) != null) {
            TabToShow tabToShow = ((TabToShow)getIntent().getSerializableExtra(EXTRA_TAB));
            viewPager.setCurrentItem(tabToShow.getIndex());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityHelper.setApplicationContext(getApplication());
    }

    /**
     * On failure nothing is saved, so the previously stored user info remains.
     */
    private Callback<UserInfo> getUserInfoCallback() {
        return new DefaultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                userInfoStorage.save(userInfo);
            }

            @Override
            public void onFail(Throwable t) {
            }
        };
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the activity, yet the item is still passed to the superclass, and its result
        // is returned.
        if (item.getItemId() == android.R.id.home) { finish(); }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Maps an ActionBar tab position directly to the pager page with the same index.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    /**
     * Builds the launch intent, storing the enum as a Serializable extra under EXTRA_TAB.
     */
    public static Intent getIntent(Context context, TabToShow tabToShow) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra(EXTRA_TAB, tabToShow);
        return intent;
    }

    /**
     * Each index must match the fragment order in SettingsTabsAdapter: 0 UserInfoFragment, 1
     * AccountsFragment, 2 DevicesFragment.
     */
    public enum TabToShow {
        userInfo(0),
        externalAccount(1),
        devices(2);

        private int index;

        TabToShow(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * Creates the three fragments once, in its constructor, and returns those same instances for
     * their positions; a position outside 0 to 2 makes List.get throw.
     */
    protected static class SettingsTabsAdapter extends FragmentPagerAdapter {
        private Context context;
        private List<Fragment> tabs;

        private SettingsTabsAdapter(Context context, FragmentManager fm) {
            super(fm);
            this.context = context;
            this.tabs = Arrays.asList(new UserInfoFragment(), new AccountsFragment(), new DevicesFragment());
        }

        @Override
        public Fragment getItem(int position) {
            return tabs.get(position);
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Title order must stay aligned with the fragment list built in the constructor.
            List<Integer> titleIds = Arrays.asList(R.string.tab_account_info_account_info,
                    R.string.tab_external_accounts_external_accounts,
                    R.string.tab_multi_device_devices);

            return context.getString(titleIds.get(position));
        }
    }
}
