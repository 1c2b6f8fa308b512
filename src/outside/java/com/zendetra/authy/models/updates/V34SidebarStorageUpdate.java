/*
 * Migration that rebuilds the sidebar's stored order from the current token list. run loads all
 * tokens synchronously, copies them into a new list, passes them to a DragAndDropAppMenuAdapter to
 * add, and then reports success. It applies only when the stored app version is below 34.
 */
package com.zendetra.authy.models.updates;

import android.content.Context;

import com.zendetra.authy.adapters.DragAndDropAppMenuAdapter;
import com.zendetra.authy.models.Token;
import com.zendetra.authy.models.TokensCollection;
import com.zendetra.authy.models.events.EventBus;

import java.util.ArrayList;
import java.util.List;

public class V34SidebarStorageUpdate extends DefaultUpdateTask {

    public final static int VERSION_CODE = 34;


    public V34SidebarStorageUpdate(Context context, int storedAppVersion, UpdateTaskCallback updateTaskCallback) {
        super(context, storedAppVersion, updateTaskCallback);
    }

    @Override
    public void run() throws Throwable {
        TokensCollection apps = new TokensCollection(context, new EventBus());
        // The synchronous load finishes before getAll is called, so the adapter receives the
        // complete token list.
        apps.loadSync();
        List<Token> appTokens = new ArrayList<>(apps.getAll());
        new DragAndDropAppMenuAdapter(context).addAll(appTokens);

        updateTaskCallback.onSuccess(this);
    }

    @Override
    public boolean shouldRunUpdate() {
        // Returns true only when the stored version predates this update.
        return storedAppVersion < VERSION_CODE;
    }
}
