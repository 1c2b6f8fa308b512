/*
 * Row view for one ApprovalRequest.Info that fills txtName with the key name and txtValue with the
 * value. It differs from InfoView only in inflating row_transaction_info.
 */
package com.zendetra.authy.hit.views;

import android.content.Context;
import android.widget.TextView;

import com.zendetra.authy.R;
import com.zendetra.authy.UI.DataView;
import com.zendetra.hit.model.ApprovalRequest;

public class TransactionInfoView extends DataView {
  @Resource(R.id.txtName) TextView txtName;
  @Resource(R.id.txtValue) TextView txtValue;
  
  public TransactionInfoView(Context context) {
    super(context);
    inflate(R.layout.row_transaction_info);
  }
  
  public void update(ApprovalRequest.Info info){
    txtName.setText(info.getKeyName());
    txtValue.setText(info.getValue());
  }
  
}
