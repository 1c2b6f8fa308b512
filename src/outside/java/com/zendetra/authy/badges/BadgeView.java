/*
 * Dialog that presents one awarded badge over the main activity, showing its images, title and
 * content, and offering share buttons that call back into the BadgeSpec. The constructor builds
 * the view and then wires callbacks, sets fonts and fills the UI in that order, each step looking
 * up views in the badges_dialog layout. Share buttons for services with no matching send target
 * are hidden.
 */
package com.zendetra.authy.badges;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendetra.authy.R;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.FontHelper;
import com.zendetra.authy.util.Logger;

public class BadgeView extends Dialog {

    private BadgeSpec badgeSpec;

	public BadgeView(BadgeSpec badgeSpec) {
        super(ActivityHelper.getMainActivity(), R.style.badge_dialog);
        // Must come before setContentView, since Android rejects window feature requests made
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.badgeSpec = badgeSpec;

        setContentView(R.layout.badges_dialog);
        // Clears the window background so only the layout's own background image shows.
        getWindow().setBackgroundDrawableResource(R.color.transparent);

        setupCallbacks();
        setupFonts();
        updateUI();
	}

    public BadgeSpec getBadgeSpec() {
        return badgeSpec;
    }

    private void setupCallbacks() {
        Application application = ActivityHelper.getApplication();
        // Fetched once and captured by the share listeners, which play a key click before sharing.
        final AudioManager audioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);

        ImageButton closeButton = (ImageButton) findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ImageButton twitterButton = (ImageButton) findViewById(R.id.twitter_button);
        twitterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
                badgeSpec.publishOnTwitter();
            }
        });

        ImageButton facebookButton = (ImageButton) findViewById(R.id.facebook_button);
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
                badgeSpec.publishOnFacebook();
            }
        });

        ImageButton googleplusButton = (ImageButton) findViewById(R.id.googleplus_button);
        googleplusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
                badgeSpec.publishOnGooglePlus();
            }
        });
    }

    private void setupFonts() {
        AssetManager assetManager = ActivityHelper.getApplication().getAssets();
        // Sets the Montserrat normal face on the content, share prompt and title text views.
        FontHelper.setFont(FontHelper.Font.MONTSERRAT, Typeface.NORMAL, (TextView) findViewById(R.id.badge_content), assetManager);
        FontHelper.setFont(FontHelper.Font.MONTSERRAT, Typeface.NORMAL, (TextView) findViewById(R.id.share_this), assetManager);
        FontHelper.setFont(FontHelper.Font.MONTSERRAT, Typeface.NORMAL, (TextView) findViewById(R.id.badge_title), assetManager);
    }

    private void updateUI() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.main_badge_container);
        // Image names come from the XML spec and are resolved to drawable ids at runtime.
        relativeLayout.setBackgroundResource(getImageIdByName(badgeSpec.getBackgroundImage()));

        ImageView imageView = (ImageView) findViewById(R.id.badge_image);
        imageView.setImageResource(getImageIdByName(badgeSpec.getImageName()));

        TextView titleText = (TextView) findViewById(R.id.badge_title);
        titleText.setText(badgeSpec.getTitle());

        TextView contentText = (TextView) findViewById(R.id.badge_content);
        contentText.setText(badgeSpec.getContent());

        View titleBar = findViewById(R.id.title_bar);
        // Raised so the title bar draws above the other children of its parent.
        titleBar.bringToFront();

        // Starts at the three share services and drops one for each that doesSupport rejects; with
        // only Facebook present the count ends at 1 and the share prompt stays, while at 0 the
        // prompt is blanked. The tags match the ones the publish methods pass.
        int shareButtonsCount = 3;
        if(!badgeSpec.doesSupport("twitter")) {
            findViewById(R.id.twitter_button).setVisibility(View.GONE);
            shareButtonsCount--;
        }

        if(!badgeSpec.doesSupport("facebook")) {
            findViewById(R.id.facebook_button).setVisibility(View.GONE);
            shareButtonsCount--;
        }

        if (!badgeSpec.doesSupport("apps.plus")) {
            findViewById(R.id.googleplus_button).setVisibility(View.GONE);
            shareButtonsCount--;
        }

        if(shareButtonsCount < 1) {
            TextView shareThisText = (TextView) findViewById(R.id.share_this);
            shareThisText.setText("");
        }
    }

    /**
     * Strips every ".png" occurrence and asks Resources for a drawable of that name in the app's
     * package, so "gold_badge.png" looks up gold_badge; getIdentifier returns 0 when no such
     * drawable exists.
     */
    private int getImageIdByName(String name) {
        Logger.log("Finding resource id for: %s", name);
        // remove .png if present
        name = name.replaceAll("\\.png", "");

        Application application = ActivityHelper.getApplication();
        Resources resources = application.getResources();

        int resId = resources.getIdentifier(name, "drawable", application.getPackageName());
        return resId;
    }

}
