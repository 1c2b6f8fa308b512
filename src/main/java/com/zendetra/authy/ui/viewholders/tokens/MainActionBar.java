/*
 * Lists what the main screen needs from its action bar: title text, background color, action mode,
 * visibility and options menu refresh.
 */
package com.zendetra.authy.ui.viewholders.tokens;

import androidx.appcompat.view.ActionMode;

public interface MainActionBar {
    void setText(String text);

    void updateBackgroundAndTitleColor(int color);

    void startActionMode(ActionMode.Callback callback);

    void finishActionMode();

    void show();

    void hide();

    void invalidateOptionsMenu();
}
