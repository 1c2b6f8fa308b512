/*
 * Lists approval requests as plain rows. Each row is a PendingTransactionRow that shows the
 * request's message as HTML and its age as relative time, using the account- and status-filtered
 * data from TransactionsBinder. Otto change events from the transactions collection are passed to
 * the base binder.
 */
package com.zendetra.authy.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.zendetra.authy.R;
import com.zendetra.authy.UI.DataView;
import com.zendetra.authy.models.TransactionsCollection;
import com.zendetra.authy.util.TimeAgo;
import com.zendetra.hit.model.ApprovalRequest;
import com.squareup.otto.Subscribe;

@SuppressLint("ViewConstructor")
public class TransactionsAdapter extends TransactionsBinder {


	public TransactionsAdapter(Context context) {
		super(context, R.layout.row_transaction);
	}
	
	@Override
	public ModelBinder.DataRowView<ApprovalRequest> getRowView(int position, Context context) {
		return new PendingTransactionRow(context);
	}
	
	@Subscribe
	public void onModelChanged(TransactionsCollection.TransactionsChangedEvent event) {
		super.onModelChanged(event);
	}

	class PendingTransactionRow extends ModelBinder.DataRowView<ApprovalRequest> {
		
		@DataView.Resource(R.id.txtTitle)
		TextView txtTitle;

		@DataView.Resource(R.id.txtTimeAgo)
		TextView txtTimeAgo;

		public PendingTransactionRow(Context context) {
			super(context);
		}

		@Override
		public void update(ApprovalRequest data) {
			
			
			// A null message falls back to the literal title "transaction"; otherwise the message
			// is rendered as HTML.
			String message = data.getMessage();
			if (message != null) {
				txtTitle.setText(Html.fromHtml(message));
			} else {
				txtTitle.setText("transaction");
			}
			
			
			txtTimeAgo.setText(TimeAgo.get(getContext(), data.getDate()));
		}
	}
}
