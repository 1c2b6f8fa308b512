package com.zendetra.authy.storage

import android.content.Context
import com.zendetra.authy.models.data.sync.DeleteAccountDetails
import com.google.gson.reflect.TypeToken

/**
 * Holds the deletion details of the account.
 */
class DeletionDetailsStorage(context: Context): JsonSerializerStorage<DeleteAccountDetails>(
    context, object: TypeToken<DeleteAccountDetails>() {}, DELETION_DETAILS_STORAGE) {
    // Delegates to the base loader under DELETION_DETAILS_STORAGE; null when none were saved.
    override fun load(): DeleteAccountDetails? {
        return super.load()
    }
}
