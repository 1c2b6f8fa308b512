/*
 * Holds the badge specs loaded from XML and awards badges, either by checking their conditions or
 * directly by name.
 */
package com.zendetra.authy.badges;

import android.content.Context;

import java.util.ArrayList;

public class BadgesManager {

    public static BadgesManager INSTANCE;
    private Context context;
    private ArrayList<BadgeSpec> badgeSpecs;

    private BadgesManager(Context ctx) {
        context = ctx;
        loadBadges();
    }

    /**
     * Created on the first call; later calls return the same instance and ignore their context.
     */
    public static BadgesManager getInstance(Context context) {
        if(INSTANCE == null) {
            INSTANCE = new BadgesManager(context);
        }

        return INSTANCE;
    }

    public void loadBadges() {
        setBadgeSpecs(BadgeSpec.loadBadges(context));
    }

    /**
     * Specs are checked in the order they appear in the XML, so earlier badges take precedence.
     */
    public void checkAndAwardBadges() {
        for (BadgeSpec badgeSpec : badgeSpecs) {
            if(badgeSpec.shouldBeAwarded()) {
                badgeSpec.awardToUser();
                // only one badge is awarded at a time
                break;
            }
        }
    }

    /**
     * Skips the condition check; awardToUser still does nothing if the badge was already recorded.
     */
    public void awardBadgeWithName(String name) {
        for (BadgeSpec badgeSpec : badgeSpecs) {
            if(badgeSpec.getName().equals(name)) {
                badgeSpec.awardToUser();
                break;
            }
        }
    }

    public ArrayList<BadgeSpec> getBadgeSpecs() {
        return badgeSpecs;
    }

    public void setBadgeSpecs(ArrayList<BadgeSpec> specs) {
        badgeSpecs = specs;
    }

}
