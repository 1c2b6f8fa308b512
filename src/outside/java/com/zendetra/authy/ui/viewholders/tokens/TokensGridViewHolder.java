/*
 * Shows a grid of tokens beside a detail panel for the selected token. Taps and long presses on a
 * cell go through showToken, which records the selection, starts the TokenTimer on it and repaints
 * the panel and action bar. The timer calls back on each tick to move the progress indicator, and
 * when it elapses the code is recomputed. Dropping a dragged cell saves the grid order in
 * TokensPositionStorage, and TokensComparator reads that order back to sort the lists passed to
 * setTokens. setActionBar and postInflate must run before any cell is selected, since both the
 * action bar and the action mode callback are used there.
 */
package com.zendetra.authy.ui.viewholders.tokens;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v7.app.ActionBarActivity;
import android.view.HapticFeedbackConstants;
import android.view.Menu;
import android.view.MotionEvent;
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
import com.zendetra.authy.ui.ProgressIndicator;
import com.zendetra.authy.ui.TokensActionModeCallback;
import com.zendetra.authy.ui.adapters.TokensGridAdapter;
import com.zendetra.authy.ui.dnd.DynamicGridView;
import com.zendetra.authy.ui.viewholders.ViewHolder;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.widget.DataChangedReceiver;
import com.crashlytics.android.Crashlytics;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class TokensGridViewHolder extends ViewHolder implements TokenTimer.OnTimerListener, DynamicGridView.OnDragListener, TokensViewHolder, AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener, DynamicGridView.OnDropListener, View.OnTouchListener {
    @InjectView(R.id.tokensGrid)       DynamicGridView tokensGrid;
    @InjectView(R.id.progressIndicator) ProgressIndicator progressIndicator;
    @InjectView(R.id.txtTokenType)     TextView txtTokenType;
    @InjectView(R.id.txtTokenOtp)      TextView txtTokenOtp;
    @InjectView(R.id.imgTokenIcon)     ImageView imgTokenIcon;
    @InjectView(R.id.layoutToken)      View layoutTokenBackground;
    @InjectView(R.id.btnCopy)          ImageView btnCopy;

    private TokensGridAdapter tokensGridAdapter;
    private TokenTimer        tokenTimer;
    /**
     * Stays null until showToken accepts a non-encrypted token. init and onCopy check for null
     * before using it.
     */
    private Token selectedToken;
    private Listener listener;
    private MainActionBar actionBar;
    private TokensActionModeCallback actionModeCallback;
    private TokensPositionStorage tokensPositionStorage;
    private TokensComparator tokensComparator;

    /**
     * The comparator reads from the same storage object that onActionDrop writes to, so later
     * sorts follow the last saved drag order. The timer reports back to this holder.
     */
    public TokensGridViewHolder(ActionBarActivity initialContext, TotpClock totpClock, Listener listener) {
        super(initialContext);
        this.tokenTimer = new TokenTimer(totpClock);
        this.tokenTimer.setOnTimerListener(this);
        this.listener = listener;
        this.tokensGridAdapter = new TokensGridAdapter(initialContext);
        this.tokensPositionStorage = new TokensPositionStorage(initialContext);
        this.tokensComparator = new TokensComparator(tokensPositionStorage);
    }

    @Override
    public void postInflate() {
        super.postInflate();
        tokensGrid.setAdapter(tokensGridAdapter);
        tokensGrid.setOnItemLongClickListener(this);
        tokensGrid.setOnItemClickListener(this);
        tokensGrid.setOnDropListener(this);
        tokensGrid.setOnDragListener(this);
        // The callback only exists from this point on, which is why updateActionBar checks it for
        // null.
        actionModeCallback = new TokensActionModeCallback(listener);
    }

    @Override
    public void init() {
        super.init();
        // The timer is restarted first, and then the panel is repainted with the still-selected
        // token, so the code shown is current after the screen returns.
        this.tokenTimer.restart();
        if (this.selectedToken != null) {
            updateTokenUI(selectedToken);
        }
    }

    @Override
    public void finish() {
        // The code text is hidden before the timer stops. It only becomes visible again when
        // updateTokenUI runs, for example from init with a token selected.
        maskTokenUI();
        super.finish();
        tokenTimer.stop();
    }

    @Override
    public View inflate(Activity context) {
        return inflate(context, R.layout.view_tokens_grid);
    }

    @Override
    public Token getSelectedToken() {
        return selectedToken;
    }

    @Override
    public void setVisible(boolean visible) {
        layoutTokenBackground.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setActionBar(MainActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public void showToken(Token token) {
        // A null token trips the assert only when assertions are enabled; otherwise nothing
        // happens. Passing the token that is already selected is also a no-op, so its timer is not
        // restarted. An encrypted token only triggers a decrypt request and leaves the current
        // selection as it is.
        if (token == null) {
            assert false: "Token should never be null";
        } else if (!token.equals(selectedToken)) {
            if (token.isEncrypted()) {
                listener.onDecryptTokens();
            } else {
                selectedToken = token;
                tokenTimer.start(token);
                updateActionBar(token);
                updateTokenUI(token);
                listener.onShowToken(token);
            }
        }
    }

    private void maskTokenUI() {
        txtTokenOtp.setVisibility(View.INVISIBLE);
    }

    /**
     * Every color comes from the token's AssetData. The copy button sits on an oval filled with
     * the timer color.
     */
    private void updateTokenUI(Token token) {
        txtTokenOtp.setText(getOtp(token));
        txtTokenType.setText(getTokenTypeText(token));
        imgTokenIcon.setImageBitmap(token.getAssetData().getLogoImage(context));

        AssetData assetData = token.getAssetData();
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        shapeDrawable.getPaint().setColor(assetData.getTimerColorInt());

        // Undoes the INVISIBLE state set by maskTokenUI.
        txtTokenOtp.setVisibility(View.VISIBLE);
        layoutTokenBackground.setBackgroundColor(assetData.getBackgroundColorInt());
        txtTokenOtp.setTextColor(assetData.getTokenColorInt());
        txtTokenType.setTextColor(assetData.getLabelsColorInt());
        btnCopy.setBackgroundDrawable(shapeDrawable);
        btnCopy.setImageBitmap(assetData.getCopyIcon(context));

        progressIndicator.setBackgroundColor(token.getAssetData().getBackgroundColorInt());
        progressIndicator.setColor(token.getAssetData().getTimerColorInt());
    }

    /**
     * If the code cannot be computed, the failure is logged and reported to the listener as a
     * corrupted token. Six zeros are shown instead, so the panel still renders.
     */
    private String getOtp(Token token) {
        String otp;
        try {
            otp = token.getOtp();
        } catch (CryptoException e) {
            Crashlytics.logException(e);
            listener.onTokenCorrupted(token, e);
            otp = "000000";
        }
        return otp;
    }

    private String getTokenTypeText(Token token) {
        String tokenType = token.getAssetData().getTokenLabel();
        // The label is placed into the string resource and then upper-cased with Locale.US, so the
        // result does not change with the device's language.
        return context.getString(R.string.authy_main_token_is, tokenType).toUpperCase(Locale.US);
    }

    private void updateActionBar(Token token) {
        if (actionModeCallback != null) {
            actionModeCallback.setToken(token);
        }
        actionBar.setText(token.getName());
    }

    @Override
    public void setTokens(List<Token> tokens) {
        // The caller's list is sorted in place before the adapter takes it.
        Collections.sort(tokens, tokensComparator);
        tokensGridAdapter.setAll(tokens);
    }

    @Override
    public void invalidate() {}

    @Override
    public void restartTimer() {
        tokenTimer.restart();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public Type getType() {
        return Type.grid;
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @OnClick(R.id.btnCopy)
    public void onCopy() {
        // Does nothing when no token is selected. On a crypto failure it returns before copying,
        // so nothing reaches the clipboard and no toast is shown.
        if (selectedToken != null) {
            String otp;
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
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // An encrypted token is not shown, but the action bar text and the action mode are still
        // set up for it, and dragging starts from the pressed cell either way.
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        Token token = tokensGridAdapter.getToken(position);
        if (!token.isEncrypted()) {
            showToken(token);
        }
        updateActionBar(token);
        actionBar.startActionMode(actionModeCallback);
        tokensGrid.startDragAt(position, view);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Token token = tokensGridAdapter.getToken(position);
        if (token != null) {
            showToken(token);
            // Row and column come from the grid's column count. With 3 columns, position 7 gives
            // row 7 / 3 = 2 and column 7 % 3 = 1.
            int tokenRow = position / tokensGrid.getNumColumns();
            int tokenColumn = position % tokensGrid.getNumColumns();
            listener.onTokenSelected(token, AccountEvent.ViewMode.GRID, tokenRow, tokenColumn);
        }
    }

    @Override
    public void onActionDrop() {
        // Saves the adapter's current order, which reflects the drop, and then broadcasts to
        // DataChangedReceiver.
        tokensPositionStorage.save(tokensGridAdapter.getTokens());
        Intent intent = new Intent(context, DataChangedReceiver.class);
        context.sendBroadcast(intent);
    }

    @Override
    public void onDragStarted(int position) {}

    @Override
    public void onDragPositionsChanged(int oldPosition, int newPosition) {
        // Once a dragged cell actually moves, the action mode opened by the long press is closed.
        if (actionModeCallback.isVisible()) {
            actionBar.finishActionMode();
        }
    }

    @Override
    public void onDragged() {}

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onTokenTimerElapsed(TokenTimer tokenTimer) {
        // Reads the token back from the timer and repaints, which recomputes the code for the new
        // period.
        updateTokenUI(tokenTimer.getToken());
    }

    @Override
    public void onTimerTick(TokenTimer tokenTimer) {
        // Passes the timer to the progress indicator on each tick.
        progressIndicator.updateTimer(tokenTimer);
    }
}
