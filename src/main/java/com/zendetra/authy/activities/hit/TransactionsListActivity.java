/*
 * Lists a user's approval requests in three swipeable tabs: pending, approved and denied. The
 * accounts come from serial ids in the launch intent or from saved state. Each tab shows requests
 * read from TransactionManager for those accounts. Showing a page or pulling to refresh starts a
 * FetchApprovalRequestsTask. Its callback posts the result to the Otto bus and then redraws the
 * matching tabs. The bus is registered only between onResume and onPause. The current tab's status
 * and the account list are saved across recreation.
 */
package com.zendetra.authy.activities.hit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.NavUtils;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.settings.SettingsActivity;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.database.OneTouchAccountModel;
import com.zendetra.authy.extensions.ActivityExtensionsKt;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.push.FetchApprovalRequestsFailedEvent;
import com.zendetra.authy.models.push.FetchApprovalRequestsFinishedEvent;
import com.zendetra.authy.models.push.FetchApprovalRequestsTask;
import com.zendetra.authy.ui.PagerSlidingTabStrip;
import com.zendetra.authy.ui.ProgressHandler;
import com.zendetra.authy.ui.adapters.ViewPagerAdapter;
import com.zendetra.authy.ui.progress.MaterialProgressHandler;
import com.zendetra.authy.ui.viewholders.hit.TransactionsTab;
import com.zendetra.authy.util.Log;
import com.zendetra.onetouch.models.ApprovalRequest;
import com.zendetra.onetouch.models.ApprovalRequestStatusOption;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class TransactionsListActivity extends Hilt_TransactionsListActivity implements TransactionsTab.Listener, ViewPager.OnPageChangeListener {

    public static final String EXTRA_ACCOUNT_SERIAL_IDS = "extras.account_serial_ids";
    private static final String STATE_ONETOUCH_ACCOUNTS = "state.onetouch_accounts";
    private static final String STATE_CURRENT_STATUS = "state.currentStatus";
    public static final int hoursInPending = 24;
    public static final int secondsPerHour = 3600;

    /**
     * Bound by ButterKnife.bind in onCreate; the tab strip drives this pager and reports page
     * changes back to this activity.
     */
    @BindView(R.id.pager) ViewPager viewPager;
    @BindView(R.id.tabs) PagerSlidingTabStrip pagerSlidingTabStrip;

    /**
     * Both injected fields are package-visible so TransactionsListActivity_MembersInjector can
     * assign them directly.
     */
    @Inject TransactionManager txManager;
    @Inject Bus bus;

    private ProgressHandler progressHandler;
    private TransactionTabsAdapter pagerAdapter;

    /**
     * Created in onCreate in the order pending, approved, denied; getViewHolders, page positions
     * and the adapter's titles all rely on that order.
     */
    private TransactionsTab tabPendingTransactions;
    private TransactionsTab tabApprovedTransactions;
    private TransactionsTab tabDeniedTransaction;

    /**
     * Null only when restored state lacked it; getOneTouchAccountModels always returns a list,
     * possibly empty.
     */
    private ArrayList<OneTouchAccountModel> oneTouchAccountModels;
    /**
     * Status of the tab on screen; starts as pending and changes in onPageSelected.
     */
    private ApprovalRequest.Status currentStatus;
    private TransactionsListViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs first so txManager and bus are set before anything below reads them.
        Authy.getDiComponent(this).inject(this);
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(TransactionsListViewModel.class);
        setContentView(R.layout.settings_main);
        ButterKnife.bind(this);
        if(getSupportActionBar()!=null){
            getSupportActionBar().setElevation(0);
        }
        ActivityExtensionsKt.supportEdgeToEdge(this,getColor(R.color.new_primary),false);

        // The tabs must exist before getViewHolders is called, or the adapter would receive null
        // entries.
        tabPendingTransactions = new TransactionsTab(this, this, ApprovalRequest.Status.pending);
        tabApprovedTransactions = new TransactionsTab(this, this, ApprovalRequest.Status.approved);
        tabDeniedTransaction = new TransactionsTab(this, this, ApprovalRequest.Status.denied);

        List<TransactionsTab> viewHolders = getViewHolders();
        pagerAdapter = new TransactionTabsAdapter(this, viewHolders);
        viewPager.setAdapter(pagerAdapter);

        pagerSlidingTabStrip.setOnPageChangeListener(this);
        pagerSlidingTabStrip.setViewPager(viewPager);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressHandler = new MaterialProgressHandler(this);
        // Runs last, after the pager and progress handler exist; data is loaded later in onResume
        // rather than here.
        initData(savedInstanceState);
    }

    @Override protected void onResume() {
        super.onResume();

        // Registered here and unregistered in onPause, so the @Subscribe handlers only run while
        // the activity is in the foreground.
        bus.register(this);

        // A null list means there is nothing to show, so the user is sent up to the settings
        // screen's external-account tab.
        if(oneTouchAccountModels==null){
            NavUtils.navigateUpTo(this,SettingsActivity.getIntent(this,SettingsActivity.TabToShow.externalAccount));
        }else {
            loadTransactionsAndUpdateUI();
        }
    }


    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(STATE_ONETOUCH_ACCOUNTS, oneTouchAccountModels);
        outState.putSerializable(STATE_CURRENT_STATUS, currentStatus);
    }

    private void initData(final Bundle savedInstanceState) {
        // A fresh launch opens on the pending tab with accounts resolved from the intent;
        // recreation restores both from the bundle written in onSaveInstanceState.
        if(savedInstanceState==null){
            currentStatus = ApprovalRequest.Status.pending;
            oneTouchAccountModels = getOneTouchAccountModels(getIntent());
        }else{
            currentStatus = (ApprovalRequest.Status) savedInstanceState.getSerializable(STATE_CURRENT_STATUS);
            oneTouchAccountModels = (ArrayList<OneTouchAccountModel>) savedInstanceState.getSerializable(STATE_ONETOUCH_ACCOUNTS);
        }
    }


    /**
     * Starts a network fetch and, without waiting for it, redraws the current tab from data
     * TransactionManager already has; the fetch redraws again when its callback fires.
     */
    private void loadTransactionsAndUpdateUI() {
            loadMoreTransactions();
            updateUi(currentStatus);
    }

    private void loadMoreTransactions(){
        // With no accounts there is nothing to fetch, but updateUi still runs afterwards.
        if(oneTouchAccountModels!=null && oneTouchAccountModels.size()>0) {
            final ApprovalRequestStatusOption targetStatusOption = new ApprovalRequestStatusOption
                    .Builder(currentStatus).build();
            ArrayList<ApprovalRequestStatusOption> statuses = new ArrayList<ApprovalRequestStatusOption>();
            statuses.add(targetStatusOption);
            // The denied tab also shows expired requests, so the fetch for it asks for both:
            // denied gives [denied, expired], pending gives [pending].
            if(shouldAddExpiredStatusForCurrentStatus(currentStatus)){
                final ApprovalRequestStatusOption expiredStatusOption = new ApprovalRequestStatusOption
                        .Builder(ApprovalRequest.Status.expired).build();
                statuses.add(expiredStatusOption);
            }
            fetchApprovalRequests(statuses);
        }
    }

    /**
     * For each status, finds its tab and asks TransactionManager for matching requests across all
     * accounts; denied also includes expired. The view model wraps the requests, and the LiveData
     * observer, tied to this activity's lifecycle, puts them in the tab and clears its refresh
     * spinner.
     */
    private void updateUi(ApprovalRequest.Status... statuses) {
        for (final ApprovalRequest.Status status : statuses) {
            final TransactionsTab transactionsTab = getTab(status);

            final ArrayList<ApprovalRequest.Status> statusToLoad = new ArrayList<ApprovalRequest.Status>();
            statusToLoad.add(status);
            if(status ==  ApprovalRequest.Status.denied){
                statusToLoad.add(ApprovalRequest.Status.expired);
            }

            // The same widening happens here as in loadMoreTransactions, so the denied tab lists
            // denied and expired requests together.
            final List<ApprovalRequest> requests = txManager.getApprovalRequests(oneTouchAccountModels, statusToLoad);
            configureNumberPendingForAccountModel(status, requests);
            final boolean isRefreshing = false;

            viewModel.buildWrappedApprovalRequests(requests).observe(this,wrappedRequest -> {
                    transactionsTab.setTransactions(wrappedRequest);
                    transactionsTab.setEmptyText(transactionsTab.getEmptyText(status));
                    transactionsTab.setRefreshing(isRefreshing);
            });
        }
    }

    /**
     * Only acts for the pending status. For each account it counts the pending requests with that
     * account's serial id and saves the count. For example, requests with serial ids 7, 7 and 9
     * give account 7 a count of 2 and account 9 a count of 1.
     */
    public void configureNumberPendingForAccountModel(ApprovalRequest.Status status, List<ApprovalRequest> requests) {
        if(status == ApprovalRequest.Status.pending && oneTouchAccountModels.size()>0){
            for(final OneTouchAccountModel account: oneTouchAccountModels) {
                int count = 0;
                for (ApprovalRequest approvalRequest : requests) {
                    if(approvalRequest.isPending() && account.getSerialId().equals(approvalRequest.getSerialId())){
                        count++;
                    }
                }
                account.setNumPending(count);
                account.save();
            }
        }
    }


    @Override protected void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    /**
     * Serial ids that TransactionManager cannot resolve are dropped, and a missing extra gives an
     * empty list, so the result is never null.
     */
    private ArrayList<OneTouchAccountModel> getOneTouchAccountModels(Intent intent) {
        ArrayList<Long> accountSerialIds = (ArrayList<Long>) intent
                .getSerializableExtra(EXTRA_ACCOUNT_SERIAL_IDS);
        ArrayList<OneTouchAccountModel> accounts = new ArrayList<>();

        if(accountSerialIds!=null) {
            for (final Long accountSerialId : accountSerialIds) {
                final OneTouchAccountModel targetAccount = txManager.findAccountBySerialId(accountSerialId);
                if (targetAccount != null) {
                    accounts.add(targetAccount);
                }
            }
        }
        return accounts;
    }

    /**
     * Returns a fixed-size list in page order: index 0 pending, 1 approved, 2 denied.
     */
    public List<TransactionsTab> getViewHolders() {
        return (Arrays.asList(tabPendingTransactions, tabApprovedTransactions,tabDeniedTransaction));
    }

    /**
     * Linear search by status; any status without a tab, such as expired, throws rather than
     * returning null.
     */
    public TransactionsTab getTab(ApprovalRequest.Status pending) {
        for (final TransactionsTab holder : getViewHolders()) {
            if (holder.getStatus() == pending) {
                return holder;
            }
        }
        throw new IllegalStateException("Unknown status " + pending + " or missing tab");
    }

    /**
     * Delivered over the bus while registered; it hides the progress indicator and confirms with a
     * toast.
     */
    @Subscribe public void onRegistrationSuccessful(TransactionManager.KeyUploadSuccessfulEvent event) {
        progressHandler.hide();
        Toast.makeText(this, R.string.hit___registration_successful, Toast.LENGTH_SHORT).show();
    }

    @Subscribe public void onRegistrationFailed(TransactionManager.KeyUploadFailedEvent event) {
        progressHandler.hide();
        Toast.makeText(this, event.getData(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Called directly by the fetch callback, not through the bus. Expired is dropped because it
     * has no tab, and getTab would throw for it. Expired requests are still drawn through the
     * denied tab, so a fetch for [denied, expired] redraws only the denied tab. A null status list
     * redraws nothing.
     */
    public void onApprovalRequestsLoaded(final FetchApprovalRequestsFinishedEvent event){
        final List<ApprovalRequestStatusOption> statusOptions = event.getStatuses();
        final List<ApprovalRequest.Status> statuses = new ArrayList<>();
        if(statusOptions!=null) {
            for(final ApprovalRequestStatusOption statusOption: statusOptions){
                if(statusOption.getStatus() !=  ApprovalRequest.Status.expired)
                    statuses.add(statusOption.getStatus());
            }
            updateUi(statuses.toArray(new ApprovalRequest.Status[statuses.size()]));
        }
    }

    /**
     * The failure event does not say which status failed, so every tab stops refreshing and shows
     * the failure text.
     */
    public void onApprovalRequestsLoadFailed(){
        for(TransactionsTab tab: getViewHolders()){
            tab.setRefreshing(false);
            tab.setEmptyText(R.string.hit___failed_to_load_requests);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        Log.d("PAGE SELECTED: " + position);
        currentStatus = getViewHolders().get(position).getStatus();

            loadTransactionsAndUpdateUI();
    }

    /**
     * Both overloads put a one-element ArrayList of serial ids under EXTRA_ACCOUNT_SERIAL_IDS,
     * which getOneTouchAccountModels reads back as a Serializable.
     */
    public static Intent getIntent(Context context, OneTouchAccountModel accountModel) {
        Intent intent =  new Intent(context, TransactionsListActivity.class);
        ArrayList<Long> accountSerialIds = new ArrayList<>();
        accountSerialIds.add(accountModel.getSerialId());
        intent.putExtra(EXTRA_ACCOUNT_SERIAL_IDS,accountSerialIds);
        return intent;
    }

    public static Intent getIntent(Context context, Long accountId) {
        Intent intent =  new Intent(context, TransactionsListActivity.class);
        ArrayList<Long> accountSerialIds = new ArrayList<>();
        accountSerialIds.add(accountId);
        intent.putExtra(EXTRA_ACCOUNT_SERIAL_IDS,accountSerialIds);
        return intent;
    }

    @Override
    public void onTransactionSelected(ApprovalRequest approvalRequest) {
        // The account is looked up by the request's serial id; a null result is logged, and the
        // detail screen is opened with it either way.
        final OneTouchAccountModel accountModel = txManager.findAccountBySerialId(approvalRequest.getSerialId());
        if(accountModel == null){
            Log.logForExceptions("One touch account model is null from list");
        }
        startActivity(TransactionShowActivity.getIntent(this, approvalRequest, accountModel));
    }

    public Boolean shouldAddExpiredStatusForCurrentStatus(ApprovalRequest.Status status){
        return status.equals(ApprovalRequest.Status.denied)?true:false;
    }

    @Override
    public void onRequestRefresh(ApprovalRequest.Status status) {
        final ApprovalRequestStatusOption targetStatusOption = new ApprovalRequestStatusOption
                .Builder(status).build();
        ArrayList<ApprovalRequestStatusOption> targetStatuses = new ArrayList<ApprovalRequestStatusOption>();
        targetStatuses.add(targetStatusOption);
        if(shouldAddExpiredStatusForCurrentStatus(status)) {
            final ApprovalRequestStatusOption expiredStatusOption = new ApprovalRequestStatusOption
                    .Builder(ApprovalRequest.Status.expired).build();
            targetStatuses.add(expiredStatusOption);
        }

        fetchApprovalRequests(targetStatuses);
    }

    private void fetchApprovalRequests(ArrayList<ApprovalRequestStatusOption> statusOptions) {
        // Passes the application context and the current account list to the task, which reports
        // back through the callback built below.
        new FetchApprovalRequestsTask(getApplicationContext(), getFetchApprovalRequestsCallback(),
                statusOptions, oneTouchAccountModels
        ).execute();
    }

    private FetchApprovalRequestsCallback getFetchApprovalRequestsCallback() {
        // Calls super first so the result is posted on the bus, then updates this activity's tabs
        // directly.
        return new FetchApprovalRequestsCallback(bus) {
            @Override public void onSuccess(FetchApprovalRequestsFinishedEvent event) {
                super.onSuccess(event);
                onApprovalRequestsLoaded(event);
            }

            @Override public void onFail(Throwable t) {
                super.onFail(t);
                onApprovalRequestsLoadFailed();
            }
        };
    }

    /**
     * Serves the three tabs to the pager, inflating each tab's view when the pager asks for that
     * position.
     */
    private static class TransactionTabsAdapter extends ViewPagerAdapter {
        private List<TransactionsTab> tabs;
        private Context context;

        private TransactionTabsAdapter(Context context, List<TransactionsTab> tabs) {
            this.context = context;
            this.tabs = tabs;
        }

        @Override public View getView(int position, ViewPager root) {
            return tabs.get(position).inflate();
        }

        @Override public int getCount() {
            return tabs.size();
        }

        @Override public CharSequence getPageTitle(int position) {
            // Titles are indexed by position and must stay aligned with getViewHolders: pending,
            // accepted for approved, and denied. A position above 2 throws.
            List<Integer> titles = Arrays.asList(R.string.hit___pending, R.string.hit___accepted, R.string.hit___denied);
            return context.getString(titles.get(position));
        }
    }
    /**
     * Forwards the fetch outcome to the bus; a failure is wrapped in
     * FetchApprovalRequestsFailedEvent along with its Throwable.
     */
    public static class FetchApprovalRequestsCallback extends DefaultCallback<FetchApprovalRequestsFinishedEvent> {
        private final Bus bus;

        public FetchApprovalRequestsCallback(Bus bus) {
            this.bus = bus;
        }

        @Override public void onSuccess(FetchApprovalRequestsFinishedEvent event) {
            bus.post(event);
        }

        @Override public void onFail(Throwable t) {
            bus.post(new FetchApprovalRequestsFailedEvent(t));
        }
    }
}
