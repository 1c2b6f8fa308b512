/*
 * Keeps one shared table of token-type rules, loaded from JSON text stored in KeyStore, and uses
 * it to pick a type for an account and to look up display values per type, such as colors and the
 * copy icon. The constructor reads the stored JSON once, and loadConfigFromJSON replaces the
 * table. saveConfig only writes JSON back to storage, so a caller that saves new data must also
 * load it before the table changes. resolveTokenType tries the rules in load order through match
 * and its three helpers, and property falls back to a fixed set of defaults.
 */
package com.zendetra.authy.models;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zendetra.authy.R;
import com.zendetra.authy.storage.KeyStore;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.JSONHelper;
import com.zendetra.authy.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/*
* Holds information to determine the token type of an account
* and to identify other details like colors and images
*/

@Deprecated
public class TokensConfigOld {

    private static TokensConfigOld instance = null;

    /**
     * KeyStore key under which the raw JSON text is saved and read.
     */
    private final String GA_TOKENS_CONFIG_KEY = "GA_TOKENS_CONFIG";

    /**
     * Value of the document's "version" field from the last load, 0 when the field is absent.
     */
    private int version = 0;
    /**
     * Rules keyed by their "type" value; each inner map holds every field of that rule as text,
     * "type" included. Insertion order is kept so that resolveTokenType tries rules in the order
     * they appeared in the JSON.
     */
    private LinkedHashMap<String, HashMap<String, String>> tokens = new LinkedHashMap<String, HashMap<String, String>>();

    /**
     * Fallback values used by property when a type is unknown or its value is missing or
     * "default". The serialVersionUID is there because this anonymous subclass of the serializable
     * HashMap is filled by an instance initializer.
     */
    private HashMap<String, String> defaults = new HashMap<String, String>() {
        private static final long serialVersionUID = 6522848771351059418L;

        {
            put("timer", "#0088C7");
            put("background", "#FFFFFF");
            put("labels", "#B2B2B2");
            put("labels_shadow", "#FFFFFF");
            put("token", "#000000");
            put("circle_color", "#C2C2C2");
            put("circle_background", "#F9F9F9");
            put("copy_icon", "default");
        }
    };

    /**
     * Synchronized so that two first calls cannot build two instances that each read storage.
     */
    public synchronized static TokensConfigOld getInstance() {
        if (instance == null) {
            instance = new TokensConfigOld();
        }
        return instance;
    }

    private TokensConfigOld() {
        loadConfigFromDisk();
    }

    /**
     * The list is new, so adding or removing items leaves the table alone, but the maps inside are
     * the same objects the table holds.
     */
    public ArrayList<HashMap<String, String>> getTokens() {
        return new ArrayList<HashMap<String, String>>(tokens.values());
    }

    public void loadConfigFromDisk() {
        String stored = KeyStore.getInstance().get(GA_TOKENS_CONFIG_KEY);
        // An empty stored string means nothing was saved, and the table is left as it is.
        if (!stored.equals("")) {
            JSONObject object = JSONHelper.buildObject(stored);
            loadConfigFromJSON(object);
        }
    }

    public void loadConfigFromJSON(JSONObject data) {
        // Clearing first makes every load a full replacement rather than a merge with the previous
        // table.
        tokens.clear();
        JSONArray tokensJSON = JSONHelper.getArray(data, "tokens");
        version = JSONHelper.getInt(data, "version", 0);
        for(int i = 0; i < tokensJSON.length(); i++) {
            JSONObject tokenObj = JSONHelper.getObjectAt(tokensJSON, i);
            // Objects without a "type" all go under the empty type. Objects that share a type
            // merge into one map, and a later field overwrites an earlier one with the same name.
            String type = JSONHelper.getString(tokenObj, "type", "");

            Iterator<?> keys = tokenObj.keys();
            while(keys.hasNext()) {
                String key = (String)keys.next();
                // Every field is copied as a string; the copied "type" field is what
                // resolveTokenType later returns.
                String value = JSONHelper.getString(tokenObj, key, null);
                setProperty(type, key, value);
            }
        }
    }

    public void saveConfig(JSONObject data) {
        // Only persists the text; the in-memory table and version stay as they are until
        // loadConfigFromJSON or loadConfigFromDisk runs.
        KeyStore.getInstance().put(GA_TOKENS_CONFIG_KEY, data.toString());
    }

    public int getVersion() {
        return version;
    }

