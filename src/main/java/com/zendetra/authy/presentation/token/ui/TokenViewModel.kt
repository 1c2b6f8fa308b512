/*
 * Backs the token list screen: it merges authenticator and Authy tokens into sorted tiles, each
 * with its own TOTP and logo state flows, and publishes them through tokensState alongside sync,
 * app update, backup reminder, swipe education and pending approval state. The UI calls its
 * methods, and most of them launch work in viewModelScope and report results by updating the
 * mutable flows, which are exposed read-only. Changes to single tiles, such as badges, copy
 * highlight, removal and reordering, are made by building a new viewTokens list and writing it
 * back in one state update. The shared flows are created with no replay, so an event emitted when
 * nobody is collecting is lost. Many of the remaining methods only build analytics events and pass
 * them to the analytics controller.
 */
package com.zendetra.authy.presentation.token.ui

import android.graphics.Bitmap
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.AccountEvent
import com.zendetra.analytics.events.AddAccountEvent
import com.zendetra.analytics.events.BackupEvent
import com.zendetra.analytics.events.DeviceInvalidationEvent
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.InAppUpdateEvent
import com.zendetra.analytics.events.OneTouchEvent
import com.zendetra.analytics.events.SearchBarEvent
import com.zendetra.analytics.events.TransactionalOtpEvent
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.OpenAnnotation
import com.zendetra.authy.app_update.AppUpdateUseCase
import com.zendetra.authy.apps.config.authy_token_default
import com.zendetra.authy.database.OneTouchAccountModel
import com.zendetra.authy.domain.backup_password.usecase.ChangeBackupPasswordReminderUseCase
import com.zendetra.authy.domain.backup_password.usecase.EnableBackupReminderUseCase
import com.zendetra.authy.domain.backup_password.usecase.SyncBackupPasswordUseCase
import com.zendetra.authy.domain.device_invalidation.DeviceInvalidationUseCase
import com.zendetra.authy.domain.sync.SyncUseCase
import com.zendetra.authy.domain.token.DeprecatedSyncPasswordMapper
import com.zendetra.authy.domain.token.use_case.ClearTokensMarkedAsNewUseCase
import com.zendetra.authy.domain.token.use_case.GetApprovalRequestsUseCase
import com.zendetra.authy.domain.token.use_case.GetAuthenticatorTokensUseCase
import com.zendetra.authy.domain.token.use_case.GetAuthyImageFileUseCase
import com.zendetra.authy.domain.token.use_case.GetAuthyTokensUseCase
import com.zendetra.authy.domain.token.use_case.GetOneTouchForAuthyTokenUseCase
import com.zendetra.authy.domain.token.use_case.GetOneTouchForSerialIdUseCase
import com.zendetra.authy.domain.token.use_case.LoadCustomLogoUseCase
import com.zendetra.authy.domain.token.use_case.MarkAuthenticatorTokenAsNewUseCase
import com.zendetra.authy.domain.token.use_case.MarkAuthenticatorTokenForDeletionUseCase
import com.zendetra.authy.domain.token.use_case.MarkAuthyTokenAsNewUseCase
import com.zendetra.authy.domain.token.use_case.Totp
import com.zendetra.authy.domain.token.use_case.TotpState
import com.zendetra.authy.domain.token.use_case.TotpTimerUseCase
import com.zendetra.authy.domain.token.use_case.VerifyNewerCustomLogoUseCase
import com.zendetra.authy.domain.tokens.DeleteTokensUseCase
import com.zendetra.authy.domain.tokens.SortTokensUseCase
import com.zendetra.authy.domain.tokens.TokensCountUseCase
import com.zendetra.authy.domain.user.UserViewPreferencesUseCase
import com.zendetra.authy.extensions.moveByPosition
import com.zendetra.authy.models.BackupManagerCoordinator
import com.zendetra.authy.models.DeviceIdProvider
import com.zendetra.authy.models.PasswordTimestampProvider
import com.zendetra.authy.models.analytics.events.toAnalyticsToken
import com.zendetra.authy.models.data.device_invalidation.DeviceInvalidationCause
import com.zendetra.authy.models.data.sync.SyncPassword
import com.zendetra.authy.presentation.DEFAULT_SHARING_STARTED
import com.zendetra.authy.presentation.token.ui.components.LayoutSwitchState
import com.zendetra.authy.presentation.token.ui.model.TokenTileItem
import com.zendetra.authy.presentation.token.ui.model.TokenTileLogo
import com.zendetra.authy.storage.SyncPasswordStorage
import com.zendetra.authy.util.AuthyAssetsManager
import com.zendetra.authy.util.BackupKeyEnrollment
import com.zendetra.common.feature_flag.InAppNotice
import com.zendetra.common.feature_flag.entity.Config
import com.zendetra.common.feature_flag.repository.RemoteConfigRepository
import com.zendetra.data.authenticator_token.AuthenticatorToken
import com.zendetra.domain.gesture_education.HasUserAlreadyLearnedToSwipeUseCase
import com.zendetra.domain.gesture_education.ShouldShowSwipeEducationUseCase
import com.zendetra.domain.gesture_education.StopShowingSwipeEducationUseCase
import com.zendetra.domain.last_sync_time.HasSyncRecentlyExecutedUseCase
import com.zendetra.domain.session.CheckSessionIsActiveUseCase
import com.zendetra.domain.session.StartSessionUseCase
import com.zendetra.onetouch.models.ApprovalRequest
import com.zendetra.onetouch.models.ApprovalRequestStatusOption
import com.google.android.play.core.ktx.AppUpdateResult
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.reduce
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Time, in milliseconds, that a copied tile stays highlighted before setCopyState clears it (4
 * seconds).
 */
private const val COPY_STATE_DELAY = 4_000L

