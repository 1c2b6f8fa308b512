/*
 * Keeps the app's local list of authentication tokens of two kinds, authenticator and Authy, and
 * keeps it in step with the server through AppsApi. synchronizeTokens runs the authenticator sync
 * first and then the Authy sync. Each sync merges the tokens it gets back into the collection with
 * updateAll, persists them through the injected TokensStorage, and sends one change notification
 * at the end. The Authy pass also reconciles OneTouch accounts, pruning orphans and starting a
 * registration service. The remaining methods are lookups, filters and visibility changes over the
 * same in-memory list, and each mutation calls save and notifyChanges.
 */
package com.zendetra.authy.models.tokens;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zendetra.authy.Authy;
import com.zendetra.authy.api.ResponseTransformationKt;
import com.zendetra.authy.api.apis.AppsApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.database.OneTouchAccountModel;
import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.AuthyTokensFactory;
import com.zendetra.authy.models.BackupManagerCoordinator;
import com.zendetra.authy.models.BaseCollection;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.StorableCollection;
import com.zendetra.authy.models.SyncAuthyTokensRequest;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.data.AuthenticatorTokensResponse;
import com.zendetra.authy.models.data.AuthyTokenDataObject;
import com.zendetra.authy.models.data.SyncAuthyTokensResponse;
import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.authy.models.data.sync.AuthyToken.AppId;
import com.zendetra.authy.models.exceptions.CryptoException;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;
import com.zendetra.authy.models.tokens.Token.BluetoothTransferObject;
import com.zendetra.authy.services.OneTouchRegistrationService;
import com.zendetra.authy.storage.TokensStorage;
import com.zendetra.authy.util.BackupKeyEnrollment;
import com.zendetra.authy.util.CryptoHelper;
import com.zendetra.authy.util.Log;
import com.zendetra.authy.widget.DataChangedReceiver;
import com.zendetra.common.feature_flag.entity.Config;
import com.zendetra.common.feature_flag.repository.RemoteConfigRepository;
import com.squareup.otto.Bus;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;

/**
 * Holds both token kinds in one list, told apart by TokenType; most lookups narrow the list with
 * TokenFilters before matching.
 */
public class TokensCollection extends StorableCollection<Token> {

    /**
     * Compared with token.getPublicKeyStatus() in needToRemoveOneTouch; a token with this status
     * never has its OneTouch account removed during sync.
     */
    private static final String LOCKED_PUBLIC_KEY_STATUS = "locked";
    /**
     * Lazy wrappers resolve their instance only on the first get(), so constructing the collection
     * does not build the API, bridge or device-id provider.
     */
    @Inject Lazy<AppsApi> appsApi;
    @Inject Lazy<OTBridge> otBridge;
    @Inject Lazy<DeviceIdProvider> deviceIdProvider;
    @Inject BackupKeyEnrollment backupKeyEnrollment;
    @Inject BackupManagerCoordinator backupManagerCoordinator;
    @Inject AuthyTokensFactory authyTokenFactory;
    @Inject UserIdProvider userIdProvider;
    @Inject OneTouchAccountCollection oneTouchAccountCollection;
    @Inject PasswordTimestampProvider passwordTimestampProvider;
    @Inject TransactionManager txManager;
    @Inject Comparator<Token> comparator;
    @Inject TokensStorage tokensStorage;
    @Inject RemoteConfigRepository remoteConfigRepository;
    public static final String TAG = "TokensCollection";

    private Context context;
    private LockManager lockManager;

    public TokensCollection(Context context, Bus bus, LockManager lockManager) {
        // Injection must run first, because the next lines read injected fields; storage would be
        // null if this order were swapped.
        Authy.getDiComponent(context).inject(this);

        this.context = context;
        this.bus = bus;
        storage = tokensStorage;
        this.lockManager = lockManager;
    }

    public AppsApi getAppsApi() {
        return appsApi.get();
    }

