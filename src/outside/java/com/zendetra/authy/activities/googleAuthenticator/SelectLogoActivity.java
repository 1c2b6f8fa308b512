/*
 * Shows a list of logos from SelectLogoAdapter and hands the account id of the tapped row back to
 * the calling activity as a RESULT_OK result, then closes. The adapter's data is reloaded on every
 * resume, so the list matches the current tokens whenever the screen comes back into view.
 */
package com.zendetra.authy.activities.googleAuthenticator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zendetra.authy.R;
import com.zendetra.authy.activities.BaseActivity;
import com.zendetra.authy.adapters.SelectLogoAdapter;
import com.zendetra.authy.util.Log;
import com.zendetra.authy.util.Logger;

public class SelectLogoActivity extends BaseActivity {

    /**
     * Key under which the chosen account id string is put into the result Intent; callers read it
     * back with this same key.
     */
    public static final String EXTRA_ACCOUNT_TYPE = "extras.account_type";
    public static final int SELECT_LOGO_REQUEST_CODE = 0;

    private SelectLogoAdapter selectLogoAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.select_logo_activity_title);

        setContentView(R.layout.google_auth_select_logo);

        selectLogoAdapter = new SelectLogoAdapter(this);
        ListView listView = (ListView)findViewById(R.id.select_logo_list);
        listView.setAdapter(selectLogoAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View iconView, int i, long l) {
                onLogoSelectedAt(i);
            }
        });
    }

    @Override
    protected void onResume() {
       super.onResume();
        // reloadTokens refreshes the adapter's backing data, and notifyDataSetChanged after it
        // makes the ListView redraw its rows from that data.
        selectLogoAdapter.reloadTokens();
        selectLogoAdapter.notifyDataSetChanged();
    }

    /**
     * Position i is the ListView row index and goes straight to the adapter, so it must be within
     * the adapter's range. setResult must come before finish so that the caller receives the
     * extra.
     */
    public void onLogoSelectedAt(int i) {
        Logger.log("onLogoSelectedAt: %d", i);
        String accountType = selectLogoAdapter.getAccountIdAt(i);
        Log.d("accountType: " + accountType);
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ACCOUNT_TYPE, accountType);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Takes a View so that it fits a click-handler signature, and passes on to the standard back
     * handling, which closes the screen without setting a result.
     */
    public  void onBackPressed(View view){
        this.onBackPressed();
    }

}