@OptIn(ExperimentalCoroutinesApi::class)
@OpenAnnotation
class TokenViewModel @Inject constructor(
    private val syncUseCase: SyncUseCase,
    internal val deviceIdProvider: DeviceIdProvider,
    private val getAuthenticatorTokensUseCase: GetAuthenticatorTokensUseCase,
    private val getAuthyTokensUseCase: GetAuthyTokensUseCase,
    private val loadCustomLogoUseCase: LoadCustomLogoUseCase,
    internal val tokenTileItemMapper: TokenTileItemMapper,
    internal val appUpdateUseCase: AppUpdateUseCase,
    private val bitmapConverter: BitmapConverter,
    internal val totpTimerUseCase: TotpTimerUseCase,
    private val backupManagerCoordinator: BackupManagerCoordinator,
    private val enableBackupReminderUseCase: EnableBackupReminderUseCase,
    private val analyticsController: AnalyticsController,
    internal val changeBackupPasswordReminderUseCase: ChangeBackupPasswordReminderUseCase,
    internal val userViewPreferencesUseCase: UserViewPreferencesUseCase,
    private val deleteTokensUseCase: DeleteTokensUseCase,
    private val deviceInvalidationUseCase: DeviceInvalidationUseCase,
    private val tokensCountUseCase: TokensCountUseCase,
    private val syncBackupPasswordUseCase: SyncBackupPasswordUseCase,
    private val syncPasswordStorage: SyncPasswordStorage,
    private val backupKeyEnrollment: BackupKeyEnrollment,
    private val passwordTimeStampProvider: PasswordTimestampProvider,
    private val deprecatedSyncPasswordMapper: DeprecatedSyncPasswordMapper,
    private val hasSyncRecentlyExecutedUseCase: HasSyncRecentlyExecutedUseCase,
    private val getOneTouchForAuthyTokenUseCase: GetOneTouchForAuthyTokenUseCase,
    private val markAuthenticatorTokenForDeletionUseCase: MarkAuthenticatorTokenForDeletionUseCase,
    private val getApprovalRequestsUseCase: GetApprovalRequestsUseCase,
    private val getOneTouchForSerialIdUseCase: GetOneTouchForSerialIdUseCase,
    private val markAuthyTokenAsNewUseCase: MarkAuthyTokenAsNewUseCase,
    private val markAuthenticatorTokenAsNewUseCase: MarkAuthenticatorTokenAsNewUseCase,
    private val getAuthyImageFileUseCase: GetAuthyImageFileUseCase,
    private val shouldShowSwipeEducationUseCase: ShouldShowSwipeEducationUseCase,
    private val stopShowingSwipeEducationUseCase: StopShowingSwipeEducationUseCase,
    private val hasUserAlreadyLearnedToSwipeUseCase: HasUserAlreadyLearnedToSwipeUseCase,
    private val configRepository: RemoteConfigRepository,
    private val startSessionUseCase: StartSessionUseCase,
    private val checkSessionIsActiveUseCase: CheckSessionIsActiveUseCase,
    private val clearTokensMarkedAsNewUseCase: ClearTokensMarkedAsNewUseCase,
    internal val verifyNewerCustomLogoUseCase: VerifyNewerCustomLogoUseCase,
    private val sortTokensUseCase: SortTokensUseCase
) : ViewModel() {

    // Pending reset of the copy highlight. setCopyState cancels it before starting a new one, so
    // only the most recent copy has a live timer.
    private var job: Job? = null
    // Cached answer from the swipe-learned use case. Null means it has not been asked yet, and
    // once it is true, stopShowingSwipeEducation does nothing more.
    internal var hasUserAlreadyLearnedToSwipe: Boolean? = null

    // Starts as Idle. getTokens reads it to tell an empty list during the first fetch apart from a
    // list that is really empty.
    internal val _syncState = MutableStateFlow<UiSyncState>(UiSyncState.Idle)
    val syncState: StateFlow<UiSyncState> = _syncState

    // Single source of truth for the tile list, loading flag, view mode and hero alpha. Writers
    // copy the current value, so untouched fields survive each update.
    internal val _tokensState = MutableStateFlow(UiTokensState())
    val tokensState: StateFlow<UiTokensState> = _tokensState

    // No replay: an update result emitted while the UI is not collecting is dropped, not queued.
    internal val _updateState = MutableSharedFlow<UiUpdateState>()
    val updateState = _updateState.asSharedFlow()

    // No replay: a pending request found while nothing collects is dropped, and
    // fetchPendingApprovalRequest must be called again to surface it.
    private val _pendingApprovalRequest = MutableSharedFlow<OneTouchApprovalRequest>()
    val pendingApprovalRequest = _pendingApprovalRequest.asSharedFlow()

    internal val _swipeEducationState = MutableStateFlow(UiSwipeEducationState(false))
    val swipeEducationState = _swipeEducationState.asStateFlow()

    internal val _showBackupReminderDialog = MutableStateFlow(false)
    val showBackupReminderDialog = _showBackupReminderDialog.asStateFlow()

    internal val _showStopBackupReminderOption = MutableStateFlow(false)
    val showStopBackupReminderOption = _showStopBackupReminderOption.asStateFlow()

    // Emitted as an event rather than held as state, so a late subscriber does not see an earlier
    // decision.
    internal val _showChangeBackupPasswordDialog = MutableSharedFlow<Boolean>()
    val showChangeBackupPasswordDialog = _showChangeBackupPasswordDialog.asSharedFlow()

    // Compose state that onPasswordEntered sets to true as soon as a password is submitted, before
    // the sync finishes.
    val passwordSynced = mutableStateOf(false)
    // Starts true and is set to false by the first clearTokensMarkedAsNew, so the clear runs only
    // once per ViewModel instance.
    private val clearTokensMarkedAsNew = mutableStateOf(true)

    // Built on first use and then shared. It is also the initial value of every authenticator logo
    // StateFlow until the real logo has loaded.
    internal val defaultAuthenticatorTokenTileLogo by lazy {
        TokenTileLogo(
            imageTile = bitmapConverter.convert(com.zendetra.authy.apps.config.authenticator_blue.menuItemV2),
            logo = bitmapConverter.convert(com.zendetra.authy.apps.config.authenticator_blue.logo),
            color = com.zendetra.authy_theme.blueberry,
            tokenDetailTheme = TokenThemeMapping.getTokenDetailTheme("#FFFFFF"),
            name = "default",
        )
    }

    // Initial value of every Authy logo StateFlow until the cached or bundled assets have been
    // converted.
    private val defaultAuthyTokenTileLogo by lazy {
        TokenTileLogo(
            imageTile = bitmapConverter.convert(com.zendetra.authy.apps.config.authy_token_default.menuItemV2),
            logo = bitmapConverter.convert(com.zendetra.authy.apps.config.authy_token_default.logo),
            color = com.zendetra.authy_theme.blueberry,
            tokenDetailTheme = TokenThemeMapping.getTokenDetailTheme("#F6F6F6"),
        )
    }

    fun runAllSync() {
        // Skips the whole sync, including the Fetching emission, when the use case reports that a
        // sync ran recently.
        if (hasSyncRecentlyExecutedUseCase()) return

        viewModelScope.launch {
            // Fetching is emitted on start; each sync event is mapped by the collector, and a
            // failure resets the state to Idle.
            syncUseCase.sync()
                .onStart {
                    // Emits Fetching with tokensFetched false, which getTokens treats as "show
                    // loading" when no tiles are available yet.
                    _syncState.emit(UiSyncState.Fetching(false))
                }
                .catch { TokenViewModelRunAllSyncCatch(this@TokenViewModel)(this, it) }
                .collect(TokenViewModelRunAllSyncCollector(this@TokenViewModel))
        }
    }

    // Loads both token sources at once, combines them and writes either a loading state or the
    // sorted tiles. It can also trigger the swipe education check.
    fun getTokens(swipeEducationFlag: Boolean = false) {
        viewModelScope.launch {
            // Both sources run concurrently. reduce only yields after the merged flow completes,
            // so the state is written once, from the accumulated list.
            merge(
                getAuthenticatorTokens(),
                getAuthyTokens()
            ).onStart {
                // Seeds reduce with an empty list. reduce throws on a flow that emits nothing, and
                // the seed also makes the first accumulator an empty list to which each source's
                // items are added.
                emit(listOf())
            }.reduce { acc, items ->
                acc + items
            }.apply {
                // Example: sync is Fetching(false) and both sources return nothing, so loading
                // becomes true and the old tiles are kept. With any tile, or once the sync has
                // fetched tokens, the sorted list replaces viewTokens and loading becomes false.
                when {
                    syncState.value.let { it is UiSyncState.Fetching && !it.tokensFetched } && isEmpty() ->
                        _tokensState.emit(_tokensState.value.copy(loading = true))
                    else -> _tokensState.emit(_tokensState.value.copy(loading = false, viewTokens = sortTokensUseCase.sort(this)))
                }

                // Swipe education is only checked when the caller asks for it and there is at
                // least one tile to swipe.
                if (swipeEducationFlag && isNotEmpty()) {
                    validateSwipeEducation()
                }
            }
        }
    }

    fun fetchPendingApprovalRequest() {
        viewModelScope.launch {
            // Filters the approval requests down to the pending status only.
            val status = ApprovalRequestStatusOption.Builder(ApprovalRequest.Status.pending).build()
            // Takes only the first emission of the pending list and only its first request. With
            // no pending request the coroutine ends silently.
            val approvalRequest = getApprovalRequestsUseCase(setOf(status)).first().firstOrNull() ?: return@launch
            // The request is shown only when a OneTouch account exists for its serial id.
            // Otherwise nothing is emitted.
            val oneTouchModel = getOneTouchForSerialIdUseCase(approvalRequest.serialId).first() ?: return@launch
            _pendingApprovalRequest.emit(OneTouchApprovalRequest(approvalRequest, oneTouchModel))
        }
    }

    // Maps the current authenticator tokens to tiles on every emission of the use case, creating
    // new TOTP and logo state flows each time.
    private fun getAuthenticatorTokens(): Flow<List<TokenTileItem>> =
        getAuthenticatorTokensUseCase.getAuthenticatorTokens(false)
            .map { tokens ->
                tokens.mapNotNull { token ->
                    if (token.isEncrypted()) {
                        // Encrypted tokens get a tile without a TOTP state. A token that is
                        // neither encrypted nor has a decrypted seed is dropped by mapNotNull.
                        tokenTileItemMapper.mapToEncryptedTokenTileItem(token, buildAuthenticatorTokenTileLogo(token))
                    } else token.decryptedSeed?.let { seed ->
                    tokenTileItemMapper.mapToTokenTileItem(
                        authenticatorToken = token,
                        tokenTileLogo = buildAuthenticatorTokenTileLogo(token),
                        totpState = totpTimerUseCase(Totp.AuthenticatorTotp(seed, token.digits))
                            .stateIn(viewModelScope, DEFAULT_SHARING_STARTED, TotpState.Init)
                    )
                    }
                }
            }

    /**
     * A custom logo comes first. Otherwise account types without a generic logo use the
     * bundled authenticator assets, and generic ones load the custom logo named after the account type.
     */
    internal fun buildAuthenticatorTokenTileLogo(
        authenticatorToken: AuthenticatorToken
    ): StateFlow<TokenTileLogo> {
        return when {
            authenticatorToken.isUsingCustomLogo() -> loadCustomLogo(authenticatorToken.logo)
            !loadCustomLogoUseCase.isGenericLogo(authenticatorToken.accountType) ->
                buildAuthenticatorTokenTileLogo(
                    accountType = authenticatorToken.accountType,
                    backgroundColor = "#FFFFFF",
                )
            else -> loadCustomLogo(authenticatorToken.accountType)
        }
    }

    // Maps the custom logo into a tile logo whose color comes from the theme of its background
    // color. A null background is treated as "#FFFFFF".
    private fun loadCustomLogo(logoName: String?): StateFlow<TokenTileLogo> {
        return loadCustomLogoUseCase.loadCustomLogo(logoName)
            .map { customLogo ->
                val detailTheme = TokenThemeMapping.getTokenDetailTheme(customLogo.backgroundColor ?: "#FFFFFF")
                TokenTileLogo(
                    imageTile = customLogo.imageTile,
                    logo = customLogo.logo,
                    color = getColorForTheme(detailTheme),
                    tokenDetailTheme = detailTheme,
                    name = logoName,
                )
            }
            .stateIn(viewModelScope, DEFAULT_SHARING_STARTED, defaultAuthenticatorTokenTileLogo)
    }
    // Emits the Authy tiles once and then completes. Tokens without a secret seed are skipped.
    private fun getAuthyTokens() = flow {
        val items = getAuthyTokensUseCase().mapNotNull { token ->
            val secretSeed = token.secretSeed ?: return@mapNotNull null

            // Each Authy token gets its own TOTP StateFlow in viewModelScope, starting at Init
            // until the timer use case emits.
            val state = totpTimerUseCase(
                Totp.AuthyTotp(
                    seed = secretSeed,
                    digits = token.digits,
                )
            ).stateIn(viewModelScope, DEFAULT_SHARING_STARTED, TotpState.Init)

            tokenTileItemMapper.mapToTokenTileItem(
                authyToken = token,
                tokenTileLogo = buildAuthyTokenTileLogo(
                    token.authyTokenAssets.assetsGroup,
                    token.authyTokenAssets.backgroundColor
                ),
                totpState = state
            )
        }
        emit(items)
    }

    // Cold flow turned into a StateFlow: the default Authy logo is shown first and then replaced
    // by the logo built from the cached or bundled assets.
    private fun buildAuthyTokenTileLogo(assetsGroup: String, backgroundColor: String) = flow {
        val logo = getBitmapFromFile(
            assetsGroup = assetsGroup,
            assetType = AuthyAssetsManager.Item.logo_url,
            fallbackResId = authy_token_default.logo
        )

        val menuItem = getBitmapFromFile(
            assetsGroup = assetsGroup,
            assetType = AuthyAssetsManager.Item.menu_item_v2_url,
            fallbackResId = authy_token_default.menuItemV2
        )

        // The detail theme comes from the token's background color, and the tile color is derived
        // from that theme through getColorForTheme.
        val detailTheme = TokenThemeMapping.getTokenDetailTheme(backgroundColor)
        val color = getColorForTheme(detailTheme)

        emit(TokenTileLogo(menuItem, logo, color, detailTheme))
    }.stateIn(viewModelScope, DEFAULT_SHARING_STARTED, defaultAuthyTokenTileLogo)

    // Same steps as the Authy logo builder, but it uses the account type as the asset group, falls
    // back to the bundled authenticator images and records the account type on the logo.
    private fun buildAuthenticatorTokenTileLogo(accountType: String, backgroundColor: String) = flow {
        val logo = getBitmapFromFile(
            assetsGroup = accountType,
            assetType = AuthyAssetsManager.Item.logo_url,
            fallbackResId = com.zendetra.authy.apps.config.authenticator_blue.logo
        )

        val menuItem = getBitmapFromFile(
            assetsGroup = accountType,
            assetType = AuthyAssetsManager.Item.menu_item_v2_url,
            fallbackResId = com.zendetra.authy.apps.config.authenticator_blue.menuItemV2
        )

        val detailTheme = TokenThemeMapping.getTokenDetailTheme(backgroundColor)
        val color = getColorForTheme(detailTheme)

        emit(
            TokenTileLogo(
                imageTile = menuItem,
                logo = logo,
                color = color,
                tokenDetailTheme = detailTheme,
                accountType = accountType,
            )
        )
    }.stateIn(viewModelScope, DEFAULT_SHARING_STARTED, defaultAuthenticatorTokenTileLogo)

    // Uses the cached asset file when it decodes; otherwise drops it and falls back to the bundled resource
    private suspend fun getBitmapFromFile(
        assetsGroup: String,
        assetType: AuthyAssetsManager.Item,
        fallbackResId: Int
    ): Bitmap {
        // Only the first emission is used. A flow that ends without emitting gives null and leads
        // straight to the fallback resource.
        val file = getAuthyImageFileUseCase(assetsGroup, assetType).firstOrNull()

        if (file != null) {
            val bitmap = bitmapConverter.convert(file)

            if (bitmap != null) {
                return bitmap
            }

            // Runs only when the file exists but does not decode to a bitmap.
            file.delete()
        }

        return bitmapConverter.convert(fallbackResId)
    }

    // Dark themes use their own background color, Light themes use blue_dusk, and null or any
    // other theme uses blue_cyan.
    internal fun getColorForTheme(tokenDetailTheme: TokenThemeMapping.TokenDetailTheme?): Color = when(tokenDetailTheme) {
        is TokenThemeMapping.TokenDetailTheme.Dark -> tokenDetailTheme.background
        is TokenThemeMapping.TokenDetailTheme.Light -> com.zendetra.authy_theme.blue_dusk
        else -> com.zendetra.authy_theme.blue_cyan
    }
    // Decides, after a token is added, whether to pitch enabling backups, based on how many
    // non-Authy OTP tiles are listed.
    fun shouldAskBackupOnTokenAddition(): BackupPitch {
        // No pitch once a backup password is set
        if (backupManagerCoordinator.isPasswordSet()) return BackupPitch.None
        // Null while no tile list exists. The count is then null too, and the result falls through
        // to None.
        val tokens = tokensState.value.viewTokens
        // Count authenticator (non-Authy) tokens
        val numOfNoAuthyTokens = tokens?.filterNot{ it is TokenTileItem.AuthyTokenTileItem }?.filterIsInstance<TokenTileItem.OtpTokenTileItem>()?.size
        return  when(numOfNoAuthyTokens) {
            // After adding the first account
            1 -> BackupPitch.ShowBackupDialog
            // Example: with 3 such tiles a snackbar is suggested. Counts of 2, 4 or more give
            // None, so each pitch fires only at that exact count.
            3 -> BackupPitch.ShowBackupSnackbar
            else -> BackupPitch.None
        }
    }

    // Collecting with an empty body runs the use case's flow to completion. Its emitted values are
    // not needed.
    fun setBackupDialogShown() {
        viewModelScope.launch {
            enableBackupReminderUseCase.setReminderShown().collect { }
        }
    }

    fun getInAppNoticeConfig(): InAppNotice? {
        return configRepository.getValue(
            Config.IN_APP_NOTICE,
            InAppNotice::class.java
        )
    }

    private fun sendEnableBackupEvent(type: EventType) {
        // The cast relies on the factory returning a BackupEvent for every backup event type
        // passed here.
        val event = EventFactory.createEvent(type) as BackupEvent
        analyticsController.sendBackupEvent(event)
    }

    // Same as sendEnableBackupEvent, but it first reads how many times the reminder has been shown
    // and sends that as the pitch number.
    private fun sendEnableBackupDialogEvent(type: EventType) {
        viewModelScope.launch {
            val dialogShownCount = enableBackupReminderUseCase.getReminderShownCount().first().toInt()
            val event = EventFactory.createEvent( type) as BackupEvent
            event.setBackupPitchNumber(dialogShownCount)
            analyticsController.sendBackupEvent(event)
        }
    }

    fun sendEnableBackupDialogAcceptedEvent() {
        sendEnableBackupDialogEvent(EventType.ENABLE_BACKUP_DIALOG_ACCEPTED)
    }

    fun sendEnableBackupDialogSkippedEvent() {
        sendEnableBackupDialogEvent(EventType.ENABLE_BACKUP_DIALOG_SKIPPED)
    }

    fun sendEnableBackupSnackBarAcceptedEvent() {
        sendEnableBackupEvent(EventType.ENABLE_BACKUP_SNACKBAR_ACCEPTED)
    }

    fun sendEnableBackupSnackBarSkippedEvent() {
        sendEnableBackupEvent(EventType.ENABLE_BACKUP_SNACKBAR_SKIPPED)
    }

    fun shouldShowBackupReminderDialog() {
        viewModelScope.launch {
            // Keeps collecting for as long as the use case emits, so each call adds another
            // collector that updates the dialog flag.
            enableBackupReminderUseCase.shouldShowReminder().collect { shouldShow ->
                _showBackupReminderDialog.update { shouldShow }
            }
        }
    }

    // Returns true only when no session is active, and starts one at the same time. Later calls
    // within that session therefore return false.
    fun shouldShowInAppNotice(): Boolean {
        return if (checkSessionIsActiveUseCase()) {
            false
        } else {
            startSessionUseCase()
            true
        }
    }

    fun mapToDeprecatedSyncPassword(syncPassword: com.zendetra.authy.domain.token.SyncPassword): SyncPassword {
        return deprecatedSyncPasswordMapper.mapToDeprecatedSyncPassword(syncPassword)
    }

    // Stores the password in the deprecated SyncPassword format that the storage expects.
    fun saveLocalBackupPassword(syncPassword: com.zendetra.authy.domain.token.SyncPassword) {
        syncPasswordStorage.save(deprecatedSyncPasswordMapper.mapToDeprecatedSyncPassword(syncPassword))
    }

    // Order matters: the sync must finish before enrolling the backup key, clearing the locally
    // stored password and reloading the tiles.
    fun onPasswordEntered(password: String, passwordTimeStamp: Long) {
        viewModelScope.launch {
            passwordSynced.value = true
            // collect() suspends until the sync flow completes. If it throws, the steps after it
            // do not run.
            syncBackupPasswordUseCase.syncBackupPassword(
                password = password,
                passwordTimestamp = passwordTimeStamp,
            ).collect()
            backupKeyEnrollment.enroll()
            syncPasswordStorage.clear()
            getTokens()
        }
    }

    // Turns backups off and expires the password timestamp.
    fun onSyncBackupDialogCancel() {
        backupManagerCoordinator.disable()
        passwordTimeStampProvider.expireTimestamp()
    }

    fun stopBackupReminderDialogs() {
        viewModelScope.launch {
            enableBackupReminderUseCase.stopReminder().collect { }
        }
    }

    // Hides both the reminder dialog and its stop option.
    fun setEnableBackupDialogShown() {
        viewModelScope.launch {
            _showBackupReminderDialog.update { false }
            _showStopBackupReminderOption.update { false }
        }
    }

    fun showEnableBackupDialog() {
        viewModelScope.launch {
            _showBackupReminderDialog.update { true }
        }
    }

    fun sendEnableBackupDialogStoppedEvent() {
        sendEnableBackupDialogEvent(EventType.ENABLE_BACKUP_DIALOG_STOPPED)
    }

    // Records a new session first. Each emission of that recording then subscribes to the reminder
    // decision, and every decision is emitted to the dialog flow.
    fun shouldShowChangePasswordDialog() {
        viewModelScope.launch {
            changeBackupPasswordReminderUseCase.recordNewSession()
                .flatMapMerge {
                       changeBackupPasswordReminderUseCase.shouldShowReminder()
                }.catch { }
                .collect { _showChangeBackupPasswordDialog.emit(it) }
        }
    }

    fun setChangePasswordDialogShown() {
        viewModelScope.launch {
            changeBackupPasswordReminderUseCase.setReminderShown().collect { }
        }
    }

    // Keeps tokensState.viewMode in step with the stored list or grid preference for as long as
    // the preference flow emits.
    fun getUserListViewPreferences() {
        viewModelScope.launch {
            userViewPreferencesUseCase.shouldShowListView().collect {
                _tokensState.value = _tokensState.value.copy(viewMode = it)
            }
        }
    }

    fun setUserNewTokensViewPreferences(viewMode: LayoutSwitchState) {
        viewModelScope.launch {
            SetUserNewTokensViewPreferences(viewMode, this@TokenViewModel)()
        }
    }

    fun sendUpdateBackupDialogAccepted() {
        sendEnableBackupEvent(EventType.UPDATE_BACKUP_DIALOG_ACCEPTED)
    }

    fun sendUpdateBackupDialogSkipped() {
        sendEnableBackupEvent(EventType.UPDATE_BACKUP_DIALOG_SKIPPED)
    }

    // For each update result, reads the first update type and marks the state as forced only when
    // that type is FORCE.
    fun appUpdate() {
        viewModelScope.launch {
            appUpdateUseCase.getUpdateResult().collect { result ->
                _updateState.emit(
                    appUpdateUseCase.getUpdateType().map { updateType ->
                        UiUpdateState(updateType == AppUpdateUseCase.UpdateType.FORCE, result)
                    }.first()
                )
            }
        }
    }

    // Collected only to run the use case's completion step. Its values are ignored.
    fun completeFlexibleUpdate() {
        viewModelScope.launch {
            appUpdateUseCase.completeFlexibleUpdate().collect { }
        }
    }

    fun trackInAppUpdateFallbackDialogInteraction() {
        sendInAppUpdatesEvent(EventType.IN_APP_UPDATE_FALLBACK_DIALOG_INTERACTION)
    }

    fun trackInAppImmediateUpdateFlowFailed() {
        sendInAppUpdatesEvent(EventType.IN_APP_UPDATE_IMMEDIATE_FLOW_FAILED)
    }

    fun trackInAppFlexibleUpdateFlowInstallationApproved() {
        sendInAppUpdatesEvent(EventType.IN_APP_UPDATE_FLEXIBLE_FLOW_INSTALLATION_APPROVED)
    }

    fun trackInAppFlexibleUpdateFlowDownloadCompleted() {
        sendInAppUpdatesEvent(EventType.IN_APP_UPDATE_FLEXIBLE_FLOW_DOWNLOAD_COMPLETED)
    }

    fun trackInAppFlexibleUpdateFlowInstallationDenied() {
        sendInAppUpdatesEvent(EventType.IN_APP_UPDATE_FLEXIBLE_FLOW_INSTALLATION_DENIED)
    }

    fun trackInAppImmediateUpdateFlowCancelled() {
        sendInAppUpdatesEvent(EventType.IN_APP_UPDATE_IMMEDIATE_FLOW_CANCELLED)
    }

    private fun sendInAppUpdatesEvent(type: EventType) {
        val event = EventFactory.createEvent(type) as InAppUpdateEvent
        analyticsController.sendInAppUpdateEvent(event)
    }

    // Device removal and phone number change delete only the backed-up tokens. Account deletion
    // and a risky device delete all tokens. The when must cover every cause, because it is used as
    // an expression.
    fun deleteUserData(invalidationCause: DeviceInvalidationCause) {
        val deleteFlow = when (invalidationCause) {
            DeviceInvalidationCause.DEVICE_REMOVED,
            DeviceInvalidationCause.PHONE_NUMBER_CHANGED -> deleteTokensUseCase.deleteBackedUp()
            DeviceInvalidationCause.ACCOUNT_DELETED,
            DeviceInvalidationCause.RISKY_DEVICE -> deleteTokensUseCase.deleteAll()
        }

        // Session info is deleted first, and the chosen token deletion is collected only after
        // that has completed.
        viewModelScope.launch {
            deviceInvalidationUseCase.deleteSessionInfo().collect { }
            deleteFlow.collect { }
        }
    }

    fun trackDeviceInvalidationEvent(invalidationCause: DeviceInvalidationCause) {
        viewModelScope.launch {
            // Counts the authenticator tokens not yet uploaded, taking only the first emission.
            val unbackedUpAuthenticatorTokens = tokensCountUseCase.unuploadedAuthenticatorTokensCount().first().toInt()
            // Locale.ROOT keeps the event value the same on every device locale. Example:
            // RISKY_DEVICE becomes "risky_device".
            val causeName = invalidationCause.name.lowercase(Locale.ROOT)
            val event = EventFactory.createEvent(EventType.DEVICE_INVALIDATED) as DeviceInvalidationEvent
            event.invalidationCause = causeName
            event.unuploadedAuthenticatorTokensCount = unbackedUpAuthenticatorTokens

            analyticsController.sendDeviceInvalidationEvent(event)
        }
    }

    fun getOneTouchForAuthyToken(id: String) = getOneTouchForAuthyTokenUseCase(id)

    // Marks the token for deletion first, then removes the tile with the same uniqueId from the
    // current list without a full reload.
    fun markTokenForDeletion(localId: String) {
        viewModelScope.launch {
            markAuthenticatorTokenForDeletionUseCase(localId, true).collect()
            _tokensState.update { state ->
                state.copy(viewTokens = state.viewTokens?.filter { it.uniqueId != localId })
            }
        }
    }

    // Rewrites a single tile's "new" badge in the current list and then re-checks swipe education.
    // It does nothing when there is no list or no matching tile.
    private fun changeNewTokenBadgeVisibility(tokenId: String, isBadgeVisible: Boolean) {
        viewModelScope.launch {
            val viewTokens = _tokensState.value.viewTokens ?: return@launch
            val mutableTokens = viewTokens.toTypedArray()
            // Ids are compared with "authenticator" removed from both sides. Example: tokenId
            // "123" matches a tile whose uniqueId is "authenticator123".
            val tappedTile =
                mutableTokens.find { it.uniqueId.replace("authenticator", "") == tokenId.replace("authenticator", "") }
                    ?: return@launch

            val tappedTileIndex = mutableTokens.indexOf(tappedTile)

            val newTokenItem = when (tappedTile) {
                is TokenTileItem.AuthyTokenTileItem -> {
                    tappedTile.copy(isNew = isBadgeVisible)
                }
                is TokenTileItem.OtpTokenTileItem -> {
                    // OTP tiles are rebuilt from the old tile with the new badge value and the
                    // copy highlight set to false.
                    TokenTileItem.OtpTokenTileItem(tappedTile, isBadgeVisible, false)
                }
                else -> tappedTile
            }

            mutableTokens[tappedTileIndex] = newTokenItem
            _tokensState.update { it.copy(viewTokens = mutableTokens.toList()) }
            if (mutableTokens.isNotEmpty()) {
                validateSwipeEducation()
            }
        }
    }

    // Persists the "new" flag through the use case for the token's kind, updates the badge in the
    // UI, then calls afterTask.
    fun markTokenAsNew(tokenId: String, isNew: Boolean, afterTask: () -> Unit = {}) {
        viewModelScope.launch {
            val tokenList = tokensState.value.viewTokens ?: return@launch
            val tokenToMarkAsNew = tokenList.find {
                it.uniqueId.replace("authenticator", "") == tokenId.replace("authenticator", "")
            } ?: return@launch

            when (tokenToMarkAsNew) {
                is TokenTileItem.AuthyTokenTileItem -> {
                    // Authy tokens are persisted under the tile's own uniqueId. Other tokens are
                    // persisted under tokenId exactly as passed in.
                    markAuthyTokenAsNewUseCase(tokenToMarkAsNew.uniqueId, isNew)
                }
                else -> {
                    markAuthenticatorTokenAsNewUseCase(tokenId, isNew)
                }
            }

            // The badge change launches its own coroutine, so afterTask can run before the new
            // badge is in tokensState.
            changeNewTokenBadgeVisibility(tokenId, isNew)
            afterTask.invoke()
        }
    }

    // Example: the first call clears the "new" marks and flips the flag. Every later call on this
    // ViewModel returns without doing anything.
    suspend fun clearTokensMarkedAsNew() {
        if (clearTokensMarkedAsNew.value) {
            clearTokensMarkedAsNewUseCase.invoke()
            clearTokensMarkedAsNew.value = false
        }
    }

    fun trackAddAccountClickedEvent() {
        val event = EventFactory.createEvent(EventType.ADD_ACCOUNT_BUTTON_CLICKED) as AddAccountEvent
        // Tags the add account click as coming from the token screen.
        event.sourceView = "token"
        analyticsController.sendAddAccountEvent(event)
    }

    fun trackAccountSelectedEvent(token: TokenTileItem, layoutSwitch: LayoutSwitchState) {
        val event = EventFactory.createEvent(EventType.ACCOUNT_SELECT) as AccountEvent
        event.setViewMode(mapLayoutSwitchToViewMode(layoutSwitch))
        event.setInfoFromToken(token.toAnalyticsToken())
        analyticsController.sendAccountEvent(event)
    }

    // Exhaustive over both layout states, so adding a state requires a mapping here.
    private fun mapLayoutSwitchToViewMode(layoutSwitch: LayoutSwitchState): AccountEvent.ViewMode {
        return when (layoutSwitch) {
            LayoutSwitchState.List -> AccountEvent.ViewMode.LIST
            LayoutSwitchState.Grid -> AccountEvent.ViewMode.GRID
        }
    }

    fun trackAccountEditEvent(token: TokenTileItem, layoutSwitch: LayoutSwitchState) {
        val event = EventFactory.createEvent(EventType.ACCOUNT_EDIT) as AccountEvent
        event.setViewMode(mapLayoutSwitchToViewMode(layoutSwitch))
        event.setInfoFromToken(token.toAnalyticsToken())
        analyticsController.sendAccountEvent(event)
    }

    fun trackAccountViewRequestHistoryEvent(token: TokenTileItem, layoutSwitch: LayoutSwitchState) {
        val event = EventFactory.createEvent(EventType.ACCOUNT_VIEW_REQUEST_HISTORY) as AccountEvent
        event.setViewMode(mapLayoutSwitchToViewMode(layoutSwitch))
        event.setInfoFromToken(token.toAnalyticsToken())
        analyticsController.sendAccountEvent(event)
    }

    fun trackAccountRemovedEvent(token: TokenTileItem) {
        val event = EventFactory.createEvent(EventType.ACCOUNT_AUTHENTICATOR_HIDE) as AccountEvent
        event.setInfoFromToken(token.toAnalyticsToken())
        analyticsController.sendAccountEvent(event)
    }

    fun trackAccountRemoveConfirmationDisplayedEvent(token: TokenTileItem, layoutSwitch: LayoutSwitchState) {
        val event = EventFactory.createEvent(EventType.ACCOUNT_AUTHENTICATOR_HIDE_CONFIRMATION_DIALOG_DISPLAYED) as AccountEvent
        event.setInfoFromToken(token.toAnalyticsToken())
        event.setViewMode(mapLayoutSwitchToViewMode(layoutSwitch))
        analyticsController.sendAccountEvent(event)
    }

    fun trackAccountTotpCopiedEvent(token: TokenTileItem, layoutSwitch: LayoutSwitchState) {
        val event = EventFactory.createEvent(EventType.ACCOUNT_COPY) as AccountEvent
        event.setInfoFromToken(token.toAnalyticsToken())
        event.setViewMode(mapLayoutSwitchToViewMode(layoutSwitch))
        analyticsController.sendAccountEvent(event)
    }

    fun trackAccountSearchStartedEvent(viewMode: LayoutSwitchState) {
        val event = EventFactory.createEvent(EventType.TOKEN_SEARCH_STARTED) as SearchBarEvent
        event.setViewMode(mapLayoutSwitchToViewMode(viewMode))
        analyticsController.sendSearchBarEvent(event)
    }

    fun trackOneTouchRequestDisplayed(
        approvalRequest: ApprovalRequest,
        oneTouchAccountModel: OneTouchAccountModel
    ) {
        val event = EventFactory.createEvent(EventType.ONETOUCH_DISPLAYED_AUTOMATICALLY) as OneTouchEvent
        event.setOneTouchRequestUUID(approvalRequest.uuid)
        event.setOneTouchAccountModelId(oneTouchAccountModel.appId.id)
        analyticsController.sendOneTouchEvent(event)
    }

    fun trackViewModeSwitch(layoutSwitch: LayoutSwitchState) {
        val event = EventFactory.createEvent(EventType.TOKEN_VIEW) as AccountEvent
        event.setViewMode(mapLayoutSwitchToViewMode(layoutSwitch))
        analyticsController.sendAccountEvent(event)
    }

    // Launches a new collector on every call, and each one keeps writing the use case's answer
    // into the swipe education state.
    fun validateSwipeEducation() {
        viewModelScope.launch {
            shouldShowSwipeEducationUseCase().collect { shouldShow ->
                _swipeEducationState.update { it.copy(shouldShowSwipeEducation = shouldShow) }
            }
        }
    }

    fun clearSwipeEducation() {
        viewModelScope.launch {
            _swipeEducationState.update { it.copy(shouldShowSwipeEducation = false) }
        }
    }

    fun stopShowingSwipeEducation() {
        viewModelScope.launch {
            // Asks the use case only while the cached value is null. After that, the cached answer
            // is reused.
            hasUserAlreadyLearnedToSwipe = hasUserAlreadyLearnedToSwipe ?: hasUserAlreadyLearnedToSwipeUseCase()

            // Tells the use case to stop the education only once. The cache then becomes true, so
            // later calls skip it.
            if (hasUserAlreadyLearnedToSwipe == false) {
                stopShowingSwipeEducationUseCase()
                hasUserAlreadyLearnedToSwipe = true
            }
        }
    }

    // Highlights only the tile with tokenUniqueId as copied, unhighlights every other tile, then
    // clears all highlights after the delay.
    fun setCopyState(tokenUniqueId: String, copyStateDelay: Long = COPY_STATE_DELAY) {
        // Cancels any earlier timer. Example: copying A and then B within 4 s cancels A's reset,
        // and all highlights clear 4 s after B.
        job?.cancel()
        val viewTokens = tokensState.value.viewTokens ?: return
        val updatedList = viewTokens.map { tokenTileItem ->
            val isCopied = tokenTileItem.uniqueId == tokenUniqueId
            when(tokenTileItem) {
                is TokenTileItem.AuthyTokenTileItem -> tokenTileItem.copy(isCopyState = isCopied)
                is TokenTileItem.OtpTokenTileItem -> TokenTileItem.OtpTokenTileItem(tokenTileItem, tokenTileItem.isNew, isCopied)
                else -> tokenTileItem
            }
        }

        _tokensState.update { it.copy(viewTokens = updatedList) }

        // The timer runs in viewModelScope, so it is also cancelled when the ViewModel is cleared.
        job = viewModelScope.launch {
            delay(copyStateDelay)
            clearCopyState()
            job?.cancel()
        }
    }

    // Sets the copy highlight to false on every Authy and OTP tile. It does nothing when there is
    // no tile list.
    fun clearCopyState() {
        val viewTokens = tokensState.value.viewTokens ?: return
        val updatedList = viewTokens.map { tokenTileItem ->
            when(tokenTileItem) {
                is TokenTileItem.AuthyTokenTileItem -> tokenTileItem.copy(isCopyState = false)
                is TokenTileItem.OtpTokenTileItem -> TokenTileItem.OtpTokenTileItem(tokenTileItem, tokenTileItem.isNew, false)
                else -> tokenTileItem
            }
        }
        _tokensState.update { it.copy(viewTokens = updatedList) }
    }

    // Only the grid layout dims the hero detail to 0.8 alpha for the given delay (200 ms by
    // default) before restoring it to 1.
    fun flashHeroDetail(layoutSwitch: LayoutSwitchState, delay: Long = 200) {
        when (layoutSwitch) {
            LayoutSwitchState.List -> Unit // no-op
            LayoutSwitchState.Grid -> viewModelScope.launch {
                _tokensState.update { it.copy(heroDetailAlpha = 0.8f) }
                delay(delay)
                _tokensState.update { it.copy(heroDetailAlpha = 1f) }
            }
        }
    }

    // The token's numeric serial id is sent as the event's app id string.
    fun trackTransactionalOtpEvent(tokenSerialId: Long) {
        viewModelScope.launch {
            val event = EventFactory.createEvent(EventType.SCAN_TRANSACTION_BUTTON_CLICKED) as TransactionalOtpEvent
            event.appId = tokenSerialId.toString()
            analyticsController.sendTransactionalOtpEvent(event)
        }
    }

    // Reorders one tile and persists positions. It does nothing when there is no list, when an
    // index is out of range (for example move(0, 5) on 3 tiles) or when from equals to.
    fun move(from: Int, to: Int) {
        _tokensState.value.viewTokens?.let { viewTokens ->
            if (from !in viewTokens.indices || to !in viewTokens.indices || from == to) return

            viewTokens
                .moveByPosition(from, to)
                .takeIf { it.count() == viewTokens.count() }
                ?.let { newPositions ->
                    // Store positions
                    newPositions.withIndex().forEach { (newIndex, moved) ->
                        val shouldPersistPosition = sortTokensUseCase.hasPosition(moved) || newIndex == to
                        val isUpdatedPosition = newIndex != viewTokens.indexOf(moved)
                        // A position is stored only for tiles whose index changed and that either
                        // already had a stored position or are the dragged tile at index to. A
                        // tile without a stored position that merely shifts is left unsaved.
                        if (shouldPersistPosition && isUpdatedPosition) {
                            sortTokensUseCase.storePosition(moved, newIndex)
                        }
                    }

                    // The UI gets the new order at once, whether or not any position was stored.
                    _tokensState.update { it.copy(viewTokens = newPositions) }
                }
        }
    }
}
