/*
 * One tab that lists approval requests with a single status. Inflating loads the tab layout, and
 * postInflate attaches the adapter, the empty text for that status, item-click handling and
 * pull-to-refresh. setTransactions sorts the given list and replaces the adapter's contents. Taps
 * and refresh gestures go to the Listener, carrying the selected request or this tab's status.
 */
package com.zendetra.authy.ui.viewholders.hit;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zendetra.authy.R;
import com.zendetra.authy.models.hit.ApprovalRequestComparator;
import com.zendetra.authy.ui.adapters.ApprovalRequestWrapper;
import com.zendetra.authy.ui.adapters.TransactionsAdapter;
import com.zendetra.authy.ui.viewholders.ListViewHolder;
import com.zendetra.onetouch.models.ApprovalRequest;

import java.util.Collections;
import java.util.List;

public class TransactionsTab extends ListViewHolder implements AdapterView.OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.swipeContainer)
  SwipeRefreshLayout swipeContainer;

  private TransactionsAdapter transactionsAdapter;
  /**
   * Fixed at construction; it picks the empty text and is passed back with each refresh request.
   */
  private ApprovalRequest.Status status;
  private Listener listener;

  public TransactionsTab(Context context, Listener listener, ApprovalRequest.Status status) {
    super(context);
    this.listener = listener;
    this.status = status;

    transactionsAdapter = new TransactionsAdapter(context);
  }

  @Override
  public void postInflate() {
    super.postInflate();

    setAdapter(transactionsAdapter);
    // This succeeds because ViewHolder marks the holder inflated before calling postInflate, so
    // setEmptyText does not drop the text.
    setEmptyText(getEmptyText(status));
    getListView().setOnItemClickListener(this);
    swipeContainer.setOnRefreshListener(this);
  }

  public int getEmptyText(ApprovalRequest.Status status) {
    // Any status other than pending or approved, including null, gets the denied empty text.
    if (status == ApprovalRequest.Status.pending) {
      return R.string.hit___empty_pending;
    } else if (status == ApprovalRequest.Status.approved) {
      return R.string.hit___empty_accepted;
    } else {
      return R.string.hit___empty_denied;
    }
  }

  public View inflate() {
    return inflate(context, R.layout.tab_transactions);
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // The adapter holds wrappers, so the listener receives the bare ApprovalRequest taken out of
    // the wrapper.
    ApprovalRequestWrapper wrapper = transactionsAdapter.getItem(position);
    listener.onTransactionSelected(wrapper.getApprovalRequest());
  }

  @Override
  public void onRefresh() {
    listener.onRequestRefresh(status);
  }

  public ApprovalRequest.Status getStatus() {
    return status;
  }

  public void setTransactions(List<ApprovalRequestWrapper> transactions) {
    final ApprovalRequestComparator comparator = new ApprovalRequestComparator();
    // Sorts the caller's list in place, so it must be mutable and the caller sees the new order;
    // the comparator compares the wrapped requests.
    Collections.sort(transactions, (lhs, rhs) -> comparator.compare(lhs.getApprovalRequest(), rhs.getApprovalRequest()));
    // Clearing before addAll replaces the contents rather than appending to them, and the notify
    // call redraws the list.
    transactionsAdapter.clear();
    transactionsAdapter.addAll(transactions);
    transactionsAdapter.notifyDataSetChanged();
  }

  public TransactionsAdapter getAdapter() {
    return transactionsAdapter;
  }

  public void setRefreshing(boolean refreshing) {
    // Before inflation, swipeContainer is not bound yet, so the call is dropped instead of
    // failing.
    if (!isInflated()) {
      return;
    }
    swipeContainer.setRefreshing(refreshing);
  }

  public interface Listener {

    void onTransactionSelected(ApprovalRequest approvalRequest);

    void onRequestRefresh(ApprovalRequest.Status status);
  }
}
