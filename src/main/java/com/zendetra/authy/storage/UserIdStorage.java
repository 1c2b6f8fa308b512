/*
 * Keeps the user id and an invalidated flag together as one encrypted UserId record, served
 * through UserIdProvider. Every read loads the record from EncryptedStorage again, and every write
 * replaces the whole record.
 */
package com.zendetra.authy.storage;

import android.content.Context;

import com.zendetra.authy.models.UserIdProvider;

public class UserIdStorage implements UserIdProvider {

    public static final String STORAGE_LOCATION = "com.zendetra.authy.storage.UserIdStorage$UserId";

    private EncryptedStorage<UserId> encryptedStorage;

    public UserIdStorage(Context context) {
        this.encryptedStorage = new EncryptedStorage<>(context, UserId.class, STORAGE_LOCATION);
    }

    /**
     * Saving an id resets the invalidated flag to false.
     */
    public void saveId(String userId) {
        encryptedStorage.save(new UserId(userId,false));
    }

    public String getId() {
        UserId userId = encryptedStorage.load();
        if (userId == null) return null;
        return userId.getId();
    }

    public void clear() {
        encryptedStorage.clear();
    }

    @Override
    public void saveId(Integer userId) {
        // The Integer is stored in its decimal string form; a null Integer becomes the string
        // "null".
        saveId(""+userId);
    }

    @Override
    public void setInvalidated(Boolean isInvalidated) {
        UserId userId = encryptedStorage.load();
        if (userId != null) {
            userId.isInvalidated = isInvalidated;
            encryptedStorage.save(userId);
        }
    }

    @Override
    public boolean isSaved() {
        return getId() != null;
    }

    @Override
    public boolean isInvalidated() {
        UserId userId = encryptedStorage.load();
        if (userId == null) return false;
        // A stored null flag counts as not invalidated.
        return (userId.isInvalidated != null && userId.isInvalidated);
    }

    private class UserId {
        private String userId;
        private Boolean isInvalidated;

        public UserId(String userId, Boolean isInvalidated) {
            this.userId = userId;
            this.isInvalidated = isInvalidated;
        }

        public String getId() {
            return userId;
        }

        public Boolean getInvalidated() {
            return isInvalidated;
        }
    }
}
