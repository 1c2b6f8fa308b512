/*
 * Keeps a process-wide, in-memory table of token display settings, loaded from a JSON string
 * stored in KeyStore under GA_TOKENS_CONFIG and grouped by each entry's "type". getInstance builds
 * the single instance, which loads from disk once. loadConfigFromJSON replaces the table. property
 * and getCopyIcon read it and fall back to the built-in defaults, and resolveTokenType scans it to
 * choose a type for a token's name and issuer. saveConfig only writes to the store, so the table
 * changes only on a later load.
 */
package com.zendetra.authy.models.tokens;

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

@Deprecated
public class TokensConfigOld {
    private final String GA_TOKENS_CONFIG_KEY = "GA_TOKENS_CONFIG";
    private static TokensConfigOld instance = null;

    /**
     * Read from the JSON "version" key, and 0 when that key is absent.
     */
    private int version = 0;
    /**
     * Keyed by entry type in insertion order, and resolveTokenType returns the first match in that
     * order. Two JSON entries with the same type merge into one map, and the later entry's values
     * overwrite the earlier ones.
     */
    private LinkedHashMap<String, HashMap<String,String>> tokens = new LinkedHashMap<String,HashMap<String,String>>();

    private HashMap<String, String> defaults = new HashMap<String, String>() {
        private static final long serialVersionUID = 6522848771351059418L;

        {
            put("timer", "#0088C7"); //color of the time and circle
            put("background", "#FFFFFF"); // color of the base card
            put("labels", "#B2B2B2"); // color of the label
            put("labels_shadow", "#FFFFFF"); // shadow color of the label
            put("token", "#000000"); // color of the code itself
            put("circle_color", "#C2C2C2"); // color of the countdown circle
            put("circle_background", "#F9F9F9"); // circle background color
            put("copy_icon", "default"); // icon
    }};

     // Singleton, use TokensConfigOld.getInstance()
     // Loads the token configuration from disk on creation
    private TokensConfigOld() {
        loadConfigFromDisk();
    }

    /**
     * The method is synchronized, so concurrent first calls still build one instance and read the
     * disk only once.
     */
    public synchronized static TokensConfigOld getInstance() {
        if (instance == null) {
            instance = new TokensConfigOld();
        }
        return instance;
    }

    /**
     * The list is new, but it holds the same inner maps, so changing one of them changes the
     * table.
     */
    public ArrayList<HashMap<String, String>> getTokens() {
        ArrayList<HashMap<String,String>> res = new ArrayList<HashMap<String,String>>(tokens.values());
        return res;
    }

    public void loadConfigFromDisk() {
        String currentConfig = KeyStore.getInstance().get(GA_TOKENS_CONFIG_KEY);

        // When the stored value is empty, the table is left as it is; on construction, that means
        // empty.
        if (!currentConfig.equals("")) {
            JSONObject config = JSONHelper.buildObject(currentConfig);
            loadConfigFromJSON(config);
        }
    }

    public void loadConfigFromJSON(JSONObject config) {
        // Clearing first makes a reload replace the table rather than add to it. An entry without
        // "type" is filed under the empty-string key.
        tokens.clear();
        JSONArray arr = JSONHelper.getArray(config, "tokens");
        version = JSONHelper.getInt(config, "version", 0);
        for (int i = 0; i < arr.length(); i++) {
            JSONObject obj = JSONHelper.getObjectAt(arr, i);
            String type = JSONHelper.getString(obj, "type", "");
            Iterator<String> iter = obj.keys();
            while(iter.hasNext()) {
                String key = iter.next();
                // Every key of the entry is stored as a property, including "type" itself.
                setProperty(type, key, JSONHelper.getString(obj, key, null));
            }

        }
    }

    public void saveConfig(JSONObject config) {
        KeyStore.getInstance().put("GA_TOKENS_CONFIG", config.toString());
    }

    public int getVersion() {
        return version;
    }

