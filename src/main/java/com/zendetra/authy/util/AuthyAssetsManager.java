/*
 * Keeps per-account image files on local storage in step with a server manifest. sync fetches the
 * manifest for the given account ids and stores it in a field. For each account in the manifest's
 * urls section it then starts a download of three images, but only when a file is missing or its
 * MD5 stored in KeyStore differs from the manifest's. Each successful download records the
 * manifest's MD5 for that image, and every fifth success broadcasts a data-changed notice.
 * loadAccountAsset and getAssetItem read a saved file back as a bitmap.
 */
package com.zendetra.authy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.zendetra.authy.Authy;
import com.zendetra.authy.api.ResponseTransformationKt;
import com.zendetra.authy.api.apis.AssetsApi;
import com.zendetra.authy.api.callbacks.FileDownloadCallback;
import com.zendetra.authy.models.AssetData;
import com.zendetra.authy.models.tasks.FileDownloaderTask;
import com.zendetra.authy.storage.KeyStore;
import com.zendetra.authy.widget.DataChangedReceiver;

import dagger.Lazy;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONObject;

public class AuthyAssetsManager {

    private Context context;
    /**
     * Latest manifest from sync. URL and MD5 lookups read it, so they need sync to have run first,
     * and download callbacks read it when they complete.
     */
    private JSONObject manifest;

    /**
     * Never reset, so the every-fifth notification counts successes across all sync calls made on
     * this object.
     */
    private int numDownloaded;

    @Inject
    Lazy<AssetsApi> assetsApi;

    /**
     * Constant names double as manifest JSON keys through toString, so renaming one changes which
     * key is looked up.
     */
    public enum Section { urls, md5s }
    /**
     * Also sets the local file name: getPath turns logo_url into logo.png.
     */
    public enum Item { logo_url, menu_item_url, menu_item_v2_url }

    /**
     * Returns true once the downloads are started, not finished; results arrive later through the
     * callbacks. Failures in the manifest request or in JSON parsing propagate to the caller.
     */
    public boolean sync(List<String> accountIds) throws Exception {
        manifest = downloadManifest(context, accountIds);

        // Download missing assets in manifest
        JSONObject urls = JSONHelper.getObject(manifest, Section.urls.toString());
        // Accounts are taken from the manifest's urls section, not from accountIds.
        Iterator<String> it = urls.keys();

        while (it.hasNext()) {
            final String id = it.next();

            downloadAssetForAccount(id, Item.logo_url);
            downloadAssetForAccount(id, Item.menu_item_url);
            downloadAssetForAccount(id, Item.menu_item_v2_url);
        }

        return true;
    }

    public Bitmap getAssetItem(AssetData assetData, Item item) {
        return loadAccountAsset(assetData.getAssetsGroup(), item);
    }

    public Bitmap loadAccountAsset(String accountId, Item item) {
        // create is false, so reading never makes a directory.
        final String filepath = getPath(accountId, item, false);

        final File file = new File(filepath);

        if (file.exists()) {
            // BitmapFactory.decodeFile returns null when the file cannot be decoded, the same as
            // the missing-file case below.
            return BitmapFactory.decodeFile(file.getAbsolutePath(), getDefaultDecodeOptions(context));
        }

        return null;
    }

    private boolean downloadAssetForAccount(final String accountId, final Item item) {
        final String url = urlForAccountAsset(accountId, item);
        // create is true, so the account directory is made even when no download follows.
        final String path = getPath(accountId, item,true);

        // Items with no URL in the manifest are skipped without checking the disk.
        if (url != null && shouldDownloadAsset(accountId, item)) {
            Logger.log("Downloading asset %s/%s from url %s to %s", accountId, item, url, path);
            final FileDownloadCallback fileDownloadCallback = getFileDownloadCallback(accountId, item);
            new FileDownloaderTask(url, path, fileDownloadCallback, context).execute();
            return true;
        }

        return false;
    }

    private boolean shouldDownloadAsset(String accountId, Item item) {
        final String path = getPath(accountId, item, false);
        if (!new File(path).exists()) {
            return true;
        }

        // The file exists, so it is fetched again only if an MD5 was stored earlier and it differs
        // from the manifest's. For example, a stored "a1" against a manifest "b2" gives true,
        // while no stored value gives false and keeps the file.
        final String newMd5 = getMD5ForAsset(accountId, item);
        final String storedMd5 = getStoredMD5ForAccountAsset(accountId, item);

        return storedMd5 != null && !storedMd5.equals(newMd5);
    }

    private String urlForAccountAsset(String accountId, Item item) {
        return getValueForAccountAsset(Section.urls, accountId, item);
    }

    private String getMD5ForAsset(String accountId, AuthyAssetsManager.Item item) {
        return getValueForAccountAsset(Section.md5s, accountId, item);
    }

