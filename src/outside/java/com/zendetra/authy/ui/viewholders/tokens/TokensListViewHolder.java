/*
 * Shows a reorderable list of tokens with a sliding panel for the chosen token's code, countdown
 * and colors. A click reaches showToken, which opens the panel and restyles the action bar. It
 * also starts a TokenTimer whose ticks and elapses redraw the countdown and the code. Dragging a
 * row starts an action mode. Dropping it moves the token in the adapter, saves the new order and
 * broadcasts a refresh. The timer and adapter exist only after postInflate, so it must run before
 * init, setTokens, restartTimer or showToken.
 */
package com.zendetra.authy.ui.viewholders.tokens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zendetra.authy.R;
import com.zendetra.authy.models.AssetData;
import com.zendetra.authy.models.Token;
import com.zendetra.authy.models.TokenTimer;
import com.zendetra.authy.models.TokensComparator;
import com.zendetra.authy.models.TokensPositionStorage;
import com.zendetra.authy.models.analytics.events.AccountEvent;
import com.zendetra.authy.models.exceptions.CryptoException;
import com.zendetra.authy.models.otp.time.TotpClock;
import com.zendetra.authy.ui.AuthyTimer;
import com.zendetra.authy.ui.SlidingLayer;
import com.zendetra.authy.ui.TokensActionModeCallback;
import com.zendetra.authy.ui.adapters.TokensListAdapter;
import com.zendetra.authy.ui.dslv.DragSortListView;
import com.zendetra.authy.ui.viewholders.ViewHolder;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.Log;
import com.zendetra.authy.widget.DataChangedReceiver;
import com.crashlytics.android.Crashlytics;
import com.shamanland.fab.FloatingActionButton;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class TokensListViewHolder extends ViewHolder implements SlidingLayer.OnInteractListener,
        TokensViewHolder, AdapterView.OnItemClickListener, TokenTimer.OnTimerListener,
        DragSortListView.DragListener, DragSortListView.DropListener {

    @InjectView(R.id.listViewTokens)        DragSortListView  listView;
    @InjectView(R.id.slidingLayer)          SlidingLayer      slidingLayer;
    @InjectView(R.id.txtTokenType)          TextView          txtTokenType;
    @InjectView(R.id.txtTokenOtp)           TextView          txtTokenOtp;
    @InjectView(R.id.imgTokenIcon)          ImageView         imgTokenIcon;
    @InjectView(R.id.timer)                 AuthyTimer timer;
    @InjectView(R.id.layoutToken)           View              layoutTokenBackground;
    @InjectView(R.id.txtTokenExpiresIn)     TextView          txtTokenExpiresIn;
    @InjectView(R.id.btnCopy)               FloatingActionButton btnCopy;

    /**
     * Orders tokens by the positions kept in tokensPositionStorage, the same store that drop
     * writes to.
     */
    private TokensComparator tokensComparator;
    private TokensPositionStorage tokensPositionStorage;
    private TokensActionModeCallback actionModeCallback;

    private MainActionBar actionBar;
    private TotpClock clock;
    private TokensViewHolder.Listener listener;
    private TokenTimer tokenTimer;
    private TokensListAdapter tokensAdapter;
    /**
     * Set only by showToken for an unencrypted token that differs from the current one, and never
     * cleared in this class.
     */
    private Token selectedToken;

    /**
     * Read once from the company_name string. It is restored in onClose and when an action bar
     * arrives with no selection.
     */
    private final String defaultTitle;

    public TokensListViewHolder(Context context, TotpClock clock, Listener listener) {
        super(context);
        this.clock = clock;
        this.listener = listener;
        this.actionModeCallback = new TokensActionModeCallback(listener);
        this.tokensPositionStorage = new TokensPositionStorage(context);
        this.tokensComparator = new TokensComparator(tokensPositionStorage);
        this.defaultTitle = context.getString(R.string.company_name);
    }

    @Override
    public View inflate(Activity context) {
        return super.inflate(context, R.layout.view_tokens_list);
    }

    @Override
    public void setActionBar(MainActionBar actionBar) {
        this.actionBar = actionBar;
        // With no selection the bar shows the default title; otherwise its current text is left
        // unchanged.
        if (getSelectedToken() == null){
            this.actionBar.setText(defaultTitle);
        }
    }

    @Override
    public void postInflate() {
        super.postInflate();
        // The timer, the adapter and the listener wiring are created here because the injected
        // views exist only after inflation.
        tokenTimer = new TokenTimer(clock);
        tokenTimer.setOnTimerListener(this);
        tokensAdapter = new TokensListAdapter(context);
        listView.setAdapter(tokensAdapter);
        listView.setOnItemClickListener(this);
        listView.setDropListener(this);
        listView.setDragListener(this);
        slidingLayer.setOnInteractListener(this);
    }

    @Override
    public boolean onBackPressed() {
        // Returns false after closing an open layer, and true when the layer was already closed.
        if (slidingLayer.isOpened()){
            slidingLayer.closeLayer(true);
            return false;
        }
        return true;
    }

    @Override
    public void init() {
        super.init();
        // Restarting the timer and redrawing the stored token brings the code and colors up to
        // date after finish stopped the timer.
        tokenTimer.restart();
        if (selectedToken != null){
            updateTokenUI(selectedToken);
        }
    }

    @Override
    public void finish() {
        super.finish();
        tokenTimer.stop();
        slidingLayer.closeLayer(false);
    }

    @Override
    public Token getSelectedToken() {
        return selectedToken;
    }

    @Override
    public void setVisible(boolean visible) {
        listView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showToken(Token token) {
        Log.d("Showing token " + token);
        if (token == null){
            // The assertion fires only when assertions are enabled; otherwise a null token is
            // silently ignored.
            assert false: "Token should never be null";
            return;
        }
        if (actionModeCallback.isVisible()){
            // Close the action mode if it's open
            actionBar.finishActionMode();
        }
        // Encrypted tokens do not open the layer; the listener is asked to decrypt them instead.
        if (token.isEncrypted()) {
            listener.onDecryptTokens();
        } else {
            slidingLayer.openLayer();
            updateActionBar(token);
            // The layer and action bar refresh on every call. The timer restart, the redraw and
            // onShowToken run only when the token differs from the selection, so showing the same
            // token again keeps its running countdown.
            if (!token.equals(getSelectedToken())){
                tokenTimer.start(token);
                updateTokenUI(token);
                listener.onShowToken(token);
                selectedToken = token;
            }
        }
    }

    @OnClick(R.id.btnCopy)
    public void onCopy() {
        if (selectedToken != null) {
            String otp;
            // If decryption fails nothing is copied. The error is logged, the owner is told the
            // token is corrupted and the method returns.
            try {
                otp = selectedToken.getOtp();
            } catch (CryptoException e) {
                Crashlytics.logException(e);
                listener.onTokenCorrupted(selectedToken, e);
                return;
            }
            ActivityHelper.copyToClipboard(otp, context);
            Toast.makeText(context, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
            listener.onTokenCopied(selectedToken);
        }
    }

    @Override
    public void setTokens(List<Token> tokens){
        // Collections.sort reorders the caller's own list in place before the adapter takes it.
        Collections.sort(tokens, tokensComparator);
        tokensAdapter.setAll(tokens);
        tokensAdapter.notifyDataSetChanged();
    }

    @Override
    public void invalidate() {
        //no op
    }

    @Override
    public void restartTimer() {
        tokenTimer.restart();
    }

    // Keeps the OTP in sync with the timer
    @Override
    public void onTokenTimerElapsed(TokenTimer tokenTimer) {
        // When a period elapses, the timer's token is redrawn, which fetches a fresh code.
        updateTokenUI(tokenTimer.getToken());
    }

    @Override
    public void onTimerTick(TokenTimer tokenTimer) {
        int remainingSecs = tokenTimer.getRemainingSeconds();
        // The count shown is one higher than getRemainingSeconds, so a value of 0 displays as 1.
        timer.setText(String.valueOf(remainingSecs + 1));
        timer.setCurrentTime(tokenTimer.getRemainingMillis());
        // The length is multiplied by 1000 to match the millisecond current time; a length of 30
        // gives 30000.
        timer.setTotalTime(tokenTimer.getTimerLength() * 1000);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // getToken returns null for a negative position, and such a click is ignored.
        Token token = getToken(position);
        if (token != null) {
            showToken(token);
            listener.onTokenSelected(token, AccountEvent.ViewMode.LIST, position, 0);
        }
    }

    @Override
    public void drag(int from, int to) {
        // Any open action mode closes as soon as the row moves.
        actionBar.finishActionMode();
    }

    @Override
    public void drop(int from, int to) {
        // The token is removed at from and inserted at to; moving index 0 to 2 in A,B,C,D gives
        // B,C,A,D.
        Token token = tokensAdapter.remove(from);
        tokensAdapter.insert(token, to);
        tokensAdapter.notifyDataSetChanged();

        // save tokens positions
        tokensPositionStorage.save(tokensAdapter.getData());

        // broadcast the data just to refresh the widget
        Intent intent = new Intent(context, DataChangedReceiver.class);
        context.sendBroadcast(intent);
    }

    @Override
    public void onDragStart(int position) {
        // Open the action mode for the dragged token
        Token token = getToken(position);
        // A negative position yields a null token, which is passed to the callback unchanged.
        actionModeCallback.setToken(token);
        actionBar.startActionMode(actionModeCallback);
    }

    @Override
    public void onOpen() {
        actionBar.invalidateOptionsMenu();
    }

    @Override
    public void onClose() {
        actionBar.invalidateOptionsMenu();
        actionBar.setText(defaultTitle);
        // Closing restores the default title and the primary color, undoing what updateActionBar
        // applied.
        final int backgroundColor = context.getResources().getColor(R.color.primary);
        actionBar.updateBackgroundAndTitleColor(backgroundColor);
    }

    @Override public void onOpened() { }
    @Override public void onClosed() { }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returns false while the sliding layer is open and true when it is closed.
        return !slidingLayer.isOpened();
    }

    @Override
    public Type getType() {
        return Type.list;
    }

    private void updateTokenUI(Token token) {
        // Styles each part of the panel from the token's AssetData: the background, the code, the
        // labels, the copy button, and the timer arc, dot, text and backdrop.
        txtTokenOtp.setText(getOtp(token));
        txtTokenType.setText(getTokenTypeText(token));
        imgTokenIcon.setImageBitmap(token.getAssetData().getLogoImage(context));

        final AssetData assetData = token.getAssetData();

        // Set the background color
        this.layoutTokenBackground.setBackgroundColor(assetData.getBackgroundColorInt());

        // set the token color
        txtTokenOtp.setTextColor(assetData.getTokenColorInt());
        // set the labels color
        txtTokenType.setTextColor(assetData.getLabelsColorInt());
        txtTokenExpiresIn.setTextColor(assetData.getLabelsColorInt());
        // set up the copy button
        btnCopy.setColor(assetData.getTimerColorInt());
        btnCopy.setImageBitmap(assetData.getCopyIcon(context));
        btnCopy.initBackground();
        // Update the timer colors
        timer.setArcColor(assetData.getLabelsColorInt());
        timer.setDotColor(assetData.getTimerColorInt());
        timer.setTextColor(assetData.getTimerColorInt());
        timer.setTimerBackgroundColor(assetData.getBackgroundColorInt());
    }

    private void updateActionBar(Token token) {
        actionBar.setText(token.getName());
        actionBar.updateBackgroundAndTitleColor(token.getAssetData().getBackgroundColorInt());
    }

    private String getOtp(Token token) {
        String otp;
        try {
            otp = token.getOtp();
        } catch (CryptoException e) {
            Crashlytics.logException(e);
            listener.onTokenCorrupted(token, e);
            // On a decryption failure the error is logged, the owner is notified, and six zeros
            // are shown in place of a code.
            otp = "000000";
        }
        return otp;
    }

    private String getTokenTypeText(Token token) {
        String tokenType = token.getAssetData().getTokenLabel();
        return context
                .getString(R.string.authy_main_token_is, tokenType)
                .toUpperCase(Locale.US);
    }

    private Token getToken(int position) {
        // Negative positions, which Android list views use for no row, map to null instead of
        // reaching the adapter.
        return position < 0 ? null : tokensAdapter.getItem(position);
    }
}