    @Override
    public void notifyChanges() {
        // Besides the base notification, a broadcast to DataChangedReceiver tells components
        // outside the event bus that the data changed.
        super.notifyChanges();
        Intent intent = new Intent(context, DataChangedReceiver.class);
        context.sendBroadcast(intent);
    }

    @Override
    protected void sync(Callback<Collection<Token>> callback) {
        // Always throws, so any base-class path that calls sync fails at once; syncing goes
        // through synchronizeTokens and synchronizeAuthyTokens.
        throw new RuntimeException("Unimplemented method TokensCollection#sync, are you looking for synchronizeTokens instead?");
    }

    public void synchronizeTokens() {
        // A failed request returns an empty list, so updateAll and save are skipped rather than
        // wiping local tokens.
        List<AuthenticatorToken> authenticatorTokens = syncAuthenticatorTokens(userIdProvider.getId(), deviceIdProvider.get().getDeviceId());
        if (!authenticatorTokens.isEmpty()) {
            updateAll(authenticatorTokens, false);
            save();
        }

        // Passes false so the Authy pass does not notify by itself; the single notification below
        // covers both passes.
        synchronizeAuthyTokens(false);

        if (size() > 0) notifyChanges();
    }

    public void synchronizeAuthyTokens(boolean notifyChanges) {
        // Defaults failSilently to true, so network errors are reported through notifyError
        // instead of being thrown.
        synchronizeAuthyTokens(notifyChanges, true);
    }

    public void synchronizeAuthyTokens(boolean notifyChanges, boolean failSilently) {
        // With failSilently false, a request failure escapes as a RuntimeException before anything
        // is merged, saved or reconciled.
        List<AuthyToken> authyTokens = syncAuthyTokens(userIdProvider.getId(), deviceIdProvider.get().getDeviceId(), failSilently);
        if (!authyTokens.isEmpty()) {
            updateAll(authyTokens, false);
            save();
        }

        syncOneTouchAccounts();

        if (notifyChanges && size() > 0) notifyChanges();
    }

    private void syncOneTouchAccounts() {
        // When there are no Authy tokens, the whole block is skipped, so no OneTouch account is
        // pruned and no registration starts.
        List<AuthyToken> authyTokens = getAuthyTokens();
        if (!authyTokens.isEmpty()) {
            HashMap<Long, AuthyToken.AppId> tokensToIds = new HashMap<>();
            for (AuthyToken token : authyTokens) {
                // Only tokens that do not yet have OneTouch enabled are collected, keyed by serial
                // id, for the registration service.
                if (!otBridge.get().isOneTouchEnabled(token)) {
                    tokensToIds.put(token.getSerialId(), token.getAppId());
                }
            }

            //remove OneTouch accounts whose Authy token no longer exists
            Iterator<OneTouchAccountModel> iterator = oneTouchAccountCollection.iterator();
            while (iterator.hasNext()) {
                OneTouchAccountModel oneTouchAccountModel = iterator.next();
                // findByAppId returns null when no local Authy token has that AppId; removing
                // through the iterator avoids a ConcurrentModificationException.
                if (findByAppId(oneTouchAccountModel.getAppId()) == null) iterator.remove();
            }

            if (tokensToIds.size() > 0) {
                Intent intent = OneTouchRegistrationService.Companion.getIntent(context, tokensToIds);
                context.startService(intent);
            }
        }
    }

    private void removeOneTouchIfNeeded(AuthyToken token) {
        if (needToRemoveOneTouch(token)) {
            oneTouchAccountCollection.remove(oneTouchAccountCollection.findByAppId(token.getAppId()));
        }
    }

    private boolean needToRemoveOneTouch(AuthyToken token) {
        // Removal needs two conditions: the public key status is not "locked", and the bridge
        // reports OneTouch as enabled for the token.
        return !LOCKED_PUBLIC_KEY_STATUS.equals(token.getPublicKeyStatus()) && otBridge.get().isOneTouchEnabled(token);
    }

