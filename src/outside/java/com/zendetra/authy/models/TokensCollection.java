/*
 * Holds the app's authenticator and authy tokens on top of StorableCollection, and synchronizes
 * them with the server through AppsApi. synchronizeTokens downloads authenticator tokens and then
 * authy tokens, merging and saving each batch with updateAll and save. It then reconciles
 * one-touch accounts against the authy tokens now held. Local edits such as hide, markForDeletion,
 * removals and the encryption helpers save the collection, and most also call notifyChanges, which
 * additionally broadcasts to DataChangedReceiver. Encryption, decryption and uploads run in
 * BackgroundTask subclasses, whose callbacks save and post result events. Small Filter classes
 * select tokens by id, type, visibility, deletion state and encryption state.
 */
package com.zendetra.authy.models;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zendetra.authy.Authy;
import com.zendetra.authy.database.OneTouchAccountModel;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.AccountEvent;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.models.api.BackgroundTask;
import com.zendetra.authy.models.api.apis.AppsApi;
import com.zendetra.authy.models.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.data.AuthenticatorTokensResponse;
import com.zendetra.authy.models.data.AuthyTokenDataObject;
import com.zendetra.authy.models.data.ServerMessage;
import com.zendetra.authy.models.data.SyncAuthyTokensResponse;
import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.authy.models.events.DataEvent;
import com.zendetra.authy.models.exceptions.CryptoException;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;
import com.zendetra.authy.services.OneTouchRegistrationService;
import com.zendetra.authy.storage.TokensStorage;
import com.zendetra.authy.util.CryptoHelper;
import com.zendetra.authy.util.DeviceHelper;
import com.zendetra.authy.util.Log;
import com.zendetra.authy.widget.DataChangedReceiver;
import com.crashlytics.android.Crashlytics;
import com.squareup.otto.Bus;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;

public class TokensCollection extends StorableCollection <Token> {
    public static final String TAG = "TokensCollection";
    /**
     * These fields are filled by Authy.inject in the constructor. The Lazy fields are resolved on
     * their first get(), so AppsApi, the device id provider, OTBridge and the analytics controller
     * are created only when first used.
     */
    @Inject Comparator<Token> comparator;
    @Inject Lazy<AppsApi> appsApi;
    @Inject Lazy<DeviceIdProvider> deviceIdProvider;
    @Inject UserIdProvider userIdProvider;
    @Inject PasswordTimestampProvider passwordTimestampProvider;
    @Inject TokensStorage tokensStorage;
    @Inject BackupManager backupManager;
    @Inject AuthyTokensFactory authyTokenFactory;
    @Inject TransactionManager txManager;
    @Inject OneTouchAccountCollection oneTouchAccountCollection;
    @Inject Lazy<OTBridge> otBridge;
    @Inject Lazy<AnalyticsController> analyticsController;
    /**
     * This context is used to send the change broadcast, start the one-touch registration service,
     * build new authenticator tokens and gather analytics device info.
     */
    private Context context;

    public TokensCollection(Context context, Bus bus) {
        // Injection must run before the assignments below, because tokensStorage is null until
        // then and storage is copied from it.
        Authy.inject(context, this);
        this.context = context;
        this.bus = bus;
        this.storage = tokensStorage;
    }

    public AppsApi getAppsApi() {
        return appsApi.get();
    }

    @Override
    public void notifyChanges() {
        super.notifyChanges();
        // After the base notification, an explicit broadcast goes to DataChangedReceiver, so that
        // receiver learns of every change reported here.
        Intent intent = new Intent(context, DataChangedReceiver.class);
        context.sendBroadcast(intent);
    }

    /**
     * This always throws, so the inherited sync path cannot be used; synchronization must go
     * through synchronizeTokens, which handles both token types.
     */
    @Override
    protected void sync(Callback<Collection<Token>> cb) {
        // We prevent the default sync method
        throw new RuntimeException(
            "Unimplemented method TokensCollection#sync, " +
            "are you looking for synchronizeTokens instead?"
        );
    }

    /**
     * Authenticator tokens are merged and saved first, then authy tokens. Each batch is saved on
     * its own, so one batch is kept even when the other download fails and returns an empty list.
     * Change listeners are told only when the collection is not empty.
     */
    public void synchronizeTokens() {
        String userId = userIdProvider.getId();
        String deviceId = deviceIdProvider.get().getDeviceId();
        List<AuthenticatorToken> authenticatorTokens = syncAuthenticatorTokens(userId, deviceId);

        if (!authenticatorTokens.isEmpty()) {
            updateAll(authenticatorTokens, false);
            save();
        }

        List<AuthyToken> authyTokens = syncAuthyTokens(userId, deviceId);
        if (!authyTokens.isEmpty()) {
            updateAll(authyTokens, false);
            save();
        }

        // This runs after the authy batch is merged, so getAuthyTokens already includes tokens
        // that arrived in this sync.
        syncOneTouchAccounts();

        if (size() > 0) {
            notifyChanges();
        }
    }

