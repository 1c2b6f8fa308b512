/*
 * Shows a list of HitAccount rows backed by a HitAccountAdapter and opens a TransactionsActivity
 * for a tapped account. The adapter receives its events through an Otto Bus, and this view only
 * forwards register and unregister calls to it, so the caller must pair them.
 */
package com.zendetra.authy.hit.views;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zendetra.authy.R;
import com.zendetra.authy.UI.DataView;
import com.zendetra.authy.adapters.HitAccountAdapter;
import com.zendetra.authy.hit.TransactionsActivity;
import com.zendetra.authy.models.HitAccount;
import com.squareup.otto.Bus;

public class HitAccountsView extends DataView implements AdapterView.OnItemClickListener {
  private HitAccountAdapter adapter;
  @Resource(R.id.listViewAccounts) ListView listViewAccounts;
  
  public HitAccountsView(Context context) {
    super(context);
    inflate(R.layout.view_hit_accounts);
    adapter = new HitAccountAdapter(context);
    listViewAccounts.setAdapter(adapter);
    listViewAccounts.setOnItemClickListener(this);
  }
  
  @OnClick(R.id.btnOpenScanner)
  public void onOpenScanner(){
    
  }
  
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
    HitAccount account = adapter.getItem(pos);
    // Taps on accounts that are not both loaded and synced do nothing, so the transactions screen
    // only opens for ready accounts.
    if(account.isLoaded() && account.isSyncd()){
      Intent intent = TransactionsActivity.getTransactionsIntent(getContext(), account);
      getContext().startActivity(intent);  
    }
  }
  
  /**
   * The adapter needs the bus registration to receive its updates; each register should later be
   * matched by unregister with the same bus.
   */
  public void register(Bus bus){
    adapter.register(bus);
  }
  
  public void unregister(Bus bus){
    adapter.unregister(bus);
  }
}
