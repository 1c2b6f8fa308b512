/*
 * Three-tab screen of ApprovalRequest lists for one account: pending requests in a plain ListView,
 * and approved and denied requests in ExpandableListViews. The constructor builds one adapter per
 * status, wires empty views, listeners and adapters, and each tab button shows its layout and
 * marks itself selected. register, unregister and setAccountId pass through to all three adapters
 * via the TransactionsBinder interface. Tapping a pending request opens HitApproveActivity with
 * the request id and the stored accountId.
 */
package com.zendetra.authy.hit.views;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.zendetra.authy.R;
import com.zendetra.authy.UI.DataView;
import com.zendetra.authy.adapters.ExpandableTransactionsAdapter;
import com.zendetra.authy.adapters.TransactionsAdapter;
import com.zendetra.authy.adapters.TransactionsBinder;
import com.zendetra.authy.hit.HitApproveActivity;
import com.zendetra.hit.model.ApprovalRequest;
import com.squareup.otto.Bus;

import java.util.Arrays;
import java.util.List;

public class TransactionsView extends DataView implements AdapterView.OnItemClickListener {
  @Resource(R.id.btnPending) Button btnPending;
  @Resource(R.id.btnAccepted) Button btnAccepted;
  @Resource(R.id.btnDenied) Button btnDenied;
  @Resource(R.id.layoutPending) View layoutPending;
  @Resource(R.id.layoutAccepted) View layoutAccepted;
  @Resource(R.id.layoutDenied) View layoutDenied;
  @Resource(R.id.listViewAccepted) ExpandableListView listViewAccepted;
  @Resource(R.id.listViewPending) ListView listViewPending;
  @Resource(R.id.listViewDenied) ExpandableListView listViewDenied;
  
  private ExpandableTransactionsAdapter acceptedAdapter;
  private ExpandableTransactionsAdapter deniedAdapter;
  private TransactionsAdapter pendingAdapter;
  private String accountId;
  
  public TransactionsView(Context context) {
    super(context);
    inflate(R.layout.view_transactions);
    
    // Each adapter is fixed to one status at construction: pending, approved or denied.
    pendingAdapter = new TransactionsAdapter(getContext());
    pendingAdapter.setStatus(ApprovalRequest.Status.pending);
    
    acceptedAdapter = new ExpandableTransactionsAdapter(getContext());
    acceptedAdapter.setStatus(ApprovalRequest.Status.approved);
    
    deniedAdapter = new ExpandableTransactionsAdapter(getContext());
    deniedAdapter.setStatus(ApprovalRequest.Status.denied);
    
    setClickListeners();
    setupEmptyViews();
    // Only the two expandable lists get the single-expansion behaviour; the pending list is a
    // plain ListView.
    setupListeners(Arrays.asList(listViewAccepted, listViewDenied));
    setupAdapters();
  }
  
  private void setupAdapters() {
    listViewPending.setAdapter(pendingAdapter);
    listViewAccepted.setAdapter((ExpandableListAdapter) acceptedAdapter);
    listViewDenied.setAdapter((ExpandableListAdapter) deniedAdapter);
  }

  private void setupEmptyViews() {
    View txtEmptyAccpeted = findViewById(R.id.txtNoAccepted);
    View txtEmptyPending = findViewById(R.id.txtNoPending);
    View txtEmptyDenied = findViewById(R.id.txtNoDenied);
    
    listViewAccepted.setEmptyView(txtEmptyAccpeted);
    listViewPending.setEmptyView(txtEmptyPending);
    listViewDenied.setEmptyView(txtEmptyDenied);
  }

  private void setupListeners(List<ExpandableListView> lists){
    for(final ExpandableListView lv: lists){
      // Passing null removes the default group expand/collapse indicator.
      lv.setGroupIndicator(null);
      lv.setChoiceMode(ExpandableListView.CHOICE_MODE_SINGLE);
      lv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
        @Override
        public void onGroupExpand(int groupPosition) {
          int len = lv.getCount();
          for(int i = 0; i < len; i++){
            if(i != groupPosition){
              lv.collapseGroup(i);
            }
          }
        }
      });
    }
  }
  
  private void setClickListeners(){
    // Only pending requests open the approval screen on tap; accepted and denied entries are
    // expanded in place instead.
    listViewPending.setOnItemClickListener(this);
  }
  
  public void register(Bus bus){
    for(TransactionsBinder adapter: adapters()){
      adapter.register(bus);
    }
  }
  
  public void unregister(Bus bus){
    for(TransactionsBinder adapter: adapters()){
      adapter.unregister(bus);
    }
  }
  
  /**
   * Kept for onItemClick and pushed to each adapter, so all three tabs show the same account.
   */
  public void setAccountId(String accountId){
    this.accountId = accountId;
    for(TransactionsBinder adapter: adapters()){
      adapter.setAccountId(accountId);
    }
  }
  
  @OnClick(R.id.btnPending)
  public void onPendingClicked(){
    setTab(layoutPending);
    toggleButton(btnPending);
  }
  
  @OnClick(R.id.btnAccepted)
  public void onAcceptedClicked(){
    setTab(layoutAccepted);
    toggleButton(btnAccepted);
  }
  
  @OnClick(R.id.btnDenied)
  public void onDeniedClicked(){
    setTab(layoutDenied);
    toggleButton(btnDenied);
  }
  
  /**
   * Hides all three layouts and then shows the one passed in; a view outside tabs() would be shown
   * without the others being hidden.
   */
  public void setTab(View tab) {
    for(View view: tabs()){
      view.setVisibility(View.GONE);
    }
    tab.setVisibility(View.VISIBLE);
  }
  
  /**
   * Same pattern as setTab: deselect all three buttons, then select the one for the current tab.
   */
  private void toggleButton(Button button){
    for(Button btn: buttons()){
      btn.setSelected(false);
    }
    button.setSelected(true);
  }
  
  public List<View> tabs(){
    return Arrays.asList(layoutPending, layoutAccepted, layoutDenied);
  }
  
  public List<Button> buttons(){
    return Arrays.asList(btnPending, btnAccepted, btnDenied);
  }
  
  /**
   * The casts make the three adapters, of two different classes, usable through the shared
   * TransactionsBinder calls.
   */
  public List<TransactionsBinder> adapters(){
    return Arrays.asList((TransactionsBinder) pendingAdapter,
                         (TransactionsBinder) acceptedAdapter,
                         (TransactionsBinder) deniedAdapter);
  }
  
  public List<ListView> listViews(){
    return Arrays.asList((ListView) listViewAccepted, (ListView) listViewDenied, (ListView) listViewPending);
  }
  
  @Override
  public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
    // The cast requires the pending adapter's items to be ApprovalRequest objects.
    ApprovalRequest request = (ApprovalRequest) adapter.getItemAtPosition(pos);
    // accountId is whatever setAccountId last stored, or null if it has not been called.
    Intent intent = HitApproveActivity.getHitActivity(getContext(), request.getId(), accountId);
    getContext().startActivity(intent);
  }
  
}