    /**
     * When there are no authy tokens, nothing happens: no one-touch account is pruned and no
     * registration starts. Otherwise, authy tokens that are not one-touch enabled are queued for
     * registration, and one-touch accounts whose app id matches no authy token are dropped.
     */
    private void syncOneTouchAccounts() {
        List<AuthyToken> authyTokens = getAuthyTokens();

        if (!authyTokens.isEmpty()) {

            // The map is keyed by serial id, so two tokens with the same serial id leave only the
            // later app id.
            HashMap<Long, AuthyToken.AppId> oneTouchAccountsToRegister = new HashMap<>();
            for (AuthyToken authyToken : authyTokens) {
                if (!otBridge.get().isOneTouchEnabled(authyToken)) {
                    oneTouchAccountsToRegister.put(authyToken.getSerialId(), authyToken.getAppId());
                }
            }

            // Removing through the iterator prunes accounts during the loop without a
            // ConcurrentModificationException.
            Iterator<OneTouchAccountModel> iterator = oneTouchAccountCollection.iterator();
            while (iterator.hasNext()) {
                OneTouchAccountModel oneTouchAccount = iterator.next();
                AuthyToken authyToken = findByAppId(oneTouchAccount.getAppId());
                if (authyToken == null) {
                    iterator.remove();
                }
            }

            if (oneTouchAccountsToRegister.size() > 0) {
                // The registration service is started only when at least one token needs it, and
                // it receives the whole map in one intent.
                Intent registrationIntent =
                        OneTouchRegistrationService.getIntent(context, oneTouchAccountsToRegister);
                context.startService(registrationIntent);
            }
        }
    }

    private List<AuthenticatorToken> syncAuthenticatorTokens(String userId, String deviceId) {
        // Local authenticator ids are sent as one comma-separated string; for example, ids "12"
        // and "34" become "12,34".
        String appIds = TextUtils.join(",", getAuthenticatorIds());
        return downloadAuthenticatorTokens(userId, deviceId, appIds);
    }

    @NonNull
    private List<AuthenticatorToken> downloadAuthenticatorTokens(
            String userId,
            String deviceId,
            String appIds
    ) {
        List<AuthenticatorToken> tokensToUpdate =
                new ArrayList<AuthenticatorToken>();
        AuthenticatorTokensResponse response;

        // On any failure, the error is reported through notifyError and an empty list is returned,
        // so callers skip updateAll and save.
        try {
            response = appsApi.get().syncAuthenticatorTokens(userId, appIds, deviceId);
        } catch (Exception e) {
            notifyError(e);
            return tokensToUpdate;
        }

        List<String> deleted = response.getDeleted();
        // Server-side deletions are applied locally only while backup is enabled; otherwise those
        // tokens stay.
        if (backupManager.isEnabled()) {
            removeAuthenticatorTokens(deleted);
        }

        Collection<AuthenticatorTokensResponse.AuthenticatorDataObject> responseTokens = response.getApps();
        // Each returned object goes through syncAuthenticatorToken, which updates a matching local
        // token in place or builds a new one. New tokens join the collection only when the caller
        // passes the list to updateAll.
        for (AuthenticatorTokensResponse.AuthenticatorDataObject respToken : responseTokens) {
            AuthenticatorToken token = syncAuthenticatorToken(respToken);
            tokensToUpdate.add(token);
        }
        return tokensToUpdate;
    }

    /**
     * Unlike synchronizeTokens, this call does not send the ids of local authenticator tokens, and
     * it skips the authy and one-touch steps.
     */
    public void forceAuthenticatorTokensSync() {
        String userId = userIdProvider.getId();
        String deviceId = deviceIdProvider.get().getDeviceId();

        List<AuthenticatorToken> authenticatorTokens = downloadAuthenticatorTokens(userId, deviceId, "");
        if (!authenticatorTokens.isEmpty()) {
            updateAll(authenticatorTokens, false);
            save();
        }

        if (size() > 0) {
            notifyChanges();
        }
    }

