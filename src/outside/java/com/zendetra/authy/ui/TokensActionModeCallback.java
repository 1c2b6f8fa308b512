/*
 * Runs the contextual action bar for one selected token. When the mode is created, it keeps the
 * mode and menu, inflates a menu chosen by token type and titles the bar with the token name.
 * setToken repeats that refresh whenever a mode and menu are held. Edit and remove clicks go to
 * the listener and then close the mode. The visible flag is true between creation and destruction.
 */
package com.zendetra.authy.ui;

import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.zendetra.authy.R;
import com.zendetra.authy.models.Token;
import com.zendetra.authy.models.TokenType;
import com.zendetra.authy.ui.viewholders.tokens.TokensViewHolder;

public class TokensActionModeCallback implements ActionMode.Callback {
    private TokensViewHolder.Listener listener;
    private Token token;
    private ActionMode actionMode;
    private Menu menu;
    private boolean visible;

    public TokensActionModeCallback(TokensViewHolder.Listener listener) {
        this.listener = listener;
        this.visible = false;
    }

    public void setToken(Token token) {
        this.token = token;
        // Before onCreateActionMode has run, both fields are null, so this only stores the token
        // for later.
        updateActionMode(actionMode, menu);
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        this.actionMode = actionMode;
        this.menu = menu;
        // The token must already be set, because the refresh reads its type and name.
        updateActionMode(actionMode, menu);
        visible = true;
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Returning false tells the framework the menu was not changed here.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        boolean processedClick = false;
        if (token != null) {
            if (menuItem.getItemId() == R.id.edit) {
                listener.onEditToken(token);
                actionMode.finish();
                processedClick = true;
            } else if (menuItem.getItemId() == R.id.remove) {
                listener.onRemoveToken(token);
                actionMode.finish();
                processedClick = true;
            }
        }
        // This is false when no token is set or the item is neither edit nor remove, so the click
        // is left unhandled.
        return processedClick;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        visible = false;
    }

    public boolean isVisible() {
        return visible;
    }

    public static int getMenuResource(Token token) {
        return token.getType() == TokenType.authenticator ? R.menu.authenticator_tokens_active_menu : R.menu.authy_tokens_active_menu;
    }

    private void updateActionMode(ActionMode actionMode, Menu menu) {
        if (actionMode != null && menu != null) {
            // The menu is cleared first so that switching between token types replaces the items
            // instead of adding to them.
            menu.clear();
            MenuInflater inflater = actionMode.getMenuInflater();
            inflater.inflate(getMenuResource(token), menu);
            actionMode.setTitle(token.getName());
        }
    }
}
