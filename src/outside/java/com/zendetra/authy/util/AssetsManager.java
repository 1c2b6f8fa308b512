package com.zendetra.authy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.zendetra.authy.Authy;
import com.zendetra.authy.models.App;
import com.zendetra.authy.models.AssetData;
import com.zendetra.authy.models.GoogleAuthApp;
import com.zendetra.authy.models.TokensCollection;
import com.zendetra.authy.models.api.ApiContainer;
import com.zendetra.authy.models.api.apis.AssetsApi;
import com.zendetra.authy.models.api.callbacks.FileDownloadCallback;
import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.authy.storage.KeyStore;
import com.zendetra.authy.tasks.FileDownloaderTask;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Downloads per-account image assets listed in a server manifest and stores them as PNG files
 * under the app's private assets directory. Lookups read the manifest from the last successful
 * downloadManifest call.
 */
public class AssetsManager {
    private JSONObject manifest = null;
    @Inject Context context;
    @Inject AssetsApi assetsApi;
    /**
     * Created on the first call to get. Later calls return the same instance and ignore their
     * context.
     */
    private @Deprecated static AssetsManager instance;

    public AssetsManager(Context context) {
        Authy.inject(context, this);
    }

    @Deprecated
    public AssetsManager(Context context, Void x) {
        this.context = context;
        assetsApi = ApiContainer.get().getAssetsApi();
    }

    @Deprecated
    public static AssetsManager get(Context context) {
        if (instance == null) {
            instance = new AssetsManager(context, (Void) null);
        }

        return instance;
    }

    /**
     * Downloads all the assets for an account
     *
     * @param accounts The accounts collection
     * @return true if the manifest was downloaded, false otherwise
     * @throws Exception if downloading or parsing the manifest fails
     */
    public boolean sync(TokensCollection accounts) throws Exception {
        boolean rc = false;

        if (!downloadManifest(context, accounts)) {
            Logger.log("Unable to download the assets manifest.");
        } else {
            // Every key of the manifest's urls object is an account, and both the logo and the
            // menu item are requested for each. Downloads run as tasks, so true means the manifest
            // was fetched, not that the files were saved.
            JSONObject urls = JSONHelper.getObject(manifest, "urls");
            Iterator<?> keys = urls.keys();

            while (keys.hasNext()) {
                String account = (String) keys.next();
                downloadAssetForAccount(accounts, account, "logo_url");
                downloadAssetForAccount(accounts, account, "menu_item_url");
            }

            rc = true;
        }

        return rc;
    }

    /**
     * Retrieves the local path for the asset passed.
     *
     * @param account             The account of the asset
     * @param assetItem           Which asset you want to retrieve. "logo_url" / "menu_item_url"
     * @param createPathIfMissing True if you want to create the path if it's missing
     * @return The absolute path of the local asset file
     */
    public static String localPathForAsset(String account, String assetItem, boolean createPathIfMissing) {
        // Mode 0 is Context.MODE_PRIVATE. The path is <assets dir>/<account>/<item> with a
        // trailing _url replaced by .png, so account "foo" with "logo_url" gives .../foo/logo.png.
        File dataDir = ActivityHelper.getApplication().getDir("assets", 0);
        File accountDir = new File(dataDir.getAbsolutePath() + File.separator + account);

        if (createPathIfMissing && !accountDir.exists()) {
            accountDir.mkdirs();
        }

        String localPath = accountDir.getAbsolutePath() + File.separator + assetItem.replaceFirst("_url$", ".png");
        File localFile = new File(localPath);
        return localFile.getAbsolutePath();
    }

    public static BitmapFactory.Options getDefaultDecodeOptions(Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bitmaps are not rescaled on decode. Density is capped at 240 (high) to match
        // screenResolution, which requests high assets for every density above medium. On a
        // 480-dpi screen the bitmap is marked 240.
        options.inScaled = false;
        options.inDensity = context.getResources().getDisplayMetrics().densityDpi;
        options.inTargetDensity = 0;

        if (options.inDensity > 240) {
            options.inDensity = 240;
        }

        return options;
    }

    /**
     * Downloads a single asset for a given account.
     *
     * @param accounts  The accounts collection
     * @param account   The account that asset belongs to.
     * @param assetItem The asset item you want to download. Either "logo_url" or "menu_item_url"
     * @return true if asset was downloaded, false otherwise.
     */
    public boolean downloadAssetForAccount(TokensCollection accounts, String account, String assetItem) {
        String url = urlForAccountAsset(account, assetItem);
        // The account directory is created even when nothing is downloaded.
        String localFilePath = localPathForAsset(account, assetItem, true);
        // url is null when the manifest has no entry for this account and item. The method returns
        // true once a task is started, not when it finishes.
        boolean download = url != null && shouldDownloadAsset(account, assetItem);

        if (download) {
            Logger.log("Downloading asset %s/%s from url %s to %s", account, assetItem, url, localFilePath);
            FileDownloadCallback fileDownloadCallback = getFileDownloadCallback(accounts, account, assetItem);
            FileDownloaderTask downloaderTask = new FileDownloaderTask(url, localFilePath, fileDownloadCallback, context);
            downloaderTask.execute();
        }

        return download;
    }

