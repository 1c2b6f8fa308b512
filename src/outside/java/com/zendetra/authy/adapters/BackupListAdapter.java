/*
 * Backs a list of authenticator apps with their backup state. onAppsChanged rebuilds the list from
 * the app manager's collection, keeping only GoogleAuthApp entries and skipping ones equal to an
 * entry already listed. notifyDataSetChanged then sorts the list and notifies observers on the UI
 * thread. getView builds each row: tapping it opens the rename screen, a delete or undelete button
 * follows the deletion mark, and a coloured label gives the backup state. Each built row is also
 * kept by position in cellViews.
 */
package com.zendetra.authy.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendetra.authy.R;
import com.zendetra.authy.googleAuthenticator.AccountNameActivity;
import com.zendetra.authy.models.App;
import com.zendetra.authy.models.AppManager;
import com.zendetra.authy.models.GoogleAuthApp;
import com.zendetra.authy.models.GoogleAuthConfig;
import com.zendetra.authy.storage.UserIdStorage;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.FontHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class BackupListAdapter extends BaseAdapter implements AppManager.OnAppsChangedListener {
	private final ArrayList<GoogleAuthApp> appList = new ArrayList<GoogleAuthApp>();
	/**
	 * Rows built by getView, keyed by position; building the same position again replaces the
	 * stored view.
	 */
	private final SparseArray<View> cellViews = new SparseArray<View>();
	private final Activity parentActivity;
	private final UserIdStorage userIdStorage;

	public BackupListAdapter(Activity parentActivity) {
		this.parentActivity = parentActivity;
		userIdStorage = new UserIdStorage(parentActivity);
	}

	/**
	 * Duplicates are judged by equals through contains, so an app equal to one already listed is
	 * ignored.
	 */
	public void addApp(GoogleAuthApp app) {
		if (!appList.contains(app)) {
			appList.add(app);
		}
	}

	public void addApps(Collection<GoogleAuthApp> list) {
		for (GoogleAuthApp app : list) {
			addApp(app);
		}
	}

	/**
	 * Observers are not notified here; onAppsChanged notifies after it has refilled the list.
	 */
	public void clear() {
		appList.clear();
	}

	@Override
	public int getCount() {
		return appList.size();
	}

	@Override
	public Object getItem(int position) {
		return appList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so an item's id changes when notifyDataSetChanged re-sorts the
		// list.
		return position;
	}

	/**
	 * Removal relies on equals; an app not in the list leaves it unchanged, and observers are not
	 * notified.
	 */
	public void removeApp(App app) {
		appList.remove(app);

	}

	public GoogleAuthApp getApp(int index) {
		return appList.get(index);
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		final Context context = parent.getContext();
		LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Fill the action view
		final View cellView = inflater.inflate(R.layout.backup_list_menu_row, parent, false);

		final GoogleAuthApp currentApp = (GoogleAuthApp) getItem(position);
		
		// row, open rename activity
		cellView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, AccountNameActivity.class);
				i.putExtra("RENAME_MODE", true);
				// The rename screen is given the row position, so it refers to the app by its
				// place in the current sorted list.
				i.putExtra("GOOGLE_APP_INDEX", position);
				i.putExtra("NAME", currentApp.name);
				context.startActivity(i);
			}
		});

		// Delete button
		Button btnDelete = (Button) cellView.findViewById(R.id.btn_delete);
		Button btnUndelete = (Button) cellView.findViewById(R.id.btn_undelete);
		// Exactly one of the two buttons is shown: undelete for an app marked for deletion, delete
		// otherwise.
		if (currentApp.isMarkedForDeletion()) {
			btnDelete.setVisibility(View.GONE);
			btnUndelete.setVisibility(View.VISIBLE);

			btnUndelete.setTag(currentApp);
			btnUndelete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The app is read back from the tag set on this button just above.
					GoogleAuthApp app = (GoogleAuthApp) v.getTag();
					ActivityHelper.getBackupsActivity().undeleteApp(app);

				}
			});

		} else {
			btnUndelete.setVisibility(View.GONE);
			btnDelete.setVisibility(View.VISIBLE);

			btnDelete.setTag(currentApp);
			btnDelete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The dialog gets the app's encryption flag, its unique id and the stored user
					// id.
					ActivityHelper.showDeleteAppDialog(parentActivity, currentApp.isEncrypted(), currentApp.getUniqueId(), userIdStorage.getId());

				}
			});
		}

		// Text Status
		TextView txtState = (TextView) cellView.findViewById(R.id.vertical_text_state);
		// Red when backups are disabled and the app is not uploaded or is marked for reupload;
		// otherwise green when uploaded and not marked; otherwise gray. For example, backups
		// enabled and the app not yet uploaded gives the gray backing-up label.
		if (!GoogleAuthConfig.areBackupsEnabled() && (!currentApp.isUploaded() || currentApp.isMarkForReupload())) {
			txtState.setBackgroundColor(cellView.getResources().getColor(R.color.backup_red));
			txtState.setText(R.string.backups_list_menu_row_not_backed);
		}

		else if (currentApp.isUploaded() && !currentApp.isMarkForReupload()) {
			txtState.setBackgroundColor(cellView.getResources().getColor(R.color.backup_green));
			txtState.setText("  " + parentActivity.getString(R.string.backups_list_menu_row_backed_up));
		}

		else {
			txtState.setBackgroundColor(cellView.getResources().getColor(R.color.backup_gray));
			txtState.setText(R.string.backups_list_menu_row_backing_up);
		}
		
		// App name
		TextView textViewAppName = (TextView) cellView.findViewById(R.id.backup_item_row_app_name);
		AssetManager type = parentActivity.getAssets();
		FontHelper.setFont(FontHelper.Font.MONTSERRAT, 0, textViewAppName, type);
		
		textViewAppName.setText(currentApp.name);
		textViewAppName.setMaxLines(1);
		
		// App icon
		ImageView imageViewAppIcon = (ImageView) cellView.findViewById(R.id.backup_item_row_icon);
		imageViewAppIcon.setImageBitmap(currentApp.getMenuImage());	
		
		setFonts(cellView);

		cellViews.put(position, cellView);
		return cellView;
	}
	

	private void setFonts(View row) {
		AssetManager type = parentActivity.getAssets();
		
		FontHelper.setFont(FontHelper.Font.MONTSERRAT, 0, row.findViewById(R.id.backup_item_row_app_name), type);
	}
	
	@Override
	public boolean isEnabled(int position) {
		return true;

	}

	@Override
	@Deprecated
	public void notifyDataSetChanged() {
		// The sort runs inside the posted runnable, so the list is reordered on the UI thread
		// right before the base class notifies; the order is GoogleAuthApp's natural ordering.
		ActivityHelper.runOnUiThread(new Runnable() {
			public void run() {
				Collections.sort(appList);
				BackupListAdapter.super.notifyDataSetChanged();
			}

		});
	}

	/**
	 * Unlike notifyDataSetChanged, this neither sorts nor posts to the UI thread; it calls the
	 * base notify on the calling thread.
	 */
	public void notifyOnUiThread() {
		super.notifyDataSetChanged();
	}

	@Override
	public void onAppsChanged(Collection<App> apps) {
		// Clearing first makes the list mirror the given collection; entries that are not
		// GoogleAuthApp are dropped.
		clear();

		for (App app : apps) {
			if (app instanceof GoogleAuthApp) {
				addApp((GoogleAuthApp) app);
			}
		}

		notifyDataSetChanged();
	}
}
