/*
 * Base model for a stored token app. Each app is kept in KeyStore as one JSON config string, and a
 * separate "app_ids" JSON array lists the config ids. loadAppsFromConfig reads that array, parses
 * each config, picks GoogleAuthApp or AuthyApp by its "type" field and fills the object through
 * updateConfig. saveConfig writes the fields back, with subclass extras from
 * addExtraDataBeforeSave, and registers the config id in "app_ids"; delete removes both and flags
 * the object so later saves do nothing. Instances sort by index, then by name.
 */
package com.zendetra.authy.models;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zendetra.authy.R;
import com.zendetra.authy.models.exceptions.OTPGenerationException;
import com.zendetra.authy.storage.KeyStore;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.ConvertHelper;
import com.zendetra.authy.util.ExceptionHelper;
import com.zendetra.authy.util.JSONHelper;
import com.zendetra.authy.util.LogHelper;
import com.zendetra.authy.util.Logger;
import com.zendetra.authy.util.TimeUnit;

import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public abstract class App implements Comparable<App>, HasId {

    public static final int NO_INDEX = -1;
    /**
     * Display colors as hex strings. These defaults stay in place until updateConfig finds the
     * matching key, because it falls back to the current value.
     */
    protected String timerColor = "#FC0D1B";
    protected String backgroundColor = "#FFFFFF";
    protected String labelsColor = "#B2B2B2";
    protected String tokenColor = "#000000";
    protected String labelShadowColor = "#FFFFFF";
    protected String circleColor = "#C2C2C2";
    protected String circleBackground = "#F9F9F9";

    protected String assetsGroup;
    protected int version;

    private String id;
    private String name;
    private boolean isEncrypted = false;
    private Date lastCheck;
    /**
     * Set only by delete; once true, saveConfig returns without writing, so a deleted object
     * cannot put its config back into storage.
     */
    protected boolean isDeleted = false;

    protected boolean isDefault = false;
    private boolean isNew = false;

    protected AuthyDataProvider tokenData;
    protected int digits;

    /**
     * NO_INDEX (-1) marks an app with no stored position; in compareTo it sorts before every app
     * with index 0 or higher.
     */
    private int index = NO_INDEX;

    public abstract boolean validateAndLock();
    public abstract boolean isConfigured();
    public abstract boolean decrypt(String key);
    public abstract int getUniqueId();
    public abstract String getConfigId();
    public abstract String getInternalId();
    public abstract String getTokenLabel();
    public abstract String getTokenIdLabel();
    public abstract String getOtp() throws OTPGenerationException;
    public abstract JSONObject toBluetoothInfo();

    public abstract Bitmap getMenuImage();
    public abstract Bitmap getLogoImage();

    public String getTimerColor() {
        return timerColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getLabelsColor() {
        return labelsColor;
    }

    public String getLabelShadowColor() {
        return labelShadowColor;
    }

    public String getTokenColor() {
        return tokenColor;
    }

    public String getAssetsGroup() {
        return assetsGroup;
    }

    public String getCircleColor() {
        return circleColor;
    }

    public String getCircleBackground() {
        return circleBackground;
    }

    public int getVersion() {
        return version;
    }

    /**
     * The base version always returns false, so isVisible as written here hides only encrypted
     * apps and the master app.
     */
    public boolean isMarkedForDeletion() {
        return false;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public AuthyDataProvider getTokenData() {
        return tokenData;
    }

    public int getDigits() {
        return digits;
    }

    public boolean isVisible(){
        return !isEncrypted() && !isMarkedForDeletion() && !MasterApp.isMasterApp(this);
    }

    /**
     * Iterates a HashSet, so the map's insertion order follows hash order, not the order ids were
     * saved. Configs that come back null are skipped, and a missing "type" counts as AuthyApp. The
     * map is keyed by getId (the "_id" field), not by config id, so two configs with the same
     * "_id" collapse to one entry and the later one wins.
     */
    public static LinkedHashMap<String, App> loadAppsFromConfig(Context context) {
        LinkedHashMap<String, App> appsMap = new LinkedHashMap<String, App>();
        HashSet<String> configIds = knownAppIds();
        KeyStore store = KeyStore.getInstance(context);

        for(String configId : configIds) {
            JSONObject config = JSONHelper.buildObject(store.get(configId));
            if (config != null) {
                App app;
                if (JSONHelper.getString(config, "type", "AuthyApp").equals("GoogleAuthApp")) {
                    app = new GoogleAuthApp(context);
                } else {
                    app = new AuthyApp();
                }
                Logger.log("Loading App: " + config.toString());
                app.updateConfig(config);
                appsMap.put(app.getId(), app);
            }
        }

        return appsMap;
    }

    public void updateConfig(JSONObject config) {
        // The id is taken from "_id" only once; later updates never change an id that is already
        // set.
        if (getId() == null) {
            id = JSONHelper.getString(config, "_id", null);
        }

        name = JSONHelper.getString(config, "name", "");

        // A version string that is not a whole number makes parseInt throw NumberFormatException,
        // which aborts the rest of the update.
        version = Integer.parseInt(JSONHelper.getString(config, "version", "0"));

        assetsGroup = JSONHelper.getString(config, "assets_group", null);
        timerColor = JSONHelper.getString(config, "timer_color", getTimerColor());
        backgroundColor = JSONHelper.getString(config, "background_color", getBackgroundColor());
        labelsColor = JSONHelper.getString(config, "labels_color", getLabelsColor());
        tokenColor = JSONHelper.getString(config, "token_color", getTokenColor());
        labelShadowColor = JSONHelper.getString(config, "labels_shadow_color", getLabelShadowColor());
        circleColor = JSONHelper.getString(config, "circle_color", getCircleColor());
        circleBackground = JSONHelper.getString(config, "circle_background", getCircleBackground());
        // Unlike the colors and index, these two flags reset to false when their key is absent.
        isEncrypted = JSONHelper.getBoolean(config, "is_encrypted", false);
        index = JSONHelper.getInt(config, "index", getIndex());
        isNew = JSONHelper.getBoolean(config, "is_new", false);
    }

    public boolean saveConfig() {
        // Returns true even though nothing was written, so callers cannot tell a skipped save from
        // a real one by the result.
        if (isDeleted) {
            Logger.log("Ignore attempt to save deleted app.");
            return true;
        }

        KeyStore store = KeyStore.getInstance();
        JSONObject config = new JSONObject();
        try {
            config.put("_id", getId());

            // The type is chosen by a substring of the class name. A class whose name contains
            // neither string returns here, so its config is never written and it is never added to
            // app_ids.
            if (getClass().getName().contains("AuthyApp")) {
                config.put("type", "AuthyApp");
            } else if (getClass().getName().contains("GoogleAuthApp")) {
                config.put("type", "GoogleAuthApp");
            } else {
                return true;
            }

            config.put("name", getName());
            config.put("timer_color", getTimerColor());
            config.put("background_color", getBackgroundColor());
            config.put("labels_color", getLabelsColor());
            config.put("labels_shadow_color", getLabelShadowColor());
            config.put("token_color", getTokenColor());
            config.put("circle_color", getCircleColor());
            config.put("circle_background", getCircleBackground());
            config.put("assets_group", getAssetsGroup());
            config.put("version", getVersion());
            config.put("last_check", ConvertHelper.dateToString(getLastCheck()));
            config.put("is_encrypted", isEncrypted());
            config.put("index", getIndex());
            config.put("is_new", isNew());
            config.put("digits", getDigits());

            // Runs after the base fields, so a subclass can add keys or overwrite any key set
            // above.
            addExtraDataBeforeSave(config);
        } catch (JSONException e) {
            ExceptionHelper.announce("App#saveConfig()", e);
        }
        // The config is stored before its id is registered in app_ids; loadAppsFromConfig only
        // finds configs whose id is listed there.
        store.put(getConfigId(), config.toString());

        HashSet<String> appIds = knownAppIds();
        appIds.add(getConfigId());
        store.put("app_ids", new JSONArray(appIds).toString());

        return true;
    }

    public void addExtraDataBeforeSave(JSONObject config) throws JSONException {

    }

    /**
     * The master app is never deleted. For any other app, the flag is set first and then the
     * config and its entry in app_ids are removed, so a later saveConfig on this object does
     * nothing.
     */
    public void delete() {
        if (MasterApp.isMasterApp(this)) {
            Logger.log("Ignore attempt to delete default app.");
            return;
        }

        isDeleted = true;

        KeyStore store = KeyStore.getInstance();

        store.remove(getConfigId());

        HashSet<String> appIds = knownAppIds();
        appIds.remove(getConfigId());
        store.put("app_ids", new JSONArray(appIds).toString());
    }

    /**
     * Returns an empty set when app_ids is missing, empty or not valid JSON, so callers never get
     * null. The set is new on each call, so changes to it are not persisted until the caller
     * writes it back.
     */
    private static HashSet<String> knownAppIds() {
        KeyStore store = KeyStore.getInstance();
        String array = store.get("app_ids");
        HashSet<String> configIds = new HashSet<String>();
        if (array != null && array.length() > 0) {
            try {
                configIds.addAll(ConvertHelper.jsonArrayToList(new JSONArray(array)));
            } catch (JSONException e) {
                ExceptionHelper.announce("App#knownAppIds()", e);
            }
        }
        return configIds;
    }

    public boolean needsHealthCheck() {
        if (getLastCheck() == null) {
            return true;
        } else {
            // Example: a last check 45.5 days ago gives 3,931,200 seconds, which divided by 86,400
            // truncates to 45, so a check is due. At 29.9 days the count truncates to 29 and no
            // check is due. A lastCheck in the future gives a negative count and never triggers a
            // check.
            long currentTime = new Date().getTime();
            int daysSinceLastCheck = (int) (TimeUnit.MILLISECONDS
                    .toSeconds(currentTime - getLastCheck().getTime()) / (60 * 60 * 24));
            if (daysSinceLastCheck >= 30) {
                Logger.log("Performing health check. Days since the last check: " + daysSinceLastCheck);
                return true;
            } else {
                Logger.log("Skipping health check. Days since the last check: " + daysSinceLastCheck);
                return false;
            }
        }
    }

    public Date getLastCheck() {
        return lastCheck;
    }

    public void setLastCheck(Date lastCheck) {
        this.lastCheck = lastCheck;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Orders by index ascending, then by name ignoring case; equal index and name compare as 0.
     */
    @Override
    public int compareTo(App other) {
        int result = Integer.valueOf(getIndex()).compareTo(other.getIndex());
        if (result == 0)
            return getName().compareToIgnoreCase(other.getName());

        return result;
    }

    public boolean isEncrypted() {
        return isEncrypted;
    }

    public void setEncrypted(boolean encrypted) {
        isEncrypted = encrypted;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Persists immediately, because every index change rewrites this app's config through
     * saveConfig.
     */
    public void setIndex(int index) {
        this.index = index;

        saveConfig();
    }

    /**
     * Decodes the resource again on each call; nothing is cached.
     */
    public Bitmap getCopyIcon() {
        return BitmapFactory.decodeResource(ActivityHelper.getApplication().getResources(), R.drawable.copy_icon);
    }

    @Override
    public String getId() {
        return id;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    @Override
    public String toString() {
        return LogHelper.getLogAttributes(this);
    }
}
