/*
 * Holds a page position and size, with optional tokens for the neighbouring pages.
 */
package com.zendetra.domain.verify_token.model

data class MetadataDomainModel(
    val page: Int,
    val pageSize: Int,
    val previousPageToken: String?,
    val nextPageToken: String?
)
