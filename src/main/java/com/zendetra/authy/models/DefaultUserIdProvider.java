/*
 * Stores the user id as a JSON record holding the id as a string plus an invalidation flag. getId
 * returns null and isInvalidated returns false when nothing is stored. setInvalidated only edits
 * an existing record, and saveId always writes a fresh record with the flag cleared. The V42
 * update copies an id from UserIdStorage into this storage.
 */
package com.zendetra.authy.models;

import android.content.Context;

import com.zendetra.authy.storage.JsonSerializerStorage;
import com.zendetra.authy.storage.UserIdStorage;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class DefaultUserIdProvider extends JsonSerializerStorage<DefaultUserIdProvider.UserId> implements UserIdProvider {
    public static final String STORAGE_LOCATION = "com.zendetra.storage.default_user_id_provider";

    public DefaultUserIdProvider(Context context) {
        super(context, getTypeToken(), STORAGE_LOCATION);
    }

    @Override
    public List<StorageUpdateManager.UpdateTask> getUpdateTasks() {
        List<StorageUpdateManager.UpdateTask> list = new ArrayList<>(1);
        list.add(new V42Update(getContext()));
        return list;
    }

    @Override
    public String getId() {
        UserId id = load();
        if (id == null)
            return null;

        return id.getId();
    }

    @Override
    public boolean isSaved() {
        return isStored();
    }

    @Override
    public boolean isInvalidated() {
        UserId id = load();
        if (id == null)
            return false;

        // A missing record and a null flag both count as not invalidated.
        return id.isInvalidated != null && id.isInvalidated.booleanValue();
    }

    @Override
    public void saveId(Integer userId) {
        if (userId == null)
            throw new IllegalArgumentException("cannot store a null id in " + DefaultUserIdProvider.class.getSimpleName());

        // The Integer becomes a string, so 42 becomes "42", and saving a new id resets any earlier
        // invalidation.
        save(new UserId(userId + "", false));
    }

    @Override
    public void setInvalidated(Boolean isInvalidated) {
        // With no stored record this is a no-op, so it cannot create a record without an id.
        UserId storedUserId = load();
        if (storedUserId != null) {
            storedUserId.isInvalidated = isInvalidated;
            save(storedUserId);
        }
    }

    public static TypeToken<UserId> getTypeToken() {
        return new TypeToken<UserId>() {};
    }

    public static class UserId {
        @SerializedName("userId")
        private String userId;

        @SerializedName("is_invalidated")
        private Boolean isInvalidated;

        public UserId(String userId, Boolean isInvalidated) {
            this.userId = userId;
            this.isInvalidated = isInvalidated;
        }

        public String getId() {
            return userId;
        }

        public Boolean isInvalidated() {
            return isInvalidated;
        }

    }

    private class V42Update extends StorageUpdateManager.DefaultUpdateTask {
        private UserIdStorage userIdStorage;

        public V42Update(Context context) {
            super(42);
            userIdStorage = new UserIdStorage(context);
        }

        @Override
        public void runUpdate() {
            // Only numeric ids are copied. Parsing drops leading zeros, so "007" is stored as "7",
            // and a non-numeric id prints a stack trace and stores nothing.
            String userId = userIdStorage.getId();
            if (userId != null) {
                try {
                    Integer id = Integer.parseInt(userId);
                    saveId(id);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
