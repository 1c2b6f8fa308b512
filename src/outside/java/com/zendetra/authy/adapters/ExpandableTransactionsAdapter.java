/*
 * Shows approval requests as an expandable list: each request is a group row drawn by the
 * inherited getView, and the entries of its extra info list are its child rows. Group data is the
 * account- and status-filtered list from TransactionsBinder, so both must be set before the data
 * is read. Change events from the transactions collection reach the Otto subscriber and are handed
 * to the base onModelChanged.
 */
package com.zendetra.authy.adapters;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.zendetra.authy.R;
import com.zendetra.authy.UI.DataView;
import com.zendetra.authy.hit.views.InfoView;
import com.zendetra.authy.models.TransactionsCollection;
import com.zendetra.authy.util.TimeAgo;
import com.zendetra.hit.model.ApprovalRequest;
import com.squareup.otto.Subscribe;

public class ExpandableTransactionsAdapter extends TransactionsBinder implements ExpandableListAdapter {

	public ExpandableTransactionsAdapter(Context context) {
		super(context, R.layout.row_expandable_transaction);
	}

	/**
	 * The Otto handler for the concrete event type; the work is done by the base class.
	 */
	@Subscribe
	public void onModelChanged(TransactionsCollection.TransactionsChangedEvent event) {
		super.onModelChanged(event);
	}

	@Override
	public ModelBinder.DataRowView<ApprovalRequest> getRowView(int position, Context context) {
		return new ExpandableTransactionView(context);
	}

	class ExpandableTransactionView extends ModelBinder.DataRowView<ApprovalRequest> {

		@DataView.Resource(R.id.txtTitle)
		TextView txtTitle;

		@DataView.Resource(R.id.txtTimeAgo)
		TextView txtTimeAgo;

		public ExpandableTransactionView(Context context) {
			super(context);
		}

		@Override
		public void update(ApprovalRequest data) {

			// A null message falls back to the fixed title "transaction"; otherwise the message is
			// rendered as HTML.
			String message = data.getMessage();
			if (message != null) {
				txtTitle.setText(Html.fromHtml(message));
			} else {
				txtTitle.setText("transaction");
			}

			txtTimeAgo.setText(TimeAgo.get(getContext(), data.getDate()));
		}
	}

	@Override
	public ApprovalRequest.Info getChild(int groupPosition, int childPosition) {
		// Child positions index straight into the group request's extra info list.
		return getItem(groupPosition).getExtraInfo().get(childPosition);
	}

	/**
	 * For example, group 1 and child 3 give 4294967299 (0x100000003).
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Group position in the upper 32 bits, child position in the lower 32 bits.
		return ((long) groupPosition << 32) | childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ApprovalRequest.Info info = getChild(groupPosition, childPosition);

		// Each child row is a new InfoView filled from its info entry.
		InfoView view = new InfoView(parent.getContext());
		view.update(info);
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return getItem(groupPosition).getExtraInfo().size();
	}

	/**
	 * For example, group 2 and child 5 give 0x8000000200000005.
	 */
	@Override
	public long getCombinedChildId(long groupId, long childId) {
		// High bit set keeps child ids apart from group ids; group in bits 32-62, child in the low 32 bits.
		return 0x8000000000000000L | ((groupId & 0x7FFFFFFFL) << 32) | (childId & 0xFFFFFFFFL);
	}

	/**
	 * Group ids are non-negative positions with the high bit clear, so they never equal a combined
	 * child id.
	 */
	@Override
	public long getCombinedGroupId(long groupId) {
		return groupId;
	}

	@Override
	public ApprovalRequest getGroup(int groupPosition) {
		return getItem(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return getCount();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
		// The group row is the base data row, with its toggle label and background set from the
		// expansion state.
		View view = getView(groupPosition, convertView, parent);
		
		TextView txtToggleDetails = (TextView) view.findViewById(R.id.btnToggleDetails);
		Context context = parent.getContext();
		// Expanded groups show the hide-details text on light gray; collapsed groups show
		// show-details on a transparent background.
		if(isExpanded){
			txtToggleDetails.setText(R.string.hit___hide_details);
			view.setBackgroundColor(context.getResources().getColor(R.color.gray_lighter));
		}else{
			txtToggleDetails.setText(R.string.hit___show_details);
			view.setBackgroundColor(context.getResources().getColor(R.color.transparent));
		}
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows show details only and cannot be selected.
		return false;
	}

	@Override
	public void onGroupCollapsed(int groupPosition) {
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
	}

}