    private List<AuthenticatorToken> syncAuthenticatorTokens(String userId, String deviceId) {
        // Joins the ids with commas, so ids "a" and "b" are sent as "a,b"; with no uploaded tokens
        // the string is empty.
        String uploadedTokens = TextUtils.join(",", getUploadedAuthenticatorTokenIds());
        return downloadAuthenticatorTokens(userId, deviceId, uploadedTokens);
    }

    private List<AuthenticatorToken> downloadAuthenticatorTokens(String userId, String deviceId, String uploadedTokens) {
        List<AuthenticatorToken> tokens = new ArrayList<>();
        AuthenticatorTokensResponse response;
        try {
            // Any exception from the call or from unwrapping the response is reported through
            // notifyError, and an empty list is returned.
            response = ResponseTransformationKt.getResponse(appsApi.get().syncAuthenticatorTokens(userId, uploadedTokens, deviceId));
        } catch (Exception e) {
            notifyError(e);
            return tokens;
        }

        List<String> deleted = response.getDeleted();
        // Deletions sent by the server are applied locally only while the backup coordinator is
        // enabled; otherwise the deleted ids are ignored.
        if (backupManagerCoordinator.isEnabled()) {
            removeAuthenticatorTokens(deleted);
        }

        for (AuthenticatorTokensResponse.AuthenticatorDataObject dataObject : response.getApps()) {
            // Existing tokens are updated in place and new ones are created unsaved; updateAll in
            // the caller puts both into the collection.
            AuthenticatorToken token = syncAuthenticatorToken(dataObject);
            tokens.add(token);
        }

        return tokens;
    }

    public void forceAuthenticatorTokensSync() {
        // Sends an empty string where synchronizeTokens would send the comma-joined uploaded ids,
        // then merges, saves and notifies the same way.
        List<AuthenticatorToken> authenticatorTokens = downloadAuthenticatorTokens(userIdProvider.getId(), deviceIdProvider.get().getDeviceId(), "");
        if (!authenticatorTokens.isEmpty()) {
            updateAll(authenticatorTokens, false);
            save();
        }

        if (size() > 0) notifyChanges();
    }

    private List<AuthyToken> syncAuthyTokens(String userId, String deviceId, boolean failSilently) {
        List<AuthyToken> tokens = new ArrayList<>();
        SyncAuthyTokensResponse response;

        try {
            // Sends the current local Authy tokens with the lock state: the name of the last
            // unlock method, the enabled methods and the last unlock date.
            response = ResponseTransformationKt.getResponse(getAppsApi().syncAuthyTokens(userId, deviceId, new SyncAuthyTokensRequest(getAuthyTokens()),
                    lockManager.getLastUnlockMethod().name(), lockManager.getEnabledUnlockMethods(), lockManager.getLastUnlockDate()));
        } catch (Exception ex) {
            if (failSilently) {
                notifyError(ex);
                return tokens;
            } else {
                throw new RuntimeException(ex);
            }
        }

        // Server-side deletions are applied before any token is created, so a deleted AppId is not
        // found again by findByAppId below.
        removeAuthyTokens(response.getDeletedApps());

        // May sleep and request again when new tokens arrive without a secret seed; see
        // checkAuthySecretSeeds.
        SyncAuthyTokensResponse checkedResponse = checkAuthySecretSeeds(response, userId, deviceId);

        for (AuthyTokenDataObject dataObject : checkedResponse.getApps()) {
            try {
                AuthyToken token = syncAuthyToken(dataObject);
                removeOneTouchIfNeeded(token);
                // Only tokens whose shouldVerify and verify both return true are returned for
                // merging. Tokens that already existed were changed in place by syncAuthyToken in
                // any case.
                if (token.shouldVerify() && token.verify()) {
                    tokens.add(token);
                }
            } catch (Exception e) {
                Log.e(TokensCollection.class, "Error while syncing authy tokens", e);
                Log.w(TAG, "Failed to create token with AuthyTokenDataObject " + dataObject);
                Log.logException(e);
                // A token whose creation fails on a missing secret also posts a NullSecretEvent;
                // other failures are only logged, and the loop continues with the next object.
                if (e instanceof AuthyToken.NullSecretException) {
                    notifyEvent(new NullSecretEvent());
                }
            }
        }
        return tokens;
    }

