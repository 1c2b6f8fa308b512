/*
 * Keeps the per-service account styling list and resolves which account type a token belongs to by
 * matching its name and issuer. The list lives in JSON storage whose V44Update copies entries from
 * TokensConfigOld, while the config version sits in a separate SharedPreferences file.
 * getAccountType, getAccount and getCopyIcon all read the stored list, so they see whatever save
 * or the update last wrote.
 */
package com.zendetra.authy.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zendetra.authy.R;
import com.zendetra.authy.models.data.AuthenticatorAssetAccount;
import com.zendetra.authy.models.tokens.TokensConfig;
import com.zendetra.authy.models.tokens.TokensConfigOld;
import com.zendetra.authy.storage.JsonSerializerStorage;
import com.zendetra.authy.util.Log;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class DefTokensConfig implements TokensConfig {
    private static final String VERSION_FILE_NAME = "com.zendetra.storage.tokens_config_version";
    private static final String FILE_NAME = "com.zendetra.storage.tokens_config_v2";
    private static final String KEY_VERSION = "keys.version";

    protected SharedPreferences prefs;
    protected JsonSerializerStorage<List<AuthenticatorAssetAccount>> storage;
    private Context context;

    /**
     * Nothing stored yields an empty list, so callers can iterate without a null check.
     */
    @Override
    public List<AuthenticatorAssetAccount> getAccounts() {
        List<AuthenticatorAssetAccount> accounts = storage.load();
        if (accounts == null)
            return new ArrayList<>(0);

        return accounts;
    }

    public DefTokensConfig(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(VERSION_FILE_NAME, Context.MODE_PRIVATE);
        // An anonymous subclass lets the storage declare its update tasks, and the type token
        // keeps the List element type for Gson.
        storage = new JsonSerializerStorage<List<AuthenticatorAssetAccount>>(context, getTokenType(), FILE_NAME) {
            @Override
            public List<StorageUpdateManager.UpdateTask> getUpdateTasks() {
                return Arrays.asList(
                        (StorageUpdateManager.UpdateTask) new V44Update()
                );
            }
        };
    }

    @Override
    public int getVersion() {
        return prefs.getInt(KEY_VERSION, 0);
    }

    @Override
    public void setVersion(int version) {
        // commit writes synchronously, so the version is persisted before this returns.
        prefs.edit().putInt(KEY_VERSION, version).commit();
    }

    /**
     * Either test may pass. A null pattern or a null account issuer simply skips that test, and if
     * both are null the result is false.
     */
    public static boolean match(String name, String issuer, String pattern, String accountIssuer) {
        boolean valueOne = false;
        boolean valueTwo = false;
        if (pattern != null)
            valueOne = matchesPattern(name, issuer, pattern);
        if (accountIssuer != null)
            valueTwo = matchesIssuer(name, issuer, accountIssuer);

        Log.d("Matches pattern: " + valueOne);
        return valueTwo || valueOne;
    }

    public static boolean matchesPattern(String name, String issuer, String accountPattern) {
        // find searches anywhere in the name, so pattern "Git" matches the name "MyGitHub". The
        // issuer must instead match the whole regex, so issuer "GitHub" does not match "Git". The
        // pattern is used as a regex, so special characters in it are not literal.
        boolean in_token = Pattern.compile(accountPattern + ".*$").matcher(name).find();
        boolean in_issuer = issuer != null && issuer.matches(accountPattern);
        return in_token || in_issuer;
    }

    public static boolean matchesIssuer(String name, String issuer, String accountIssuer) {
        // Case-insensitive prefix test using Locale.US; accountIssuer "Dropbox" matches the name
        // "dropbox:me" or the issuer "DROPBOX Inc".
        String issuerLower = accountIssuer.toLowerCase(Locale.US);
        boolean matchName = name.toLowerCase(Locale.US).startsWith(issuerLower);
        boolean matchIssuer = issuer != null && issuer.toLowerCase(Locale.US).startsWith(issuerLower);
        return matchName || matchIssuer;
    }

    @Override
    public String getAccountType(String name, String issuer) {
        Log.d("resolving token type for " + name + ", issuer=" + issuer);

        // Null or empty names go straight to the default type, which also keeps match from being
        // called with a null name.
        if (name == null || name.length() == 0) {
            return "authenticator";
        }

        // Accounts are tried in stored order and the first match wins, so an earlier broad pattern
        // shadows later accounts.
        for (AuthenticatorAssetAccount asset : getAccounts()) {
            String accountIssuer = asset.getIssuer();
            String accountPattern = asset.getPattern();
            String accountType = asset.getType();
            if (match(name, issuer, accountPattern, accountIssuer)) {
                return accountType;
            }
        }

        return "authenticator";
    }

    @Override
    public Bitmap getCopyIcon(String accountType) {
        boolean blueCopyIcon = getAccount(accountType).getCopyIcon().equals("blue");
        // A "blue" copy_icon setting selects the alternate drawable; any other value selects the
        // default one.
        int resourceId = blueCopyIcon ? R.drawable.copy_icon_alt : R.drawable.copy_icon;
        return BitmapFactory.decodeResource(context.getResources(), resourceId);
    }

    @Override
    public AuthenticatorAssetAccount getAccount(String type) {
        for (AuthenticatorAssetAccount account : getAccounts()) {
            if (account.getType().equals(type)) {
                return account;
            }
        }

        // No match returns a newly constructed account rather than null.
        return new AuthenticatorAssetAccount();
    }

    @Override
    public void save(List<AuthenticatorAssetAccount> list) {
        storage.save(list);
    }

    public static TypeToken<List<AuthenticatorAssetAccount>> getTokenType() {
        return new TypeToken<List<AuthenticatorAssetAccount>>() {
        };
    }

    public class V44Update extends StorageUpdateManager.DefaultUpdateTask {
        public V44Update() {
            super(44);
        }

        @Override
        public void runUpdate() {
            // The old version is copied first, then every stored map is turned into an account
            // with the same keys. A key absent from a map leaves that field null.
            TokensConfigOld tokensConfigOld = TokensConfigOld.getInstance();
            int version = tokensConfigOld.getVersion();
            DefTokensConfig.this.setVersion(version);

            List<HashMap<String, String>> list = tokensConfigOld.getTokens();
            ArrayList<AuthenticatorAssetAccount> accounts = new ArrayList<>(list.size());
            for (HashMap<String, String> account : list) {
                AuthenticatorAssetAccount result = new AuthenticatorAssetAccount();
                result.setName(account.get("name"));
                result.setType(account.get("type"));
                result.setIssuer(account.get("issuer"));
                result.setPattern(account.get("pattern"));
                result.setTimer(account.get("timer"));
                result.setBackground(account.get("background"));
                result.setLabels(account.get("labels"));
                result.setLabelsShadow(account.get("labels_shadow"));
                result.setToken(account.get("token"));
                result.setCircleColor(account.get("circle_color"));
                result.setCircleBackground(account.get("circle_background"));
                result.setCopyIcon(account.get("copy_icon"));
                accounts.add(result);
            }

            DefTokensConfig.this.save(accounts);
        }
    }
}
