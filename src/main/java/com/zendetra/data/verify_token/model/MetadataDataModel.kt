/*
 * Paging data for one page of challenges; either page token may be null.
 */
package com.zendetra.data.verify_token.model

data class MetadataDataModel(
    val page: Int,
    val pageSize: Int,
    val previousPageToken: String?,
    val nextPageToken: String?,
)
