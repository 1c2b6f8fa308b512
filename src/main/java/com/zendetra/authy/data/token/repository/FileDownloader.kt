/*
 * Suspending download of a URL to a file path that may throw IOException.
 */
package com.zendetra.authy.data.token.repository

import java.io.IOException

interface FileDownloader {
  @Throws(IOException::class)
  suspend fun downloadFileToDisk(url: String, filePath: String): Boolean
}