    private SyncAuthyTokensResponse checkAuthySecretSeeds(SyncAuthyTokensResponse syncAuthyTokensResponse, String userId, String deviceId) {
        SyncAuthyTokensResponse response = syncAuthyTokensResponse;
        List<AuthyTokenDataObject> authyTokens = response.getApps();
        // Makes up to three attempts. A data object counts as invalid only when no local token has
        // its AppId and its secret seed is empty.
        for (int i = 0; i < 3; i++) {
            try {
                List<AuthyTokenDataObject> tokensWithNullSecretSeed = filterInvalidAuthyTokenDataObjects(authyTokens);
                if (tokensWithNullSecretSeed.size() != 0) {
                    AuthyTokenDataObject authyTokenDataObject = tokensWithNullSecretSeed.get(0);
                    // Throwing here sends control to the retry handler below, which uses the same
                    // code path as a failed request.
                    throw new AuthyToken.NullSecretException(Integer.toString(authyTokenDataObject.getTokenId()), authyTokenDataObject.getAppId().toString());
                } else {
                    return response;
                }
            } catch (AuthyToken.NullSecretException nse) {
                Log.e(TokensCollection.class, "Error while syncing authy tokens, null secretSeed found", nse);
                try {
                    // Waits 1000 times 2 to the power i milliseconds, so 1000, 2000 and 4000 ms
                    // across the three attempts, before requesting the whole list again.
                    double exponentialBackoff = 1000 * (Math.pow(2, i));
                    Thread.sleep((long) exponentialBackoff);
                    response = ResponseTransformationKt.getResponse(getAppsApi().syncAuthyTokens(userId, deviceId, new SyncAuthyTokensRequest(getAuthyTokens()),
                            lockManager.getLastUnlockMethod().name(), lockManager.getEnabledUnlockMethods(), lockManager.getLastUnlockDate()));
                    authyTokens = response.getApps();
                } catch (Exception ex) {
                    // A failed retry request keeps the previous response and its apps, and the
                    // loop moves on to the next attempt.
                    Log.e(TokensCollection.class, "Error while syncing authy tokens", ex);
                }
            }
        }
        // After three attempts, returns the latest response whether or not it still has empty
        // seeds, or the original if the latest is null.
        return (response == null) ? syncAuthyTokensResponse : response;
    }

    public AuthenticatorToken syncAuthenticatorToken(AuthenticatorTokensResponse.AuthenticatorDataObject dataObject) {
        AuthenticatorToken authyToken = findAuthenticator(dataObject.getUniqueId());
        if (authyToken == null) {
            // A token not yet known locally is built as already uploaded, with no deletion date
            // and no decrypted seed, using the logo, account type and IV from the server.
            authyToken = new AuthenticatorToken.Builder(context)
                    .setDeletionDate(null)
                    .setDecryptedSeed(null)
                    .setLogo(dataObject.getLogo())
                    .setAccountType(dataObject.getAccountType())
                    .setUploadState(AuthenticatorToken.UploadState.uploaded)
                    .setUniqueIv(dataObject.getIv()).build();

            authyToken.setAttributes(dataObject);
            if (backupManagerCoordinator.isPasswordSet()) {
                try {
                    // Decryption is attempted only when a backup password is set; a
                    // CryptoException is logged and the token is still returned.
                    authyToken.decrypt(backupManagerCoordinator.getPassword());
                } catch (CryptoException ce) {
                    Log.e("TokensCollection", "Unable to decrypt " + authyToken, ce);
                }
            }

            Long passwordTimestamp = dataObject.getPasswordTimestamp();

            // A missing timestamp on a new token makes the provider refresh its own timestamp
            // instead of saving null.
            if (passwordTimestamp == null) {
                passwordTimestampProvider.refreshTimestamp();
            } else {
                passwordTimestampProvider.save(passwordTimestamp);
            }

            return authyToken;
        } else {
            authyToken.setAttributes(dataObject);
            // For a known token, the timestamp from the server is passed to save as it is, without
            // the null check used for new tokens.
            passwordTimestampProvider.save(dataObject.getPasswordTimestamp());
        }
        return authyToken;
    }

