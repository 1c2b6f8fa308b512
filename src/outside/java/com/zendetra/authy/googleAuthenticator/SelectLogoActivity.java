/*
 * Lists the available logos and returns the tapped one's account type to the caller, which
 * AccountNameActivity does through startActivityForResult. The adapter reloads its entries and
 * refreshes on every resume. A tap reads the account type at that position, returns it under
 * "ACCOUNT_TYPE" with RESULT_OK, and finishes.
 */
package com.zendetra.authy.googleAuthenticator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zendetra.authy.BaseActivity;
import com.zendetra.authy.R;
import com.zendetra.authy.adapters.SelectLogoAdapter;
import com.zendetra.authy.util.Logger;

public class SelectLogoActivity extends BaseActivity {

    private SelectLogoAdapter selectLogoAdapter;
    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.select_logo_activity_title);

        setContentView(R.layout.google_auth_select_logo);

        selectLogoAdapter = new SelectLogoAdapter();
        listView = (ListView) findViewById(R.id.select_logo_list);
        listView.setAdapter(selectLogoAdapter);
        listView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                onLogoSelectedAt(position);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume, not only at creation, keeps the list current when the user
        // returns.
        selectLogoAdapter.reloadTokens();
        selectLogoAdapter.notifyDataSetChanged();
    }

    public void onLogoSelectedAt(int position) {
        Logger.log("onLogoSelectedAt: %d", position);

        String accountType = selectLogoAdapter.getAccountIdAt(position);

        Intent intent = new Intent();
        // The key must match the one AccountNameActivity reads in onActivityResult.
        intent.putExtra("ACCOUNT_TYPE", accountType);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void onBackPressed(View v) {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Finishing without setResult returns RESULT_CANCELED, which the caller treats as no
        // choice.
        finish();
    }
}
