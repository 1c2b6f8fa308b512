/*
 * Downloads logo images from URLs and stores them as PNG files in a per-logo directory, under
 * either the app's files dir or its cache dir, then reports file paths and ETags. loadImages drops
 * asset types that already have a file and passes the rest to saveImages. saveImages starts one
 * background download per recognized asset type. Each download creates the file first, decodes the
 * response into a Bitmap and re-encodes it as PNG, and deletes the file on failure. ETags from
 * successful saves go into a map guarded by synchronized.
 */
package com.zendetra.authy.apps.config.datasource

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.config.repository.getLogoName
import com.zendetra.authy.util.Log
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import java.net.URLConnection
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Response header whose first value is reported back as the asset's ETag.
 */
private const val eTagHeader = "ETag"

class AssetDataSource @Inject constructor(
    @ApplicationContext private val context: Context,
    @param:Named("background") internal val backgroundDispatcher: CoroutineDispatcher
) {

    /**
     * Returns a path only when the PNG for this logo and type already exists in the chosen
     * storage, the cache dir when cache is true and the files dir otherwise; null means nothing is
     * saved there.
     */
    fun getImage(logo: String, type: AssetType, cache: Boolean = false): String? {

        val imageFile = getImageFile(logo.getLogoName(), type, cache)
        return if (imageFile.exists()) {
            imageFile.absolutePath
        } else {
            null
        }
    }

    /**
     * Runs the file copy on the background dispatcher; it does nothing when the logo has no cache
     * directory.
     */
    suspend fun saveAssetFromDiskCache(logo: String) = withContext(backgroundDispatcher) {
        migrateFromCache(logo.getLogoName())
    }

    suspend fun loadImages(
        logo: String,
        urls: Map<String, String>,
        useCacheStorage: Boolean = false
    ) {

        // Keeps only keys that map to a known AssetType and have no file yet, so saved images are
        // not fetched again; unknown keys are dropped.
        val downloadUrls = mutableMapOf<String, String>()
        val logoName = logo.getLogoName()
        urls.forEach {
            val assetType = AssetType.getAssetTypeFromName(it.key)
            if (assetType != null && getImage(logoName, assetType, useCacheStorage) == null) {
                downloadUrls[it.key] = it.value
            }
        }

        saveImages(logo, downloadUrls, useCacheStorage)
    }

    /**
     * Waits for every download before returning. The result is keyed by assetType.value rather
     * than the incoming key, and it holds only types whose image was saved.
     */
    suspend fun saveImages(logo: String, urls: Map<String, String>, useCacheStorage: Boolean = false): Map<String, String?> = coroutineScope {
        val deferredList = mutableListOf<Deferred<File?>>()
        val logoName = logo.getLogoName()
        val eTags = mutableMapOf<String, String?>()
        urls.forEach {
            val assetType = AssetType.getAssetTypeFromName(it.key)
            if (assetType != null) {
                deferredList.add(
                    async(backgroundDispatcher) {
                        // Callbacks can run at the same time on the background dispatcher, so
                        // writes to the shared map are synchronized.
                        saveImage(logoName, assetType, it.value, useCacheStorage) { nwETag ->
                            synchronized(eTags) { eTags[assetType.value] = nwETag }
                        }
                    }
                )
            }
        }

        deferredList.forEach {
            it.await()
        }

        return@coroutineScope eTags
    }

    /**
     * Returns null for a malformed URL or a file that cannot be created; otherwise it returns the
     * File even when the download failed and the file was deleted, so callers must check exists().
     */
    internal fun saveImage(
        logo: String,
        assetType: AssetType,
        assetUrl: String,
        useCacheStorage: Boolean = false,
        imageDownloaded: (eTag: String?) -> Unit
    ): File? {
        return getUrl(assetUrl)?.let { url ->
            createImageFile(logo.getLogoName(), assetType, useCacheStorage)?.let { file ->
                if (file.exists()) {
                    try {
                        downloadImage(url) { bitmap, eTag ->
                            if (bitmap == null || !compressImage(bitmap, file.outputStream())) {
                                file.delete()
                            } else {
                                imageDownloaded(eTag)
                            }
                        }
                    } catch (e: Exception) {
                        Log.logException(e)
                        file.delete()
                    }
                }

                file
            }

        }
    }

    internal fun getUrl(assetUrl: String): URL? =
        try {
            URL(assetUrl)
        } catch (e: Exception) {
            Log.logException(e)
            null
        }

    /**
     * Errors while connecting, reading or decoding are reported to the callback as (null, null);
     * the input stream is closed on every path.
     */
    private fun downloadImage(url: URL, imageDownloaded: (image: Bitmap?, eTag: String?) -> Unit) {
        var inputStream: InputStream? = null
        try {
            // Wraps the connection for Firebase Performance network monitoring before connecting.
            val urlConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
            urlConnection.connect()
            inputStream = urlConnection.getInputStream()

            val bitmap = BitmapFactory.decodeStream(inputStream)
            // Uses only the first ETag value; a missing header yields null.
            val eTag = urlConnection.headerFields?.get(eTagHeader)?.firstOrNull()
            imageDownloaded(bitmap, eTag)
        } catch (e: Exception) {
            imageDownloaded(null, null)
            Log.logException(e)
        } finally {
            inputStream?.close()
        }
    }

    private fun compressImage(bitmap: Bitmap, outputStream: OutputStream): Boolean {
        return try {
            // Android ignores the quality value for lossless PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        } catch (e: Exception) {
            Log.logException(e)
            false
        } finally {
            outputStream.close()
        }
    }

    /**
     * Removes the cache "logos" tree for every logo; files-dir copies stay.
     */
    internal fun deleteCache() {
        getImagesPath(true).deleteRecursively()
    }

    private fun createImageFile(
        logo: String,
        type: AssetType,
        cache: Boolean
    ): File? {
        return try {
            val logoName = logo.getLogoName()
            createLogoImagesPathIfNeeded(logoName, cache)
            val imageFile = getImageFile(logoName, type, cache)
            imageFile.createNewFile()
            imageFile
        } catch (e: Exception) {
            Log.logException(e)
            null
        }
    }

    /**
     * Copies each cached file into the logo's files-dir directory, overwriting files with the same
     * name; the cached originals are left in place.
     */
    private fun migrateFromCache(logo: String) {
        val logoCachePath = getLogoImagesPath(logo, true)
        if (logoCachePath.exists().not()) {
            return
        }

        createLogoImagesPathIfNeeded(logo, false)
        val destPath = getLogoImagesPath(logo, false)
        logoCachePath.listFiles().forEach { file ->
            val cacheImageFile = File(destPath, file.name)
            file.copyTo(cacheImageFile, true)
        }
    }

    /**
     * Both storage roots use a "logos" subdirectory, so files land at
     * <root>/logos/<logoName>/<type.value>.png.
     */
    private fun getImagesPath(cache: Boolean = false) = File(if (cache) context.cacheDir else context.filesDir, "logos")

    private fun getLogoImagesPath(logo: String, cache: Boolean = false): File {

        val logoName = logo.getLogoName()
        return File(getImagesPath(cache), logoName)
    }

    private fun getImageFile(logo: String, type: AssetType, cache: Boolean = false) = File(getLogoImagesPath(logo, cache), "${type.value}.png")

    /**
     * The result of mkdirs is not checked; a failure shows up later when createNewFile throws and
     * createImageFile returns null.
     */
    private fun createLogoImagesPathIfNeeded(logo: String, cache: Boolean = false) {
        val logoName = logo.getLogoName()
        val directory = getLogoImagesPath(logoName, cache)
        if (directory.exists().not()) {
            directory.mkdirs()
        }
    }
}