    public String resolveTokenType(String name, String issuer) {
        Log.d("resolving token type for " + name + ", issuer=" + issuer);

        // A null or empty name skips the scan and goes straight to the default type.
        if (name != null && name.length() != 0) {
          for (HashMap<String,String> token : tokens.values()) {
            String tissuer = token.get("issuer");
            String pattern = token.get("pattern");
            String tname   = token.get("name");
            String ttype   = token.get("type");

            boolean match = match(name, issuer, tname, pattern, tissuer);

            if (match) {
              return ttype;
            }
          }
        }

        return TokensConfig.DEFAULT_AUTHENTICATOR_ACCOUNT_TYPE;
    }

    /**
     * Any one of the three criteria is enough, and each is tested only when the entry defines it.
     */
    public static boolean match(String name, String issuer, String tname, String pattern, String tissuer) {
        boolean patternMatched = false;
        boolean nameMathced    = false;
        boolean issuerMatched  = false;

        if (pattern != null) {
          patternMatched = matchesPattern(name, issuer, pattern);
        }

        if (tname != null) {
          nameMathced = matchesName(name, issuer, tname);
        }

        if (tissuer != null) {
          issuerMatched = matchesIssuer(name, issuer, tissuer);
        }

        Log.d("Matches pattern: " + patternMatched);

        return (nameMathced || issuerMatched || patternMatched);
    }

    public static boolean matchesPattern(String tokenName, String tokenIssuer, String pattern) {
        // find() looks for the pattern anywhere in the name, and the trailing ".*$" does not
        // narrow that. The issuer, by contrast, uses matches(), which must cover the whole issuer.
        // With pattern "git", the name "mygithub" matches, but the issuer "github" does not.
        Pattern regexp = Pattern.compile(pattern + ".*$");
        Matcher matcher = regexp.matcher(tokenName);
        boolean matched = matcher.find();
        if (tokenIssuer == null) {
          return matched;
        } else {
          boolean issuerMatched = tokenIssuer.matches(pattern);
          return matched || issuerMatched;
        }
    }

    public static boolean matchesName(String tokenName, String tokenIssuer, String needle) {
      // The name and the issuer are lowercased before comparison. With needle "Git", name
      // "GitHub" and issuer "GitHub" both match.
      needle = needle.toLowerCase(Locale.US);
      boolean nameMatches = tokenName.toLowerCase(Locale.US).startsWith(needle);
      boolean issuerMatches = (tokenIssuer == null ? false : tokenIssuer.toLowerCase(Locale.US).startsWith(needle));
      return nameMatches || issuerMatches;
    }

    public static boolean matchesIssuer(String tokenName, String tokenIssuer, String needle) {
      // Unlike matchesName, the name is compared as given; only the issuer is lowercased.
      needle = needle.toLowerCase(Locale.US);
      boolean nameMatches = tokenName.startsWith(needle);
      boolean issuerMatches = (tokenIssuer == null ? false : tokenIssuer.toLowerCase(Locale.US).startsWith(needle));
      return nameMatches || issuerMatches;
    }

    /**
     * Resolution rules: an unknown token type, a missing value or "default" all give the built-in
     * default, and "none" gives null. For example, copy_icon set to "none" returns null, and the
     * default copy_icon returns "default".
     */
    public String property(String token, String property) {
        HashMap<String,String> props = tokens.get(token);
        if (props == null) {
            return defaults.get(property);
        }

        String option = props.get(property);

        if ("none".equals(option)) {
          return null;
        } else if (option == null || "default".equals(option)) {
          return defaults.get(property);
        }

        return option;
    }

    private void setProperty(String token, String property, String value) {
        HashMap<String, String> props = tokens.get(token);
        if (props == null) {
            props = new HashMap<String, String>();
            tokens.put(token, props);
        }
        props.put(property, value);
    }

    public Bitmap getCopyIcon(String token) {
        Bitmap bitmap;
        // Only "blue" selects the alternate icon; null, "default" and any other value get the
        // standard icon. The bitmap is decoded again on every call.
        String option = property(token, "copy_icon");
        if ("blue".equals(option)) {
            bitmap = BitmapFactory.decodeResource(ActivityHelper.getApplication().getResources(), R.drawable.copy_icon_alt);
        } else {
            bitmap = BitmapFactory.decodeResource(ActivityHelper.getApplication().getResources(), R.drawable.copy_icon);
        }
        return bitmap;
    }
}