    public AuthyToken syncAuthyToken(AuthyTokenDataObject dataObject) {
        AuthyToken authyToken = findByAppId(dataObject.getAppId());
        if (authyToken == null) {
            // The factory builds a new token from the data object. It is not added here;
            // syncAuthyTokens passes it to updateAll.
            authyToken = authyTokenFactory.create(dataObject);
        } else {
            authyToken.setAttributes(dataObject);
            // Reloads assets after the attributes change on an existing token; the factory path
            // handles a new token.
            authyToken.refreshAssets();
        }
        return authyToken;
    }

    public void setNew(Token token, boolean newToken) {
        token.setNew(newToken);
        // Persists the flag before notifying, so listeners that read storage see the new value.
        save();
        notifyChanges();
    }

    @Override
    public void add(Token token, boolean callUpdate) {
        // Ignores a token that contains() already matches, so repeated syncs or adds do not create
        // duplicates.
        if (!contains(token)) {
            super.add(token, callUpdate);
        }
    }

    public void removeAuthenticatorTokens(Collection<String> ids) {
        remove(ids, TokenType.authenticator);
    }

    public void removeAuthyTokens(Collection<AppId> appIds) {
        // Saves once at the end, and only if at least one AppId matched a local token; unknown
        // AppIds are skipped without error.
        boolean tokenRemoved = false;
        for (AppId appId : appIds) {
            AuthyToken token = findByAppId(appId);
            if (token != null) {
                remove(token);
                tokenRemoved = true;
            }
        }
        if (tokenRemoved) save();
    }

    public void removeAuthyTokens(AppId... appIds) {
        removeAuthyTokens(Arrays.asList(appIds));
    }

    public void remove(Collection<String> ids, TokenType type) {
        boolean tokenRemoved = false;
        for (String id : ids) {
            Token token = findById(id);
            // A token whose id matches but whose type differs is kept, so authenticator ids cannot
            // remove Authy tokens with the same id.
            if (token != null && token.getType().equals(type)) {
                remove(token);
                tokenRemoved = true;
            }
        }
        if (tokenRemoved) save();
    }

    public static List<AuthyToken> filterAuthy(Collection<Token> tokens) {
        return filterByType(tokens, TokenType.authy);
    }

    public static List<AuthenticatorToken> filterAuthenticator(Collection<Token> tokens) {
        return filterByType(tokens, TokenType.authenticator);
    }

    public static <T extends Token> List<T> filterByType(Collection<Token> tokens, TokenType type) {
        List<T> list = new ArrayList<>();
        for (Token token : tokens) {
            if (type.equals(token.getType())) {
                // Unchecked cast: the caller's T must agree with the type passed, because the list
                // holds whatever tokens carry that TokenType.
                list.add((T) token);
            }
        }
        return list;
    }

    private List<AuthyTokenDataObject> filterInvalidAuthyTokenDataObjects(List<AuthyTokenDataObject> source) {
        return filter(source, new Filter<AuthyTokenDataObject>() {
            @Override
            public boolean include(AuthyTokenDataObject item) {
                // Matches only server objects that would create a new local token (no AppId match)
                // and that have a null or empty secret seed.
                return findByAppId(item.getAppId()) == null && TextUtils.isEmpty(item.getSecretSeed());
            }
        });
    }

    public List<String> getUploadedAuthenticatorTokenIds() {
        // Current key-derivation iteration count from remote config; tokens decrypted with a
        // different count are left out of the uploaded list.
        Integer currentIterations = remoteConfigRepository.getValue(Config.KEY_DERIVATION_ITERATIONS, Integer.class);
        return map(filter(getAuthenticatorTokens(), new TokenFilters.UploadedAuthenticatorTokensFilter(),
                         new TokenFilters.DecryptIterationsSyncedFilter(currentIterations)), new Mapper<AuthenticatorToken, String>() {
            @Override
            public String map(AuthenticatorToken item) {
                return item.getId();
            }
        });
    }

