/*
 * Lists the logos available for new google auth tokens, one per entry of the token configuration.
 * Each entry is paired as an id taken from its type value and a label taken from its name. The
 * configuration is reread from disk on construction and on each reloadTokens call. Each row shows
 * the logo bitmap for that id beside the name, so the injected assets manager must be in place
 * before any row is built.
 */
package com.zendetra.authy.adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.models.GoogleAuthApp;
import com.zendetra.authy.models.TokensConfig;
import com.zendetra.authy.util.AssetsManager;
import com.zendetra.authy.util.FontHelper;
import com.zendetra.authy.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * List adapter to manage the icon that can be used to create a google auth token.
 */
public class SelectLogoAdapter extends BaseAdapter {

    private List<LogoInfo> logosList;

    @Inject AssetsManager assetsManager;

    public SelectLogoAdapter(Context context) {

        // Fills the @Inject assetsManager field, which getView needs to load logo bitmaps.
        Authy.inject(context, this);

        logosList = new ArrayList<LogoInfo>();

        this.reloadTokens();
    }

    public void reloadTokens() {
        logosList.clear();

        TokensConfig.getInstance().loadConfigFromDisk();
        for (HashMap<String, String> tokenInfo : TokensConfig.getInstance().getTokens()) {
            // The entry's type becomes the logo id and its name the shown label; a missing key
            // gives null from HashMap.get.
            LogoInfo logoInfo = new LogoInfo(tokenInfo.get("type"), tokenInfo.get("name"));
            logosList.add(logoInfo);
        }
    }

    public void clear() {
        logosList.clear();
    }

    /**
     * Returns null and logs for a position outside the list, unlike getItem, which throws through
     * ArrayList.get.
     */
    public String getAccountIdAt(int position) {
        String accountId = null;
        if(position >= 0 && position < logosList.size()) {
            accountId	= logosList.get(position).id;
        } else {
            Logger.log("Attempt to access an invalid position: %d", position);
        }

        return accountId;
    }

    @Override
    public int getCount() {
        return logosList.size();
    }

    @Override
    public Object getItem(int position) {
        return logosList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow list positions, not the entries at them.
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Context context = parent.getContext();

        LogoInfo logoInfo = logosList.get(position);

        LayoutInflater li	= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on each call; convertView is not used.
        LinearLayout tokenRow = (LinearLayout) li.inflate(R.layout.google_auth_select_logo_item, null);

        // Set logo
        ImageView logoImageView = (ImageView)tokenRow.findViewById(R.id.ga_account_logo);
        logoImageView.setImageBitmap(GoogleAuthApp.getMenuImage(assetsManager, logoInfo.id));

        // Set name
        TextView nameTextView = (TextView)tokenRow.findViewById(R.id.ga_account_name);
        nameTextView.setMaxLines(1);
        nameTextView.setText(logoInfo.name);

        // Set font
        AssetManager am = context.getAssets();
        FontHelper.setFont(FontHelper.Font.MONTSERRAT, 0, nameTextView, am);

        return tokenRow;
    }

    private static class LogoInfo {
        public String id;
        public String name;

        public LogoInfo(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }
}