    public String resolveTokenType(String name, String issuer) {
        Log.d("resolving token type for " + name + ", issuer=" + issuer);
        // A missing or empty name skips matching and yields the default type.
        if (name == null || name.length() == 0) { return "authenticator"; }

        // The first rule that matches wins. Example: with rule "a" (name "acme") loaded before
        // rule "b", the name "Acme bob" resolves to "a".
        for (HashMap<String,String> token : tokens.values()) {
            String tokenIssuer = token.get("issuer");
            String tokenPattern = token.get("pattern");
            String tokenName = token.get("name");
            String tokenType = token.get("type");
            if (match(name, issuer, tokenName, tokenPattern, tokenIssuer)) {
                return tokenType;
            }
        }
        return "authenticator";
    }
    
    /**
     * A rule matches when any criterion it has matches, and a criterion it lacks counts as false,
     * so a rule with no pattern, name or issuer never matches. Every present check runs, with no
     * early exit.
     */
    public static boolean match(String name, String issuer, String tokenName, String tokenPattern, String tokenIssuer) {
        boolean match1 = false;
        boolean match2 = false;
        boolean match3 = false;

        // FIRST: We verify pattern match
        if (tokenPattern != null) {
            match1 = matchesPattern(name, issuer, tokenPattern);
        }
        // THEN: We verify name match
        if (tokenName != null) {
            match2 = matchesName(name, issuer, tokenName);
        }

        // FINALLY: We verify issuer
        if (tokenIssuer != null) {
            match3 = matchesIssuer(name, issuer, tokenIssuer);
        }

        Log.d("Matches pattern: " + match1);
        return (match2 || match3 || match1);
    }

    public static boolean matchesPattern(String name, String issuer, String tokenPattern) {
        // Appending ".*$" and calling find lets the pattern match anywhere in the name,
        // case-sensitively, while the issuer must match the whole pattern through String.matches.
        // An invalid regex makes Pattern.compile throw PatternSyntaxException.
        Pattern qr = Pattern.compile(tokenPattern + ".*$");
        Matcher m = qr.matcher(name);
        boolean result = m.find();
        boolean issuerResult = issuer == null ? false : issuer.matches(tokenPattern);
        return result || issuerResult;
    }

    public static boolean matchesName(String name, String issuer, String tokenName) {
        // Case-insensitive prefix test using Locale.US, so the result does not change with the
        // device locale. Example: tokenName "Acme" matches name "acme:bob" or, failing that,
        // issuer "ACME Inc".
        tokenName = tokenName.toLowerCase(Locale.US);
        boolean result = false;

        // starts with names
        if (name.toLowerCase(Locale.US).startsWith(tokenName)) {
            result = true;
        }

        if (!result) {
            if (issuer == null) {
                result = false;
            } else {
                if (issuer.toLowerCase(Locale.US).startsWith(tokenName)) {
                    result = true;
                }
            }
        }
        return result;
    }

    public static boolean matchesIssuer(String name, String issuer, String tokenIssuer) {
        // Tests the lower-cased rule issuer as a prefix of the name as given, then, if that fails
        // and an issuer exists, as a prefix of the lower-cased issuer.
        tokenIssuer = tokenIssuer.toLowerCase(Locale.US);
        boolean result = false;
        if (name.startsWith(tokenIssuer)) {
            result = true;
        }

        if (!result) {
            if (issuer == null) {
                result = false;
            } else {
                if (issuer.toLowerCase(Locale.US).startsWith(tokenIssuer)) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * An unknown type gets the default, an explicit "none" gives null, and a missing value or
     * "default" falls back to defaults. Example: a type whose "timer" is "default" gives
     * "#0088C7", and a property absent from defaults gives null.
     */
    public String  property(String type, String property) {
        HashMap<String, String> values = tokens.get(type);
        String result = null;
        if (values == null) {
            result = defaults.get(property);
        } else {
            result = values.get(property);
            if ("none".equals(result)) {
                result = null;
            } else if (result == null || "default".equals(result)) {
                result = defaults.get(property);
            }
        }

        return result;
    }

    private void setProperty(String type, String property, String value) {
        // The map for a type is created on first use, so any field name in the JSON becomes a
        // property.
        HashMap<String, String> keys = tokens.get(type);
        if (keys == null) {
            keys = new HashMap<String, String>();
            tokens.put(type, keys);
        }
        keys.put(property, value);
    }

    public Bitmap getCopyIcon(String tokenType) {
        // Only "blue" selects the alternate drawable; the default "default", a "none" (null) and
        // any other value give the standard icon.
        if ("blue".equals(property(tokenType, "copy_icon"))) {
            return BitmapFactory.decodeResource(ActivityHelper.getApplication().getResources(), R.drawable.copy_icon_alt);
        } else {
            return BitmapFactory.decodeResource(ActivityHelper.getApplication().getResources(), R.drawable.copy_icon);
        }
    }
}