    public List<BluetoothTransferObject> getBluetoothTransferObjects() {
        // Only visible tokens, meaning not hidden and not marked for deletion, are turned into
        // transfer objects.
        return map(getVisibleApps(), new Mapper<Token, BluetoothTransferObject>() {
            @Override
            public BluetoothTransferObject map(Token item) {
                return item.toBluetoothTransferObject();
            }
        });
    }

    public <T extends Token> T find(String id, TokenType type) {
        // Looks first for a token with this id and type. If none is found, it falls back to an
        // Authy token whose AppId is built from the same string.
        T token = (T) filterFirst(new TokenFilters.IdFilter(id), new TokenFilters.TypeFilter(type));
        return (token != null) ? token : (T) filterFirst(getAuthyTokens(), new TokenFilters.AppIdFilter(new AppId(id)));
    }

    public AuthenticatorToken findAuthenticator(String id) {
        return this.<AuthenticatorToken>find(id, TokenType.authenticator);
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
        return this.<AuthyToken>find(id, TokenType.authy);
    }

    public Collection<Token> getDecrypted() {
        return filter(new TokenFilters.DecryptedFilter());
    }

    public Collection<Token> getEncrypted() {
        return filter(new TokenFilters.EncryptedFilter());
    }

    public Token firstSelectable() {
        List<Token> tokens = toList();
        // Sorts a copy from toList with the injected comparator, so the first matching token
        // follows that order.
        Collections.sort(tokens, comparator);
        // Returns the first token that is decrypted, not marked for deletion and not hidden, or
        // null when none matches.
        return filterFirst(tokens, new TokenFilters.DecryptedFilter(), new TokenFilters.MarkedForDeletionFilter(false), new TokenFilters.HiddenFilter(false));
    }

    public Token findById(String id) {
        return filterFirst(new TokenFilters.IdFilter(id));
    }

    public AuthyToken findBySerialId(final Long serialId) {
        // filter with no filters gives a copy of the Authy token list, which is then searched by
        // serial id.
        return filterFirst(filter(getAuthyTokens()), new TokenFilters.SerialIdFilter(serialId));
    }

    public Token findByLocalId(String localId) {
        return filterFirst(new TokenFilters.LocalIdFilter(localId));
    }

    public AuthyToken findByAppId(final AppId appId) {
        return filterFirst(filter(getAuthyTokens()), new TokenFilters.AppIdFilter(appId));
    }

    public List<Token> getVisibleApps() {
        return filter(
                new TokenFilters.MarkedForDeletionFilter(false),
                new TokenFilters.HiddenFilter(false)
        );
    }

    public List<Token> getVisibleEncrypted() {
        return filter(
                new TokenFilters.MarkedForDeletionFilter(false),
                new TokenFilters.HiddenFilter(false),
                new TokenFilters.EncryptedFilter()
        );
    }

    public String getSha256OfVisibleApps() {
        // Concatenates each visible token's id and name in list order, then the version marker. A
        // single token with id "1" and name "A" gives "1A2".
        String apps = "";
        ArrayList<String> strings = new ArrayList<>();
        for (Token token: getVisibleApps()) {
            strings.add(token.getId());
            strings.add(token.getName());
        }
        strings.add("2"); // hashed apps version
        for (String s: strings) {
            apps += s;
        }
        // Keeps only the first eight characters of the SHA-256 result, so any change to ids,
        // names, order or the marker changes the fingerprint.
        apps = CryptoHelper.generateSHA256(apps).substring(0, 8);

        return apps;
    }

    public JSONArray getTokensForBluetooth() {
        Collection<Token> tokens = getVisibleApps();
        JSONArray tokensArray = new JSONArray();
        for (Token t : tokens) {
            BluetoothTransferObject bt = t.toBluetoothTransferObject();
            tokensArray.put(bt.toJson());
        }
        return tokensArray;
    }

