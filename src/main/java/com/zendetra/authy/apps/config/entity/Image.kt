/*
 * Holds an image's url, local path and eTag; url and path are @Transient.
 */
package com.zendetra.authy.apps.config.entity

data class Image(@Transient val url: String?, @Transient var path: String?, var eTag: String?)