    /**
     * This downloads authy tokens for the user and device, sending the current authy tokens' app
     * ids. It removes the tokens the server reports as deleted and retries while any seed is
     * empty. It returns only the tokens that should be verified and pass verification.
     */
    private List<AuthyToken> syncAuthyTokens(String userId, String deviceId) {
        List<AuthyToken> authyTokens = new ArrayList<>();
        SyncAuthyTokensResponse syncAuthyTokensResponse;
        try {
            syncAuthyTokensResponse = getAppsApi().syncAuthyTokens(userId, deviceId,
                    new AppIds((Collection) getAuthyTokens()));
        } catch (Exception e) {
            notifyError(e);
            return authyTokens;
        }

        List<AuthyToken.AppId> deleted = syncAuthyTokensResponse.getDeletedApps();
        removeAuthyTokens(deleted);

        // The retry step can replace the response, so the token list is read from the value it
        // returns.
        syncAuthyTokensResponse = checkAuthySecretSeeds(syncAuthyTokensResponse, userId, deviceId);
        List<AuthyTokenDataObject> authyTokenDataObjects = syncAuthyTokensResponse.getApps();
        // A token joins the result only when shouldVerify and verify both return true.
        // syncAuthyToken has already updated matching local tokens in place even when they are
        // left out here. A failure on one token is logged and does not stop the others; a
        // NullSecretException also posts NullSecretEvent.
        for (AuthyTokenDataObject appDataObject : authyTokenDataObjects) {
            try {
                AuthyToken token = syncAuthyToken(appDataObject);
                if (token.shouldVerify()) {
                    boolean isValid = token.verify();
                    if (isValid) {
                        authyTokens.add(token);
                    }
                }
            } catch(Exception e) {
                Log.e(TokensCollection.class, "Error while syncing authy tokens", e);
                Crashlytics.log("Failed to create token with AuthyTokenDataObject " + appDataObject);
                Crashlytics.logException(e);
                if (e instanceof AuthyToken.NullSecretException) {
                    notifyEvent(new NullSecretEvent());
                }
            }
        }
        return authyTokens;
    }

    /* This method will do a periodic check on the every AuthyTokenObject and its secretSeed
     * When it finds a null one it will retry the sync a couple of times with a progressive timeframe
     */
    private SyncAuthyTokensResponse checkAuthySecretSeeds(SyncAuthyTokensResponse syncAuthyTokensResponse, String userId, String deviceId) {
        SyncAuthyTokensResponse result = syncAuthyTokensResponse;
        // For example, if seeds stay empty, the checks at count 0, 1 and 2 each log and resync
        // after 1, 2 and 4 seconds. At count 3 the latest result is returned as it is.
        int count = 0;
        int maxTries = 3;
        List<AuthyTokenDataObject> authyTokenDataObjects = result.getApps();

        while(true) {
            try {
                if(count < maxTries) {
                    List<AuthyTokenDataObject> invalidAuthyTokenDataObjects = this.filterInvalidAuthyTokenDataObjects(authyTokenDataObjects);
                    if(invalidAuthyTokenDataObjects.size() == 0) {
                        break;
                    } else {
                        AuthyTokenDataObject authyTokenDataObject = invalidAuthyTokenDataObjects.get(0);
                        // The exception is thrown only to reach the catch below for logging;
                        // execution then falls through to the resync.
                        throw new AuthyToken.NullSecretException(Integer.toString(authyTokenDataObject.getTokenId()), authyTokenDataObject.getAppId().toString());
                    }
                } else {
                    // Once the tries are used up, the latest response is returned even if some
                    // seeds are still empty. A null latest response gives back the one originally
                    // passed in.
                    if(result != null) {
                        break;
                    } else {
                        return syncAuthyTokensResponse;
                    }
                }
            } catch (AuthyToken.NullSecretException e) {
                Log.e(TokensCollection.class, "Error while syncing authy tokens, null secretSeed found", e);
            }

            try {
                // The delay doubles with count (1000 ms, 2000 ms, 4000 ms), and sleep blocks the
                // calling thread for up to 7 seconds in all.
                Thread.sleep((long) (1000 * Math.pow(2, count)));
                // If this call throws, result keeps the previous response; the finally block still
                // increments count, so the loop always ends.
                result = getAppsApi().syncAuthyTokens(userId, deviceId, new AppIds((Collection) getAuthyTokens()));
                authyTokenDataObjects = result.getApps();
            } catch (Exception e) {
                Log.e(TokensCollection.class, "Error while syncing authy tokens", e);
            } finally {
                count ++;
            }
        }

        return result;
    }

    public AuthenticatorToken syncAuthenticatorToken(
            AuthenticatorTokensResponse.AuthenticatorDataObject dataObject) {
        // If a local authenticator token has this unique id, it is updated; otherwise a new token
        // is built in the uploaded state from the server data.
        AuthenticatorToken token = findAuthenticator(dataObject.getUniqueId());
        if (token == null) {
            token = new AuthenticatorToken.Builder(context).
                setDeletionDate(null).
                setDecryptedSeed(null).
                setAccountType(dataObject.getAccountType()).
                setUploadState(AuthenticatorToken.UploadState.uploaded).
                build();
            token.setAttributes(dataObject);

            if (backupManager.isPasswordSet()) {
                try {
                    String password = backupManager.getPassword();
                    // Decryption is tried only when a backup password is stored. On failure the
                    // error is logged and the token is returned still encrypted.
                    token.decrypt(password);
                } catch (CryptoException e) {
                    Log.e("TokensCollection", "Unable to decrypt " + token, e);
                }
            }

            Long timestamp = dataObject.getPasswordTimestamp();
            // A null timestamp from the server triggers refreshTimestamp instead of saving a
            // value.
            if (timestamp == null) {
                passwordTimestampProvider.refreshTimestamp();
            } else {
                passwordTimestampProvider.save(timestamp);
            }
        } else {
            token.setAttributes(dataObject);
            // For an existing token, the timestamp is saved as received, including null.
            passwordTimestampProvider.save(dataObject.getPasswordTimestamp());
        }
        return token;
   }

