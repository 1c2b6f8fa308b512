/*
 * Binds account entries to list rows. Each row is a HitAccountView whose annotated fields map to
 * views in the row layout. The Otto handler passes account collection change events to the base
 * binder.
 */
package com.zendetra.authy.adapters;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendetra.authy.R;
import com.zendetra.authy.UI.DataView;
import com.zendetra.authy.models.HitAccount;
import com.zendetra.authy.models.HitAccountCollection;
import com.squareup.otto.Subscribe;

public class HitAccountAdapter extends ModelBinder<HitAccount> {

	public HitAccountAdapter(Context context) {
		super(context, R.layout.row_hit_account);
	}

	@Override
	public ModelBinder.DataRowView<HitAccount> getRowView(int position, Context context) {
		return new HitAccountView(context);
	}
	
	@Subscribe
	public void onModelChanged(HitAccountCollection.HitAccountsChangedEvent event) {
		super.onModelChanged(event);
	}

	class HitAccountView extends ModelBinder.DataRowView<HitAccount> {

		@DataView.Resource(R.id.imgAccount)
		ImageView imgAccount;

		@DataView.Resource(R.id.txtAccountName)
		TextView txtAccountName;

		@DataView.Resource(R.id.txtPending)
		TextView txtPending;

		public HitAccountView(Context context) {
			super(context);
		}

		@Override
		public void update(HitAccount data) {
			// A null visible name shows the general loading string instead.
			String name = data.getVisibleName() == null ? getContext().getString(R.string.general_loading) : data.getVisibleName();
			txtAccountName.setText(name);
			int numPending = data.getNumPending();
			// A count of zero shows nothing; for example, 3 pending shows "(3)".
			txtPending.setText(numPending == 0 ? "" : "("+ numPending+ ")");
		}

	}
}