    private String getValueForAccountAsset(Section section, String accountId, Item item) {
        final JSONObject sectionJson = JSONHelper.getObject(manifest, section.toString());
        final JSONObject assetJson = JSONHelper.getObject(sectionJson, accountId);
        // The null default means a missing item key yields null, which the callers treat as "no
        // URL" or "no MD5".
        return JSONHelper.getString(assetJson, item.toString(), null);
    }

    private String getStoredMD5ForAccountAsset(String accountId, Item item) {
        return KeyStore.getInstance(context).get(configFieldForAccountAsset(accountId, item));
    }

    private void storeMD5ForAccountAsset(String accountId, Item item, String md5) {
        KeyStore.getInstance(context).put(configFieldForAccountAsset(accountId, item), md5);
    }

    private String configFieldForAccountAsset(String accountId, Item item) {
        // For example, account "abc" with menu_item_url gives ASSET_ITEM_ABC_MENU_ITEM_URL.
        // Locale.US keeps the upper-casing the same whatever the device locale.
        return String.format(Locale.US, "ASSET_ITEM_%s_%s", accountId.toUpperCase(Locale.US), item.toString().toUpperCase(Locale.US));
    }

    private FileDownloadCallback getFileDownloadCallback(final String accountId, final Item item) {
        return new FileDownloadCallback(accountId, item) {
            @Override
            public void onSuccess(String accountId, AuthyAssetsManager.Item item) {
                // The MD5 is read from the manifest when the download completes, so it comes from
                // whichever manifest sync last loaded.
                AuthyAssetsManager.this.numDownloaded++;

                String newMd5 = AuthyAssetsManager.this.getMD5ForAsset(accountId, item);
                AuthyAssetsManager.this.storeMD5ForAccountAsset(accountId, item, newMd5);

                // The 5th, 10th and 15th successes notify; if fewer than five succeed in total, no
                // notification is sent.
                if (AuthyAssetsManager.this.numDownloaded % 5 == 0) {
                    DataChangedReceiver.Companion.notify(AuthyAssetsManager.this.context);
                }
            }

            // Failure stores no MD5 and does not count toward numDownloaded.
            @Override
            public void onFail(Throwable e) {
                // Downloading asset was unsuccessful
            }
        };
    }

    private JSONObject downloadManifest(Context context, List<String> accountIds) throws Exception {
        // The density bucket and the comma-joined ids, such as ["1","2"] giving "1,2", are the
        // request arguments. The body is parsed below, and invalid JSON throws JSONException.
        final String json = ResponseTransformationKt.getResponse(
                assetsApi
                        .get()
                        .getAssetsManifest(
                                getScreenRes(context),
                                TextUtils.join(",", accountIds)
                        ));

        return new JSONObject(json);
    }

    private String getPath(String accountId, Item item, boolean create) {
        // Mode 0 is Context.MODE_PRIVATE, and getDir creates the directory if it does not exist.
        File dir = context.getDir("assets", 0);

        File logoDir = new File(dir.getAbsolutePath() + File.separator + accountId);
        if (create && !logoDir.exists()) {
            logoDir.mkdirs();
        }

        // The $ anchor replaces only a trailing _url, so menu_item_v2_url becomes
        // menu_item_v2.png.
        String filename = item.toString().replaceFirst("_url$", ".png");
        String path = logoDir.getAbsolutePath() + File.separator + filename;

        return new File(path).getAbsolutePath();
    }

    public static AssetsApi.Resolution getScreenRes(Context context) {
        // Only the exact high, medium and low bucket values get their own resolution. XHIGH,
        // XXHIGH and in-between values such as 213 or 420 dpi all fall to extra_high.
        switch (context.getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_HIGH: return AssetsApi.Resolution.high;
            case DisplayMetrics.DENSITY_MEDIUM: return AssetsApi.Resolution.med;

            case DisplayMetrics.DENSITY_LOW: return AssetsApi.Resolution.low;

            case DisplayMetrics.DENSITY_XHIGH:
            default: return AssetsApi.Resolution.extra_high;
        }
    }

    public static BitmapFactory.Options getDefaultDecodeOptions(Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        // With no scaling and target density 0, the bitmap keeps the image's pixel size and is
        // only tagged with inDensity.
        options.inScaled = false;
        options.inDensity = context.getResources().getDisplayMetrics().densityDpi;
        options.inTargetDensity = 0;

        // Cap the decode density at HDPI
        if (options.inDensity > DisplayMetrics.DENSITY_HIGH) {
            // For example, a 480 dpi screen gets inDensity 240, while a 160 dpi screen keeps 160.
            options.inDensity = DisplayMetrics.DENSITY_HIGH;
        }

        return options;
    }

    public AuthyAssetsManager(Context context) {
        // Injection sets assetsApi before any sync can run. The Lazy wrapper defers building
        // AssetsApi until the first manifest request.
        Authy.getDiComponent(context).inject(this);
        this.context = context;
    }
}
