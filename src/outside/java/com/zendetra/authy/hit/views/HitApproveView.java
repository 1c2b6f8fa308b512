/*
 * Screen body for approving or denying a request: a list of key/value info rows from an
 * InfoAdapter plus an approve and a deny button. A click on either button disables both and then
 * reports it to the Listener. The owner calls enableButtons to allow another attempt.
 */
package com.zendetra.authy.hit.views;

import android.content.Context;
import android.widget.Button;
import android.widget.ListView;

import com.zendetra.authy.R;
import com.zendetra.authy.UI.DataView;
import com.zendetra.authy.adapters.InfoAdapter;
import com.zendetra.hit.model.ApprovalRequest;

import java.util.Collection;

public class HitApproveView extends DataView {
  private InfoAdapter transactionInfoAdapter;
  /**
   * Dereferenced without a check in both click handlers, so setListener must be called before
   * either button can be pressed.
   */
  private Listener listener;
  
  @Resource(R.id.listViewTransactionInfo) ListView listView;
  @Resource(R.id.btnApproveTransaction) Button btnApprove;
  @Resource(R.id.btnDenyTransaction) Button btnDeny;
  
  public HitApproveView(Context context) {
    super(context);
    inflate(R.layout.activity_hit_approve);
    transactionInfoAdapter = new InfoAdapter(context);
    listView.setAdapter(transactionInfoAdapter);
    listView.setDividerHeight(0);
  }  

  public void setListener(Listener listener){
    this.listener = listener;
  }
  
  /**
   * Replaces the rows rather than appending: the adapter is cleared, refilled with items, and then
   * told to redraw.
   */
  public void updateView(Collection<ApprovalRequest.Info> items){
    transactionInfoAdapter.clear();
    transactionInfoAdapter.addAll(items);
    transactionInfoAdapter.notifyDataSetChanged();
  }
  
  @OnClick(R.id.btnDenyTransaction)
  public void onDenyTransaction(){
    // Both buttons are disabled before the listener runs, so a second tap cannot send another
    // decision while the first is being handled.
    btnDeny.setEnabled(false);
    btnApprove.setEnabled(false);
    listener.onDenyTransaction();
  }
  
  @OnClick(R.id.btnApproveTransaction)
  public void onApproveTransaction(){
    btnApprove.setEnabled(false);
    btnDeny.setEnabled(false);
    listener.onApproveTransaction();
  }
  
  public InfoAdapter getAdapter(){
    return transactionInfoAdapter;
  }
  
  public ListView getListView(){
    return listView;
  }
  
  /**
   * Undoes the disabling done by the click handlers, for example after a decision could not be
   * sent.
   */
  public void enableButtons(){
    btnApprove.setEnabled(true);
    btnDeny.setEnabled(true);
  }
  
  public interface Listener {
    public void onDenyTransaction();
    public void onApproveTransaction();
  }
}
