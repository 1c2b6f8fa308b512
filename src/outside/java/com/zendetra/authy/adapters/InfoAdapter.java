/*
 * Array adapter over approval-request info entries; getView builds a new TransactionInfoView for
 * each position and fills it from that entry.
 */
package com.zendetra.authy.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zendetra.authy.R;
import com.zendetra.authy.hit.views.TransactionInfoView;
import com.zendetra.hit.model.ApprovalRequest;

public class InfoAdapter extends ArrayAdapter<ApprovalRequest.Info> {


	public InfoAdapter(Context context) {
		super(context, R.layout.row_transaction_info);
	} 

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ApprovalRequest.Info info = getItem(position);
		TransactionInfoView v = new TransactionInfoView(parent.getContext());
		v.update(info);
		return v;
	}
}
