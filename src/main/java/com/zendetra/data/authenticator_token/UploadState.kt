package com.zendetra.data.authenticator_token

/**
 * Indicates if a Authenticator token have been uploaded to the cloud.
 * [uploading] the token is being uploaded to the cloud
 * [uploaded] token already in the cloud
 * [notUploaded] the token needs to be uploaded to the cloud
 */
enum class UploadState {
    /**
     * valueOf() matches these lowercase names exactly, including their case.
     */
    uploading,
    notUploaded,
    uploaded,
    pendingToUpload
}
