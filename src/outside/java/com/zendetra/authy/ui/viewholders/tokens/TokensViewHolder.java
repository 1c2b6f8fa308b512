/*
 * Defines the contract a token display mode fulfils, plus the callbacks it raises to its owner.
 * Type names each mode and carries an icon resource. Listener receives events for selection,
 * display, decryption, corruption, copying and token management.
 */
package com.zendetra.authy.ui.viewholders.tokens;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.view.Menu;
import android.view.View;

import com.zendetra.authy.R;
import com.zendetra.authy.models.Token;
import com.zendetra.authy.models.analytics.events.AccountEvent;
import com.zendetra.authy.models.exceptions.CryptoException;

import java.util.List;

public interface TokensViewHolder {
    enum Type {
        /**
         * Each mode holds the other mode's icon: list stores icon_grid and grid stores icon_list.
         */
        list(R.drawable.icon_grid),
        grid(R.drawable.icon_list);

        private @DrawableRes int resId;
        private Type(@DrawableRes int resId){
            this.resId = resId;
        }

        public @DrawableRes int getIconDrawable() {
            return resId;
        }
    }
    View inflate(Activity context);
    void setActionBar(MainActionBar actionBar);
    void setVisible(boolean visible);
    void showToken(Token token);
    void setTokens(List<Token> tokens);
    void invalidate();
    void restartTimer();
    Token getSelectedToken();
    boolean onBackPressed();
    boolean onPrepareOptionsMenu(Menu menu);
    Type getType();

    static interface Listener {
        /**
         * TokensListViewHolder passes the clicked row index as tokenPosition and 0 as totalTokens.
         */
        void onTokenSelected(Token token, AccountEvent.ViewMode viewMode, int tokenPosition, int totalTokens);
        void onShowToken(Token token);
        void onDecryptTokens();
        void onTokenCorrupted(Token token, CryptoException e);
        void onTokenCopied(Token token);
        void onShowTransactions(Token token);
        void onEditToken(Token token);
        void onRemoveToken(Token token);
    }
}
