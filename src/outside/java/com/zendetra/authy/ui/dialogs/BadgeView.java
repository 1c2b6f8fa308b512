/*
 * Dialog that shows one achievement badge with its image, title, text and optional Twitter and
 * Facebook share buttons. The constructor injects the analytics controller first, because show and
 * the share handlers use it. It then prepares the window and layout, wires the buttons and fills
 * the views from the BadgeSpec. show and each share click send an analytics event tagged with the
 * badge name. A share click also publishes through the BadgeSpec and closes the dialog. Image
 * names from the spec are resolved to drawable ids at runtime.
 */
package com.zendetra.authy.ui.dialogs;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.models.analytics.events.SecurityAchievementsEvent;
import com.zendetra.authy.models.badges.BadgeSpec;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.Logger;

import javax.inject.Inject;

public class BadgeView extends Dialog {
    private BadgeSpec badgeSpec;
    /**
     * Each string is both the key passed to doesSupport and the social-media value recorded in the
     * shared event.
     */
    static String facebook = "facebook";
    static String twitter = "twitter";
    @Inject AnalyticsController analyticsController;

    public BadgeView(Context context, BadgeSpec badge) {
        super(context, R.style.badge_dialog);

        // Must run before show or any click handler, since both reach analyticsController.
        Authy.getDiComponent(context).inject(this);

        // Android requires window features to be requested before setContentView adds content, or
        // it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        badgeSpec = badge;
        // setupCallbacks and updateUI look views up with findViewById, which finds nothing until
        // the content view is set.
        setContentView(R.layout.badges_dialog);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setupCallbacks();
        updateUI();
    }

    public BadgeSpec getBadgeSpec() {
        return badgeSpec;
    }

    private void setupCallbacks() {
        // getSystemService may return null, which is why each handler checks audioManager before
        // playing the click sound.
        final AudioManager audioManager = (AudioManager)getContext().getSystemService(Context.AUDIO_SERVICE);
        ImageButton closeButton = (ImageButton) this.findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BadgeView.this.dismiss();
            }
        });

        ImageButton twitterButton = (ImageButton) this.findViewById(R.id.twitter_button);
        twitterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics event is sent before publishing and dismissing, so the share is
                // recorded even if publishOnTwitter throws.
                sendAchievementSharedEvent(twitter);
                if (audioManager != null) {
                    audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
                }
                BadgeView.this.badgeSpec.publishOnTwitter();
                BadgeView.this.dismiss();
            }
        });

        ImageButton facebookButton = (ImageButton) this.findViewById(R.id.facebook_button);
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendAchievementSharedEvent(facebook);
                if (audioManager != null) {
                    audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
                }
                BadgeView.this.badgeSpec.publishOnFacebook();
                BadgeView.this.dismiss();
            }
        });
    }

    private void sendAchievementSharedEvent(String socialMedia) {
        // The cast assumes EventFactory returns a SecurityAchievementsEvent for
        // ACHIEVEMENT_SHARED; any other type would throw ClassCastException here.
        SecurityAchievementsEvent event = (SecurityAchievementsEvent) EventFactory.createEvent(EventType.ACHIEVEMENT_SHARED);
        event.setSocialMedia(socialMedia);
        sendSecurityAchievementsEvent(event);
    }

    private void updateUI(){
        RelativeLayout previewBadgeContainer = (RelativeLayout) findViewById(R.id.main_badge_container);
        // getImageIdByName returns 0 when no drawable matches the spec's name.
        previewBadgeContainer.setBackgroundResource(getImageIdByName(badgeSpec.getBackgroundImage()));

        ImageView badgeImage = (ImageView) findViewById(R.id.badge_image);
        badgeImage.setImageResource(getImageIdByName(badgeSpec.getImageName()));

        TextView title = (TextView) findViewById(R.id.badge_title);
        title.setText(badgeSpec.getTitle());

        TextView content = (TextView) findViewById(R.id.badge_content);
        content.setText(badgeSpec.getContent());

        // Raises the title bar in its parent's z-order so it draws above overlapping siblings.
        findViewById(R.id.title_bar).bringToFront();
        // Counts the networks still shown: with Twitter unsupported only it ends at 1 and the
        // share label stays; with both unsupported it ends at 0 and the label is emptied.
        int socialSupport = 2;
        if (!badgeSpec.doesSupport(twitter)){
            findViewById(R.id.twitter_button).setVisibility(View.GONE);
            socialSupport--;
        }

        if (!badgeSpec.doesSupport(facebook)){
            findViewById(R.id.facebook_button).setVisibility(View.GONE);
            socialSupport--;
        }

        if (socialSupport < 1){
            TextView share_this = (TextView) findViewById(R.id.share_this);
            // The text is cleared rather than the view hidden, so the label keeps its place in the
            // layout.
            share_this.setText("");
        }
    }

    @Override
    public void show() {
        // The shown event is sent before super.show, so it is issued on each call to show.
        sendSecurityAchievementsEvent((SecurityAchievementsEvent) EventFactory.createEvent(EventType.ACHIEVEMENT_SHOWN));
        super.show();
    }

    private void sendSecurityAchievementsEvent(SecurityAchievementsEvent event) {
        // Setting the name here tags both the shown and shared events with the badge they belong
        // to.
        event.setAchievementName(badgeSpec.getName());
        analyticsController.sendSecurityAchievements(event);
    }

    private int getImageIdByName(String name) {
        Logger.log("Finding resource id for: %s", name);
        // The pattern removes every ".png" anywhere in the name, for example "shield.png" becomes
        // "shield" and "a.png.png" becomes "a".
        String trimmedName = name.replaceAll("\\.png", "");
        final Application app = ActivityHelper.getApplication();
        // The name is looked up among drawables in the application's own package; 0 comes back if
        // none matches.
        return app.getResources().getIdentifier(trimmedName, "drawable", app.getPackageName());
    }
}
