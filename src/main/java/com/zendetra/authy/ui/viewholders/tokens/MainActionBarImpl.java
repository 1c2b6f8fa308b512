/*
 * Carries out those action bar operations on the activity's support action bar, which is fetched
 * once in the constructor. Recoloring changes the background and, unless the color is the primary
 * color, gives the title black or white text depending on brightness. The started action mode is
 * kept so a later call can finish it.
 */
package com.zendetra.authy.ui.viewholders.tokens;

import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import com.zendetra.authy.R;
import com.zendetra.authy.util.ColorHelper;

public class MainActionBarImpl implements MainActionBar {

    private AppCompatActivity context;
    private ActionBar actionBar;
    private ActionMode actionMode;

    public MainActionBarImpl(AppCompatActivity context) {
        this.actionBar = context.getSupportActionBar();
        this.context = context;
    }

    @Override
    public void setText(String text) {
        actionBar.setTitle(text);
    }

    @Override
    public void updateBackgroundAndTitleColor(int color) {
        actionBar.setBackgroundDrawable(new ColorDrawable(color));

        Spanned title;
        // On the primary color the current title text is kept without recoloring. Any other color
        // recolors whatever title is set now, so setText must come first for new text to be
        // colored.
        if (color == getColor(R.color.primary)) {
            title = new SpannableString(actionBar.getTitle());
        } else {
            int textColor = getTitleTextColor(color);
            title = ColorHelper.getColoredText(actionBar.getTitle(), textColor);
        }

        actionBar.setTitle(title);
    }

    @Override
    public void startActionMode(ActionMode.Callback callback) {
        actionMode = actionBar.startActionMode(callback);
    }

    @Override
    public void finishActionMode() {
        // Nothing to finish if no action mode has been started.
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public void show() {
        actionBar.show();
    }

    @Override
    public void hide() {
        actionBar.hide();
    }

    @Override
    public void invalidateOptionsMenu() {
        context.invalidateOptionsMenu();
    }

    private int getTitleTextColor(int backgroundColor) {
        // Luminance below 0.5 counts as a dark background and gets a white title. Luminance of 0.5
        // or above gets black, so a luminance of 0.2 gives white and 0.8 gives black.
        if (ColorHelper.getLuminance(backgroundColor) < 0.5) {
            return getColor(R.color.white);
        }

        return getColor(R.color.black);
    }

    @SuppressWarnings("deprecation")
    private int getColor(int colorResource) {
        return context.getResources().getColor(colorResource);
    }
}