    public AuthyToken syncAuthyToken(AuthyTokenDataObject dataObject) {
        // An existing token with this app id gets new attributes and refreshed assets. Otherwise
        // the factory creates a token that is not added to the collection here.
        AuthyToken token = findByAppId(dataObject.getAppId());
        if (token == null) {
            token = authyTokenFactory.create(dataObject);
        } else {
            token.setAttributes(dataObject);
            token.refreshAssets();
        }
        return token;
    }

    public void setNew(Token token, boolean isNew) {
        // The flag is saved before listeners are notified.
        token.setNew(isNew);
        save();
        notifyChanges();
    }

    @Override
    public void add(Token el, boolean notifyChanges) {
        // A token already present according to contains is ignored, with no save and no
        // notification.
        if (!contains(el)) {
            super.add(el, notifyChanges);
        }
    }

    public void removeAuthenticatorTokens(Collection<String> ids) {
        // Only ids that resolve to authenticator tokens are removed.
        remove(ids, TokenType.authenticator);
    }

    public void removeAuthyTokens(Collection<AuthyToken.AppId> ids) {
        // Unknown app ids are skipped, and the collection is saved once at the end, only if
        // something was removed.
        boolean changes = false;
        for (AuthyToken.AppId id : ids) {
            Token token = findByAppId(id);
            if (token != null) {
                remove(token);
                changes = true;
            }
        }
        if (changes) {
            save();
        }
    }

    public void removeAuthyTokens(AuthyToken.AppId... appIds) {
        removeAuthyTokens(Arrays.asList(appIds));
    }

    public void remove(Collection<String> ids, TokenType tokenType) {
        boolean changes = false;
        for (String id : ids) {
            // findById returns the first token with this id of any type; that token is removed
            // only if its type equals tokenType.
            Token token = findById(id);
            if (token != null) {
                if (token.getType().equals(tokenType)) {
                    remove(token);
                    changes = true;
                }
            }
        }
        if (changes) {
            save();
        }
    }

    public static List<AuthyToken> filterAuthy(Collection<Token> all) {
        return filterByType(all, TokenType.authy);
    }

    public static List<AuthenticatorToken> filterAuthenticator(Collection<Token> all) {
        return filterByType(all, TokenType.authenticator);
    }

    /**
     * The element cast is unchecked, so the caller must choose a T that matches tokenType.
     */
    public static <T extends Token> List<T> filterByType(Collection<Token> all, TokenType tokenType) {
        List<T> result = new ArrayList<>();
        for (Token app : all) {
            if (tokenType.equals(app.getType())) {
                result.add((T) app);
            }
        }
        return result;
    }
    private List<AuthyTokenDataObject> filterInvalidAuthyTokenDataObjects(List<AuthyTokenDataObject> authyTokenDataObjects) {
        return this.filter(authyTokenDataObjects, new Filter<AuthyTokenDataObject>() {
            @Override
            public boolean include(AuthyTokenDataObject el) {
                // TextUtils.isEmpty is true for both null and empty seeds, so both count as
                // invalid.
                return TextUtils.isEmpty(el.getSecretSeed());
            }
        });
    }

    public List<String> getAuthenticatorIds() {
        Collection<AuthenticatorToken> authenticatorTokens = getAuthenticatorTokens();
        return map(authenticatorTokens, new Mapper<AuthenticatorToken, String>() {
            @Override
            public String map(AuthenticatorToken el) {
                return el.getId();
            }
        });
    }

    public List<Token.BluetoothTransferObject> getBluetoothTransferObjects() {
        List<Token> visibleTokens = getVisibleApps();
        return map(visibleTokens, new Mapper<Token, Token.BluetoothTransferObject>() {
            @Override
            public Token.BluetoothTransferObject map(Token el) {
                return el.toBluetoothTransferObject();
            }
        });
    }

    public <T extends Token> T find(String id, TokenType tokenType) {
        // The fallback wraps the same string in an AppId and searches authy tokens by app id. An
        // IdFilter built from a null id throws IllegalArgumentException.
        T result = (T) filterFirst(new IdFilter(id), new TypeFilter(tokenType));
        if (result == null) {
            result = (T) filterFirst(getAuthyTokens(), new AppIdFilter(new AuthyToken.AppId(id)));
        }
        return result;
    }

    public AuthenticatorToken findAuthenticator(String id) {
        return find(id, TokenType.authenticator);
    }

    public void hide(Token token, boolean hide) {
        token.setHidden(hide);
        notifyChanges();
        save();
    }

    public void hide(Token token) {
        hide(token, true);
    }

    private AuthyToken findAuthy(String id) {
        return find(id, TokenType.authy);
    }

