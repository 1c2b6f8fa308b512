/*
 * Keeps one process-wide list of BadgeSpec objects and awards them to the user. The instance is
 * created lazily, loads its badges at construction, and both award methods scan that list.
 */
package com.zendetra.authy.models.badges;

import android.app.Activity;
import android.content.Context;

import com.zendetra.authy.Constants;

import java.util.ArrayList;
import java.util.Iterator;

public class BadgesManager {
    private ArrayList<BadgeSpec> badgeSpecs;
    private Context context;

    // Singleton stuff
    public static BadgesManager INSTANCE;
    private BadgesManager(Context context) {
        this.context = context;
        this.loadBadges();
    }
    public static BadgesManager getInstance(Context context) {
        if(INSTANCE == null) {
            // Only the first call's Context is stored; later calls get the same instance and their
            // Context argument is ignored.
            INSTANCE = new BadgesManager(context);
        }
        return INSTANCE;
    }
    // Instance stuff
    public void loadBadges() {
        setBadgeSpecs(BadgeSpec.loadBadges(context));
    }

    public void checkAndAwardBadges(Activity activity) {
        if(Constants.isAuthyFlavor()) {
            for (BadgeSpec badge : this.badgeSpecs) {
                // At most one badge is awarded per call: the first in list order whose
                // shouldBeAwarded() is true, after which the loop breaks.
                if(!badge.shouldBeAwarded()) continue;
                badge.awardToUser(activity);
                break;
            }
        }
    }

    public void awardBadgeWithName(Activity activity, String name) {
        if(Constants.isAuthyFlavor()) {
            for (BadgeSpec badge : this.badgeSpecs) {
                // Matching uses exact, case-sensitive String.equals. If no name matches, nothing
                // is awarded; with duplicate names only the first is awarded.
                if (!badge.getName().equals(name)) continue;
                badge.awardToUser(activity);
                break;
            }
        }
    }

    // Getters and setters
    public ArrayList<BadgeSpec> getBadgeSpecs() {
        return badgeSpecs;
    }

    public void setBadgeSpecs(ArrayList<BadgeSpec> badgeSpecs) {
        this.badgeSpecs = badgeSpecs;
    }
}