    public List<AuthenticatorToken> getAuthenticatorTokens() {
        // The raw List cast lets the TypeFilter result be returned as a typed list; its
        // correctness depends on that filter.
        return (List<AuthenticatorToken>) (List) filter(new TokenFilters.TypeFilter(TokenType.authenticator));
    }

    public List<AuthyToken> getAuthyTokens() {
        return (List<AuthyToken>) (List) filter(new TokenFilters.TypeFilter(TokenType.authy));
    }

    public Collection<Token> getAll() {
        return toList();
    }

    @Deprecated
    public int count() {
        return size();
    }

    public boolean hasEncrypted() {
        return getEncrypted().size() > 0;
    }

    public boolean hasAuthenticator() {
        return getAuthenticatorTokens().size() > 0;
    }

    public void decryptTokens(String password) {
        // Decrypts every authenticator token in a background task. On success it posts the result
        // event and saves, and failures go to notifyError.
        new DecryptTokensTask(password, getAuthenticatorTokens(), new DefaultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                notifyEvent(new DecryptionResultEvent(success));
                save();
            }

            @Override
            public void onFail(Throwable e) {
                notifyError(e);
            }
        }).execute();
    }

    public Collection<AppId> getAuthyTokenIds() {
        return map(getAuthyTokens(), new Mapper<AuthyToken, AppId>() {
            @Override
            public AppId map(AuthyToken item) {
                return item.getAppId();
            }
        });
    }

    public BackupManagerCoordinator getBackupManager() {
        return backupManagerCoordinator;
    }

    public PasswordTimestampProvider getPasswordTimeStampProvider() {
        return passwordTimestampProvider;
    }

    public Token findByName(String name) {
        return filterFirst(new TokenFilters.NameFilter(name));
    }

    public Token findByAccount(String account) {
        return filterFirst(new TokenFilters.AccountTypeFilter(account));
    }

    public Token findByNameOrAccountType(String nameOrAccountType) {
        Token token = findByName(nameOrAccountType);
        // A match by name wins; the account type is searched only when no token has that name.
        return (token != null) ? token : findByAccount(nameOrAccountType);
    }

    public void markForDeletion(AuthenticatorToken token, boolean markForDeletion) {
        token.setDeleted(markForDeletion);
        // Notifies before saving, as hide does, so listeners can run before the change is
        // persisted.
        notifyChanges();
        save();
    }

    public Token findById(String id, TokenType type) {
        if (type.equals(TokenType.authenticator)) {
            // For authenticator type, matches by id only, with no type check; any other type
            // matches Authy tokens by AppId built from the id.
            return filterFirst(new TokenFilters.IdFilter(id));
        } else {
            return filterFirst(getAuthyTokens(), new TokenFilters.AppIdFilter(new AppId(id)));
        }
    }

    @Override
    public ModelChangedEvent<Token, BaseCollection<Token>> getModelChangeEventInstance() {
        // Bus event posted by the base collection when tokens change, with this collection as its
        // source.
        return new TokensModifiedEvent(this);
    }

    /**
     * Sets the given password timestamp on all authenticator tokens and saves them.
     */
    @Deprecated
    public void refreshTimestamp(Long passwordTimestamp, String deviceId) {
        // Only authenticator tokens receive the timestamp; Authy tokens are left unchanged.
        List<AuthenticatorToken> tokens = getAuthenticatorTokens();
        for (AuthenticatorToken token: tokens) {
           token.setPasswordTimestamp(passwordTimestamp);
        }
        save();
    }

    @Override
    public String toString() {
        // Each token's toString is joined with a comma and newline, for example "[
        // TokensCollection (2): a,\nb]".
        String tokens = TextUtils.join(",\n", map(new Mapper<Token, String>() {
            @Override
            public String map(Token item) {
                return item.toString();
            }
        }));

        return "[ " + TAG + " (" + size() + "): " + tokens + "]";
    }
}