    public Collection<Token> getDecrypted() {
        return filter(new DecryptedFilter());
    }

    public Collection<Token> getEncrypted() {
        return filter(new EncryptedFilter());
    }

    public Token firstSelectable() {
        // Tokens are sorted with the injected comparator, and the first one that is decrypted, not
        // marked for deletion and not hidden is returned.
        List<Token> tokens = toList();
        Collections.sort(tokens, comparator);
        return filterFirst(tokens,
                new DecryptedFilter(),
                new MarkedForDeletionFilter(false),
                new HiddenFilter(false)
        );
    }

    public Token findById(String id) {
        return filterFirst(new IdFilter(id));
    }

    public Token findByLocalId(String localId) {
        return filterFirst(new LocalIdFilter(localId));
    }

    public AuthyToken findByAppId(final AuthyToken.AppId appId) {
        return filterFirst(filter(getAuthyTokens()), new AppIdFilter(appId));
    }

    public List<Token> getVisibleApps() {
        return filter(
                new MarkedForDeletionFilter(false),
                new HiddenFilter(false)
        );
    }

    public List<Token> getVisibleEncrypted() {
        return filter(
                new MarkedForDeletionFilter(false),
                new HiddenFilter(false),
                new EncryptedFilter()
        );
    }

    /**
     * Ids and names of visible tokens are concatenated in collection order with no sorting, then
     * the string "2" is appended, hashed, and cut to the first 8 characters. For example, tokens
     * ("1","A") and ("2","B") hash "1A2B2"; a null name is appended as "null".
     */
    public String getSha256OfVisibleApps() {
        ArrayList<String> sortedIds = new ArrayList<>();
        String version = "2";
        for (Token app : getVisibleApps()) {
            sortedIds.add(app.getId());
            sortedIds.add(app.getName());
        }
        sortedIds.add(version);

        StringBuilder allIds = new StringBuilder();
        for (String id : sortedIds) {
            allIds.append(id);
        }
        return CryptoHelper.generateSHA256(allIds.toString()).substring(0, 8);
    }

    public JSONArray getTokensForBluetooth() {
        Collection<Token> apps = getVisibleApps();

        JSONArray array = new JSONArray();
        for (Token token : apps) {
            array.put(token.toBluetoothTransferObject().toJson());
        }
        return array;
    }

    public List<AuthenticatorToken> getAuthenticatorTokens() {
        // The cast through List<?> lets the List<Token> from filter be returned as a list of the
        // subtype.
        return (List<AuthenticatorToken>) (List<?>) filter(new TypeFilter(TokenType.authenticator));
    }

    public List<AuthyToken> getAuthyTokens() {
        return (List<AuthyToken>) (List<?>) filter(new TypeFilter(TokenType.authy));
    }

    public Collection<Token> getAll() {
        return toList();
    }

    @Deprecated
    public int count() {
        return this.size();
    }

    public boolean hasEncrypted() {
        return getEncrypted().size() > 0;
    }

    public boolean hasAuthenticator() {
        return getAuthenticatorTokens().size() > 0;
    }

