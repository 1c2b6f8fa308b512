/*
 * Downloads a URL through FileDownloaderApi and streams the response body to a local file,
 * returning true only when the whole body was written. downloadFileToDisk fetches the body, and
 * saveFileToDisk copies it in 4096-byte chunks inside nested use blocks, so both streams are
 * closed on success or failure.
 */
package com.zendetra.authy.data.token.repository

import com.zendetra.authy.data.token.FileDownloaderApi
import com.zendetra.authy.util.Log
import java.io.FileOutputStream
import java.io.InputStream

internal class ConcreteFileDownloader(
    private val fileDownloaderApi: FileDownloaderApi
) : FileDownloader {

    override suspend fun downloadFileToDisk(url: String, filePath: String): Boolean {
        // A null body yields false and no file is created.
        val file = fileDownloaderApi.downloadFile(url).body()
        return if (file != null) {
            saveFileToDisk(file.byteStream(), filePath)
        } else false
    }

    private fun saveFileToDisk(body: InputStream, fullPath: String): Boolean {
        return body.use { input ->
            try {
                FileOutputStream(fullPath).use { fileOut ->
                    val data = ByteArray(4096)
                    var count: Int
                    // read returns -1 at end of stream, and count is the number of bytes actually
                    // read, so a short last chunk writes only those bytes.
                    while (input.read(data).also { count = it } != -1) {
                        fileOut.write(data, 0 , count)
                    }
                    fileOut.flush()
                }
                true
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d(FileDownloader::class.java.name, "Failed to save image to disk ${Unit}")
                Log.logException(e)
                false
            }
        }
    }
}