    /**
     * Loads the asset of the account for an app. If the app is a google one, it'll load the asset
     * for its account type, otherwise the one for its assets group. If that's not there, it'll
     * load the app internal id asset
     *
     * @return The bitmap for that asset or null if it doesn't exist
     */
    public Bitmap loadAccountAssetForApp(App app, String assetItem) {
        Bitmap bitmap;

        if (app instanceof GoogleAuthApp) {
            GoogleAuthApp googleApp = (GoogleAuthApp) app;
            bitmap = loadAccountAsset(googleApp.getAccountType(), assetItem);
        } else {
            bitmap = loadAccountAsset(app.getAssetsGroup(), assetItem);
        }

        // Falls back to the internal id when the group or account type has no stored file.
        if (bitmap == null) {
            bitmap = loadAccountAsset(app.getInternalId(), assetItem);
        }

        return bitmap;
    }

    public Bitmap getAssetItem(AssetData assetData, String assetItem) {
        // Unlike loadAccountAssetForApp, there is no fallback to the internal id here.
        Bitmap bitmap =  loadAccountAsset(assetData.getAssetsGroup(), assetItem);

        return bitmap;
    }

    /**
     * Loads previously downloaded account assets.
     *
     * @param account   The account of the requested asset
     * @param assetItem The asset item you want to load: "logo" or "menu_item" ("logo_url" and "menu_item_url" are accepted too).
     * @return A Bitmap instance with the content of the account asset, or null if it doesn't exist.
     */
    public Bitmap loadAccountAsset(String account, String assetItem) {
        // Normalising the suffix makes "logo" and "logo_url" resolve to the same logo.png.
        assetItem = assetItem.endsWith("_url") ? assetItem : (assetItem + "_url");
        File assetPath = new File(localPathForAsset(account, assetItem, false));

        // decodeFile returns null if the file exists but cannot be decoded.
        Bitmap bitmap = (assetPath.exists()) ? BitmapFactory.decodeFile(assetPath.getAbsolutePath(), getDefaultDecodeOptions(context)) : null;

        return bitmap;
    }

    private boolean shouldDownloadAsset(String account, String assetItem) {
        String localFilePath = localPathForAsset(account, assetItem, false);
        File localFile = new File(localFilePath);
        boolean download = true;

        // A missing file is always downloaded. An existing file is fetched again only when a
        // stored md5 exists and differs from the manifest's. With no stored md5, the file is kept.
        if (localFile.exists()) {
            // If the file is downloaded already, just do it again if the stored md5 changed
            String newMd5 = md5ForAccountAsset(account, assetItem);
            String oldMd5 = storedMd5ForAccountAsset(account, assetItem);
            download = (oldMd5 != null && !oldMd5.equals(newMd5));
        }

        return download;
    }

    private String urlForAccountAsset(String account, String assetItem) {
        return getValueForAccountAsset("urls", account, assetItem);
    }

    private String md5ForAccountAsset(String account, String assetItem) {
        return getValueForAccountAsset("md5s", account, assetItem);
    }

    private String getValueForAccountAsset(String containerName, String account, String assetItem) {
        JSONObject container = JSONHelper.getObject(manifest, containerName);
        JSONObject accountJson = JSONHelper.getObject(container, account);
        String value = JSONHelper.getString(accountJson, assetItem, null);

        return value;
    }

    private String configFieldForAccountAsset(String account, String assetItem) {
        // Locale.US keeps upper-casing independent of the device language. Account "abc" with
        // "logo_url" gives ASSET_ITEM_ABC_LOGO_URL, and accounts differing only in case share a
        // key.
        return String.format(Locale.US, "ASSET_ITEM_%s_%s", account.toUpperCase(Locale.US), assetItem.toUpperCase(Locale.US));
    }

    private String storedMd5ForAccountAsset(String account, String assetItem) {
        return KeyStore.getInstance(context).get(configFieldForAccountAsset(account, assetItem));
    }

    /**
     * Downloads the assets manifest for the current device screen resolution.
     *
     * @param context The current context
     * @param accounts The accounts collections to download the manifest for
     * @return true the manifest was downloaded, false otherwise. Call may throw exceptions if
     * something goes wrong.
     * @throws Exception Exceptions may happen if the API or the network/json parsing/whatever fails
     */
    public boolean downloadManifest(Context context, TokensCollection accounts) throws Exception {
        Collection<AuthyToken.AppId> ids = accounts.getAuthyTokenIds();
        // The token ids are sent joined by commas.
        String rawJson = assetsApi.getAssetsManifest(screenResolution(context),
                TextUtils.join(",", ids));

        // The manifest is replaced only after parsing succeeds. The constructor never yields null,
        // so this returns true whenever it returns, and failures surface as exceptions.
        this.manifest = new JSONObject(rawJson);

        return this.manifest != null;
    }

    public static AssetsApi.Resolution screenResolution(Context context) {
        // Densities other than low and medium, including ones above high, use high.
        AssetsApi.Resolution resolution = AssetsApi.Resolution.high;

        switch (context.getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                resolution = AssetsApi.Resolution.low;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                resolution = AssetsApi.Resolution.med;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                resolution = AssetsApi.Resolution.high;
                break;
        }

        return resolution;
    }

    private FileDownloadCallback getFileDownloadCallback(final TokensCollection accounts, final String account, final String assetItem) {
        return new FileDownloadCallback(account, assetItem) {
            @Override
            public void onSuccess(String account, String assetItem) {
                // The md5 is stored only after a successful download, so a failed download leaves
                // the old value for the next comparison. The accounts collection is then notified
                // of the change.
                String md5 = md5ForAccountAsset(account, assetItem);
                KeyStore.getInstance(AssetsManager.this.context).put(configFieldForAccountAsset(account, assetItem), md5);
                accounts.notifyChanges();
            }

            @Override
            public void onFail(Throwable e) {
                // Nothing to do here for the time being.
            }
        };
    }
}
