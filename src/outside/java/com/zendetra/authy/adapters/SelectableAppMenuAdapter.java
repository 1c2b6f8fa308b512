/*
 * Adds a single selected position to the drag-and-drop app menu adapter, plus a full refresh from
 * the app manager. The selected index goes back to NOTHING_SELECTED when the list is cleared or
 * removal empties it. setSelectedApp moves the highlight by deselecting the old row view and then
 * selecting the new one. onAppsChanged refills the list with the apps not marked for deletion.
 */
package com.zendetra.authy.adapters;

import android.content.Context;

import com.zendetra.authy.models.App;
import com.zendetra.authy.models.AppManager;
import com.zendetra.authy.util.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SelectableAppMenuAdapter extends DragAndDropAppMenuAdapter implements AppManager.OnAppsChangedListener {
	/**
	 * -1 is never a list position, so it marks that no row is selected.
	 */
	private final static int NOTHING_SELECTED = -1;
	private int indexAppSelected = NOTHING_SELECTED;

	public SelectableAppMenuAdapter(Context context) {
		super(context);
	}

	@Override
	public void removeApp(App onlyApp) {
		super.removeApp(onlyApp);
		if (getAppList().isEmpty()) {
			indexAppSelected = NOTHING_SELECTED;
		}
	}

	@Override
	public void clear() {
		super.clear();
		this.indexAppSelected = NOTHING_SELECTED;
	}

	@Override
	public void drop(int from, int to) {
		super.drop(from, to);
		// Observers are notified after the move so the rows are redrawn.
		notifyDataSetChanged();
	}

	private int getIndexAppSelected() {
		return indexAppSelected;
	}

	public void setSelectedApp(int index) {
		// Order matters: the old row must be deselected before its index is overwritten.
		setViewItemSelectedAt(getIndexAppSelected(), false);
		this.indexAppSelected = index;
		setViewItemSelectedAt(getIndexAppSelected(), true);
	}

	private void setViewItemSelectedAt(int position, boolean selected) {
		
		if (position != NOTHING_SELECTED) {
			ListRow cellView = cellViews.get(position);
			// A position with no stored row view is logged and skipped, while the selected index
			// stays set.
			if (cellView == null) {
				Logger.log("BUG, THE POSITION " + position + " DOES NOT EXIST, LENGTH " + cellViews.size());
				return;
			}

			cellView.setSelected(selected);
			cellViews.put(position, cellView);
		}		
	}
	
	public void debugPrintAccounts() {
		Logger.log("---------------Added Accounts------------");

		for (App app : getAppList()) {
			Logger.log("[" + app.getIndex() + "]"  + app.name);
		}
		Logger.log("-----------------------------------------");
	}

	@Override
	public void onAppsChanged(Collection<App> apps) {
		clear();

		List<App> applications = new ArrayList<App>();

		for (App app : apps) {
			if (!app.isMarkedForDeletion()) {
				applications.add(app);
			}
		}

		addAll(applications);
		notifyDataSetChanged();
	}
}
