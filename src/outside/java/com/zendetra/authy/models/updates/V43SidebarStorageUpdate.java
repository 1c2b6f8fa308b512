package com.zendetra.authy.models.updates;

import android.content.Context;

import com.zendetra.authy.adapters.DragAndDropAppMenuAdapter;
import com.zendetra.authy.models.Token;
import com.zendetra.authy.models.TokensCollection;
import com.zendetra.authy.models.events.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Performs the migration for the new sidebar changes.
 * NOTE: This update task will run only if the stored program version is lower than 43.
 */
public class V43SidebarStorageUpdate extends DefaultUpdateTask {

    public final static int VERSION_CODE = 43;

    public V43SidebarStorageUpdate(Context context, int storedAppVersion, UpdateTaskCallback updateTaskCallback) {
        super(context, storedAppVersion, updateTaskCallback);
    }

    @Override
    public void run() throws Throwable {
        TokensCollection apps = new TokensCollection(context, new EventBus());
        apps.loadSync();
        // Copies the collection's current tokens into the sidebar adapter, then reports success.
        List<Token> appTokens = new ArrayList<>(apps.getAll());
        new DragAndDropAppMenuAdapter(context).addAll(appTokens);

        updateTaskCallback.onSuccess(this);
    }

    @Override
    public boolean shouldRunUpdate() {
        // Stored versions 42 and below run this task. Version 43 and later skip it.
        return storedAppVersion < VERSION_CODE;
    }
}