    public void decryptTokens(String password) {
        // The task removes tokens that fail to decrypt from the list it is given. On success, the
        // outcome is posted as a DecryptionResultEvent and then saved; a task failure goes to
        // notifyError.
        new DecryptTokensTask(password, getAuthenticatorTokens(), new DefaultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                notifyEvent(new DecryptionResultEvent(result));
                save();
            }

            @Override
            public void onFail(Throwable throwable) {
                notifyError(throwable);
            }
        }).execute();
    }

    public void deleteExpiredTokens() {
        // Only authenticator tokens that are marked for deletion and whose deletion date has
        // passed are handled. Tokens never uploaded are dropped without a server call; the others
        // only after the server reports success.
        List<AuthenticatorToken> tokens = filter(getAuthenticatorTokens(), new DeletionDateFilter());
        List<AuthenticatorToken> successfulDeletions = new ArrayList<>();
        for (AuthenticatorToken token : tokens) {
            try {
                if (token.isNotUploaded()) {
                    successfulDeletions.add(token);
                    continue;
                }

                ServerMessage message = getAppsApi().deleteAuthenticatorToken(userIdProvider.getId(), token.getId());
                if (message.isSucessful()) {
                    successfulDeletions.add(token);
                }
            } catch (Exception e) {
                Log.e(TAG, "Unable to delete token", e);
            }
        }
        // Tokens whose deletion failed stay marked and are tried again on the next call. The
        // collection is saved even when nothing was removed.
        removeAll(successfulDeletions);
        save();

        sendGAAccountDeletedEvents(successfulDeletions);
    }

    public void clearEncrypted() {
        removeAll(getEncrypted());
        save();
    }

    public Collection<AuthyToken.AppId> getAuthyTokenIds() {
        return map(getAuthyTokens(), new Mapper<AuthyToken, AuthyToken.AppId>() {
            @Override
            public AuthyToken.AppId map(AuthyToken el) {
                return el.getAppId();
            }
        });
    }

    public BackupManager getBackupManager() {
        return backupManager;
    }

    public PasswordTimestampProvider getPasswordTimeStampProvider() {
        return passwordTimestampProvider;
    }

    public Token findByName(String name) {
        return filterFirst(new NameFilter(name));
    }

    public Token findByAccount(String accountType) {
        return filterFirst(new AccountTypeFilter(accountType));
    }

    public Token findByNameOrAccountType(String nameOrAccountType) {
        Token app = findByName(nameOrAccountType);
        if (app == null) {
            app = findByAccount(nameOrAccountType);
        }
        return app;
    }

    public void markForDeletion(AuthenticatorToken authenticatorToken, boolean deleted) {
        // Marking a token deleted clears its new flag, and unmarking sets it.
        authenticatorToken.setDeleted(deleted);
        authenticatorToken.setNew(!deleted);
        notifyChanges();
        save();
    }

    public Token findById(String appId, TokenType tokenType) {
        // The authenticator branch matches on id alone, without checking type; any other type is
        // matched by app id among authy tokens.
        if (tokenType.equals(TokenType.authenticator)) {
            return filterFirst(new IdFilter(appId));
        } else {
            return filterFirst(getAuthyTokens(), new AppIdFilter(new AuthyToken.AppId(appId)));
        }
    }

    @Override
    public ModelChangedEvent<Token, BaseCollection<Token>> getModelChangeEventInstance() {
        return new TokensModifiedEvent(this);
    }

    /* Sets the given password timestamp on every authenticator token and saves.
     * The password argument is not used.
     */
    @Deprecated
    public void refreshTimestamp(Long newTimestamp, String password) {
        for (AuthenticatorToken token : getAuthenticatorTokens()) {
            token.setPasswordTimestamp(newTimestamp);
        }
        save();
    }

    public void encryptTokens(String password) {
        // On success the tokens are saved before the event reports true. On failure only the false
        // event is posted, and nothing is saved.
        new EncryptTokensTask(password, getAuthenticatorTokens(), new DefaultCallback<Void>() {
            @Override
            public void onSuccess(Void object) {
                save();
                notifyEvent(new EncryptionResultEvent(true));
            }

            @Override
            public void onFail(Throwable throwable) {
                notifyEvent(new EncryptionResultEvent(false));
            }
        }).execute();
    }

   public void uploadAuthenticatorTokens() {
        // Only authenticator tokens whose shouldUpload returns true are sent.
        List<AuthenticatorToken> tokens = filter(getAuthenticatorTokens(), new FilterUploadTokens());
        uploadAuthenticatorTokens(tokens);
    }

    public void uploadAuthenticatorTokens(List<AuthenticatorToken> tokens) {
        // Nothing happens unless backup is enabled and a password is stored. Encryption runs on
        // the calling thread before the task starts, and the password is fetched again for each
        // token.
        if (backupManager.isEnabled() && backupManager.isPasswordSet()) {
            for (AuthenticatorToken token : tokens) {
                String password = backupManager.getPassword();
                token.encrypt(password);
            }

            new UploadTokensTask(bus, tokens, userIdProvider.getId(), getAppsApi(), passwordTimestampProvider, new DefaultCallback<Integer>() {
                @Override
                public void onSuccess(Integer numUploaded) {
                    // The collection is saved and listeners are notified only when at least one
                    // token was uploaded.
                    if (numUploaded > 0) {
                        save();
                        notifyChanges();
                    }
                }

                @Override
                public void onFail(Throwable throwable) {
                }
            }).execute();
        }
    }

    public void uploadAuthenticatorToken(AuthenticatorToken token) {
        uploadAuthenticatorTokens(Arrays.asList(token));
    }

    private void sendGAAccountDeletedEvents(List<AuthenticatorToken> successfulDeletions) {
        // One account-deleted analytics event is sent per removed token, and none if the
        // controller is null.
        AnalyticsController analyticsCtrl = analyticsController.get();
        if (analyticsCtrl != null) {
            for (AuthenticatorToken token : successfulDeletions) {
                AccountEvent accountEvent = (AccountEvent) EventFactory.createEvent(EventType.ACCOUNT_AUTHENTICATOR_DELETE,
                        DeviceHelper.getAnalyticsDeviceInfo(context));
                accountEvent.setInfoFromToken(token);
                analyticsCtrl.sendAccountEvent(accountEvent);
            }
        }
    }

    @Override
    public String toString() {
        // Each token's toString is joined with commas and line breaks, prefixed by the size; for
        // example, two tokens give "[ TokensCollection (2): a,\nb]".
        List<String> strings = map(new Mapper<Token, String>() {
            @Override
            public String map(Token el) {
                return el.toString();
            }
        });
        String joined = TextUtils.join(",\n", strings);
        return "[ TokensCollection (" + size() + "): " + joined + "]";
    }

    static class IdFilter implements Filter<Token> {
        private String id;

        public IdFilter(String id) {
            // A null id is rejected here, so a lookup with a null id throws instead of matching
            // nothing.
            if (id == null) throw new IllegalArgumentException("id == null");
            this.id = id;
        }

        @Override
        public boolean include(Token el) {
            return id.equals(el.getId());
        }
    }

    static class LocalIdFilter implements Filter<Token> {
        private String id;

        public LocalIdFilter(String id) {
            this.id = id;
        }

        @Override
        public boolean include(Token el) {
            return id.equals(el.getLocalId());
        }
    }

    static class AppIdFilter implements Filter<AuthyToken> {
        private AuthyToken.AppId appId;

        public AppIdFilter(AuthyToken.AppId appId) {
            this.appId = appId;
        }

        @Override
        public boolean include(AuthyToken el) {
            return appId.equals(el.getAppId());
        }
    }

    static class NameFilter implements Filter<Token> {
        private final String name;

        public NameFilter(String name) {
            this.name = name;
        }

        @Override
        public boolean include(Token el) {
            // Matching ignores case, and tokens with a null name never match.
            return el.getName() != null && this.name.equalsIgnoreCase(el.getName());
        }
    }

    static class AccountTypeFilter implements Filter<Token> {
        private final String accountType;

        public AccountTypeFilter(String accountType) {
            this.accountType = accountType;
        }

        @Override
        public boolean include(Token el) {
            boolean result = false;
            // Only authenticator tokens with a non-null account type can match, ignoring case.
            if (el instanceof AuthenticatorToken) {
                AuthenticatorToken googleAuthApp = (AuthenticatorToken) el;
                if (googleAuthApp.getAccountType() != null) {
                    return this.accountType.equalsIgnoreCase(googleAuthApp.getAccountType());
                }
            }
            return result;
        }
    }

    static class TypeFilter implements Filter<Token> {
        private TokenType tokenType;

        public TypeFilter(TokenType tokenType) {
            this.tokenType = tokenType;
        }

        @Override
        public boolean include(Token el) {
            return tokenType.equals(el.getType());
        }
    }

    static class MarkedForDeletionFilter implements Filter<Token> {
        private boolean markedForDeletion;

        public MarkedForDeletionFilter(boolean markedForDeletion) {
            this.markedForDeletion = markedForDeletion;
        }

        /**
         * The no-argument form selects tokens that are marked for deletion.
         */
        public MarkedForDeletionFilter() {
            this(true);
        }

        @Override
        public boolean include(Token el) {
            return el.isMarkedForDeletion() == markedForDeletion;
        }
    }

    static class HiddenFilter implements Filter<Token> {
        private boolean hidden;

        public HiddenFilter(boolean hidden) {
            this.hidden = hidden;
        }

        @Override
        public boolean include(Token el) {
            return hidden == el.isHidden();
        }
    }

    static class DeletionDateFilter implements Filter<AuthenticatorToken> {
        @Override
        public boolean include(AuthenticatorToken el) {
            boolean after;
            // This is true only for a marked token whose deletion date is strictly before the
            // current time.
            if (el.isMarkedForDeletion()) {
                Date deletionDate = el.getDeletionDate();
                Date now = new Date();
                after = now.after(deletionDate);
            } else {
                after = false;
            }
            return after;
        }
    }

    public static class EncryptedFilter implements Filter<Token> {
        @Override
        public boolean include(Token el) {
            return el.isEncrypted();
        }
    }

    static class FilterUploadTokens implements Filter<AuthenticatorToken> {
        @Override
        public boolean include(AuthenticatorToken el) {
            return el.shouldUpload();
        }
    }

    static class DecryptedFilter implements Filter<Token> {
        @Override
        public boolean include(Token el) {
            return !el.isEncrypted();
        }
    }

    public static class TokensModifiedEvent extends ModelChangedEvent<Token, BaseCollection<Token>> {
        public TokensModifiedEvent(TokensCollection data) {
            super(data);
        }
    }

    /**
     * UploadTokensTask posts this on the bus as each token starts uploading, with no payload.
     */
    public static class TokenUploadingEvent {
    }

    /**
     * This is posted after each successful upload, so listeners can count completions.
     */
    public static class TokenUploadedEvent {
    }

    public static class TokenUploadingFailedEvent extends DataEvent<AuthenticatorToken> {
        private Throwable error;

        public TokenUploadingFailedEvent(AuthenticatorToken data, Throwable throwable) {
            super(data);
            this.error = throwable;
        }

        public Throwable getError() {
            return error;
        }
    }

    public static class EncryptionResultEvent extends DataEvent<Boolean> {
        public EncryptionResultEvent(Boolean data) {
            super(data);
        }

        public boolean isSuccessful() {
            return getData();
        }
    }

    public static class DecryptionResultEvent extends DataEvent<Boolean> {
        public DecryptionResultEvent(Boolean data) {
            super(data);
        }

        public boolean isDecryptionSuccessful() {
            return getData();
        }
    }

    /**
     * syncAuthyTokens posts this when a token fails with NullSecretException.
     */
    public static class NullSecretEvent {

        public NullSecretEvent() {
        }
    }

    public static class EncryptTokensTask extends BackgroundTask<Void> {
        private List<AuthenticatorToken> tokens;
        private String password;

        public EncryptTokensTask(String password, List<AuthenticatorToken> tokens, DefaultCallback<Void> callback) {
            super(callback);
            this.tokens = tokens;
            this.password = password;
        }

        @Override
        public Void run() throws Exception {
            // Every token is encrypted with the same password and flagged changed. An exception
            // leaves run, and later tokens are left untouched.
            for (AuthenticatorToken token : tokens) {
                token.encrypt(password);
                token.setChanged();
            }
            return null;
        }
    }

    public static class DeleteTokensTask extends BackgroundTask<List<AuthenticatorToken>> {
        private List<AuthenticatorToken> tokens;
        private AppsApi appsApi;
        private String userId;

        public DeleteTokensTask(String userId, AppsApi appsApi, List<AuthenticatorToken> tokens, DefaultCallback<List<AuthenticatorToken>> callback) {
            super(callback);
            this.tokens = tokens;
            this.appsApi = appsApi;
            this.userId = userId;
        }

        @Override
        public List<AuthenticatorToken> run() throws Exception {
            List<AuthenticatorToken> successfulDeletions = new ArrayList<>();
            // Each deletion call's result is not checked. An exception leaves run, so tokens after
            // the failing one are not attempted.
            for (AuthenticatorToken token : tokens) {
                appsApi.deleteAuthenticatorToken(userId, token.getId());
                successfulDeletions.add(token);
            }
            return successfulDeletions;
        }
    }

    public static class DecryptTokensTask extends BackgroundTask<Boolean> {
        private String password;
        private List<AuthenticatorToken> authenticatorTokens;

        public DecryptTokensTask(String password, List<AuthenticatorToken> authenticatorTokens, DefaultCallback<Boolean> callback) {
            super(callback);
            this.password = password;
            this.authenticatorTokens = authenticatorTokens;
        }

        @Override
        public Boolean run() throws Exception {
            boolean errorFound = false;
            Log.i(TAG, " executing decryptTokens()");
            // Tokens that fail to decrypt are removed from the passed list through the iterator.
            // For example, three tokens with one failure leave two in the list, and run returns
            // false.
            Iterator<AuthenticatorToken> it = authenticatorTokens.iterator();
            while (it.hasNext()) {
                Token app = it.next();
                try {
                    app.decrypt(password);
                    Log.i(TAG, "app decrypted: " + app);
                } catch (Exception e) {
                    it.remove();
                    errorFound = true;
                }
            }
            return !errorFound;
        }
    }

    public static class UploadTokensTask extends BackgroundTask<Integer> {
        private PasswordTimestampProvider passwordTimeStampProvider;
        private List<AuthenticatorToken> tokens;
        private AppsApi appsApi;
        private String userId;
        private Bus bus;

        public UploadTokensTask(Bus bus, List<AuthenticatorToken> tokens, String userId, AppsApi appsApi, PasswordTimestampProvider passwordTimeStampProvider, DefaultCallback<Integer> callback) {
            super(callback);
            this.passwordTimeStampProvider = passwordTimeStampProvider;
            this.tokens = tokens;
            this.appsApi = appsApi;
            this.userId = userId;
            this.bus = bus;
        }

        @Override
        public Integer run() throws Exception {
            Log.i(TAG, "Uploading Tokens");
            int numUploaded = 0;
            // Each token is set uploading and an event is posted before the call; it is then
            // marked uploaded or not uploaded. One failure does not stop the rest.
            for (AuthenticatorToken token : tokens) {
                token.setUploading();
                bus.post(new TokenUploadingEvent());
                try {
                    // Integer.parseInt throws on a non-numeric id. The catch below handles that
                    // like a network failure and marks the token not uploaded.
                    appsApi.updateAuthenticatorToken(
                            userId,
                            token.getName(),
                            Integer.parseInt(token.getId()),
                            token.getAccountType(),
                            token.getEncryptedSecret(),
                            token.getSalt(),
                            passwordTimeStampProvider.getPasswordTimestamp(),
                            token.getOriginalName(),
                            token.getDigits()
                    );
                    token.setUploaded();
                    numUploaded++;
                    bus.post(new TokenUploadedEvent());
                } catch (Exception e) {
                    token.setNotUploaded();
                    bus.post(new TokenUploadingFailedEvent(token, e));
                    Log.e(TokensCollection.class.getSimpleName(), "Exception while uploading tokens", e);
                }
            }
            // The count includes only successful uploads, and the caller uses it to decide whether
            // to save.
            return numUploaded;
        }
    }
}
