/*
 * Describes one achievement badge loaded from an XML resource, decides whether its account-count
 * conditions are met, records the award in the key store and shows it, and shares its text through
 * installed send targets. loadBadges walks the XML, building a spec for each BadgeSpec element and
 * attaching each Condition element to the spec opened before it. The award flag lives in the
 * KeyStore under a key derived from the name, so shouldBeAwarded, awardToUser and hasBeenAwarded
 * all read or write the same entry. Sharing and support checks both go through findPackageNameFor,
 * which picks a matching ACTION_SEND activity.
 */
package com.zendetra.authy.badges;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.models.TokensCollection;
import com.zendetra.authy.storage.KeyStore;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.Logger;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class BadgeSpec {

    /**
     * One requirement read from a Condition element; accounts defaults to -1 and bluetooth to
     * false when the attribute is absent.
     */
    public static class Condition {
        public int accounts;
        public boolean bluetooth;
    }

    private String name;
    private String title;
    private String imageName;
    private String content;
    private String url;
    private String twitterContent;
    private String facebookContent;
    private String googlePlusContent;
    private String backgroundImage;
    private ArrayList<Condition> conditions;

    /**
     * Filled by Authy.inject in the constructor through the generated adapter; shouldBeAwarded
     * counts its decrypted tokens.
     */
    @Inject
    TokensCollection tokensCollection;

    public BadgeSpec(Context context) {
        // Injection runs first, so tokensCollection is set before any award check.
        Authy.inject(context, this);
        conditions = new ArrayList<Condition>();
    }

    /**
     * Returns true only when the badge is not yet recorded and every condition matches; a
     * condition matches when accounts is above zero and the decrypted token count reaches it. With
     * conditions of 3 and 5 accounts and 4 tokens, one of two matches, so the result is false;
     * with no conditions both counts are 0 and it is true. A condition whose accounts is zero or
     * less never matches.
     */
    public boolean shouldBeAwarded() {
        boolean awarded = false;

        if(!hasBeenAwarded()) {
            Logger.log("Checking if user has met conditions to earn badge: %s", name);
            int conditionsMatched = 0;

            for (Condition condition : conditions) {
                if(condition.accounts > 0 && tokensCollection.getDecrypted().size() >= condition.accounts) {
                    conditionsMatched++;
                }
            }

            if(conditionsMatched == conditions.size()) {
                awarded = true;
            }
        }
        return awarded;
    }

    public void awardToUser() {
        if(!hasBeenAwarded()) {
            // The flag is written before the dialog is shown, so a later hasBeenAwarded returns
            // true and a second call does nothing.
            KeyStore.getInstance().put("BADGE_" + name.toUpperCase(Locale.US), "YES");
            BadgeView badgeView = new BadgeView(this);
            badgeView.show();
        }
    }

    public boolean hasBeenAwarded() {
        // The key is upper-cased with Locale.US so it comes out the same under every device
        // locale; the name "first" gives BADGE_FIRST.
        return KeyStore.getInstance().get("BADGE_" + name.toUpperCase(Locale.US)).equals("YES");
    }

    /**
     * Parses R.xml.badge_specs from the application resources; a spec is added to the result only
     * on its closing tag. Any exception stops parsing and is logged, and the specs completed
     * before it are still returned; the parser is closed in every case.
     */
    public static ArrayList<BadgeSpec> loadBadges(Context ctx) {
        ArrayList<BadgeSpec> specs = new ArrayList<BadgeSpec>();
        XmlResourceParser parser = ActivityHelper.getApplication().getResources().getXml(R.xml.badge_specs);

        BadgeSpec currentBadge = null;
        try {
            int eventType = parser.next();

            while(eventType != XmlPullParser.END_DOCUMENT) {
                if(eventType == XmlPullParser.START_TAG) {
                    if(parser.getName().equals("BadgeSpec")) {
                        currentBadge = createBadgeSpec(parser, ctx);
                    } else if(parser.getName().equals("Condition")) {
                        // Relies on a BadgeSpec start tag having come first; each condition
                        // attaches to the most recently opened spec.
                        currentBadge.addCondition(createBadgeCondition(parser));
                    }
                }else if(eventType == XmlPullParser.END_TAG && parser.getName().equals("BadgeSpec")) {
                    specs.add(currentBadge);
                }

                eventType = parser.next();
            }

        } catch (Exception e) {
            Logger.log("There was an error while parsing the badge spec file %s", e.getMessage());
            e.printStackTrace();
        } finally {
            parser.close();
        }

        Logger.log("Loaded %d badges.", specs.size());
        return specs;
    }

    /**
     * Copies the attributes of the current start tag; an absent attribute leaves its field null.
     * The imageUrl attribute is stored as url, which shareWith appends to the shared text.
     */
    private static BadgeSpec createBadgeSpec(XmlResourceParser parser, Context context) {
        BadgeSpec badge = new BadgeSpec(context);

        badge.setName(parser.getAttributeValue(null, "name"));
        badge.setTitle(parser.getAttributeValue(null, "title"));
        badge.setImageName(parser.getAttributeValue(null, "image"));
        badge.setUrl(parser.getAttributeValue(null, "imageUrl"));
        badge.setContent(parser.getAttributeValue(null, "content"));
        badge.setFacebookContent(parser.getAttributeValue(null, "facebookContent"));
        badge.setTwitterContent(parser.getAttributeValue(null, "twitterContent"));
        badge.setGooglePlusContent(parser.getAttributeValue(null, "googlePlusContent"));
        badge.setBackgroundImage(parser.getAttributeValue(null, "backgroundImage"));

        return badge;
    }

    private static Condition createBadgeCondition(XmlResourceParser parser) {
        Condition condition = new Condition();
        condition.accounts = parser.getAttributeIntValue(null, "accounts", -1);
        condition.bluetooth = parser.getAttributeBooleanValue(null, "bluetooth", false);
        return condition;
    }

    /**
     * Writes the spec and its conditions to the log; backgroundImage is not included.
     */
    public void inspect() {
        Logger.log(">> Badge Name: %s", name);
        Logger.log("   Title: %s", title);
        Logger.log("   Content: %s", content);
        Logger.log("   Image Name: %s", imageName);
        Logger.log("   URL: %s", url);
        Logger.log("   Facebook: %s", facebookContent);
        Logger.log("   Twitter: %s", twitterContent);
        Logger.log("   Google Plus: %s", googlePlusContent);

        for (Condition condition : conditions) {
            Logger.log("      accounts=%d bluetooth=%s", condition.accounts, condition.bluetooth ? "true" : "false");
        }
    }

    public void addCondition(Condition condition) {
        conditions.add(condition);
    }

    public void publishOnTwitter() {
        shareWith("twitter", getTwitterContent());
    }

    public void publishOnFacebook() {
        shareWith("facebook", getFacebookContent());
    }

    public void publishOnGooglePlus() {
        shareWith("apps.plus", getGooglePlusContent());
    }

    /**
     * Looks up a send target whose activity name contains socialName and, if one exists, launches
     * it with the content as subject and title and with the content plus url as text; content "Hi"
     * with url U sends "Hi -- U". Nothing is launched when no target matches.
     */
    public void shareWith(String socialName, String socialContent) {
        Context appContext = ActivityHelper.getApplication();

        ComponentName pockGooglePlus = findPackageNameFor(socialName);

        if(pockGooglePlus == null) {
            Logger.log("%s service is not supported.", socialName);
        } else {
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setComponent(pockGooglePlus);
            intent.setType("text/plain");
            // Needed because the launch comes from the application context rather than from an
            // activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(android.content.Intent.EXTRA_TEXT, socialContent + " -- " + this.getUrl());
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, socialContent);
            intent.putExtra(Intent.EXTRA_TITLE, socialContent);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            appContext.startActivity(intent);
        }
    }

    /**
     * Returns true if the given service tag or name is supported on
     * this device.
     */
    public boolean doesSupport(String service) {
        return findPackageNameFor(service) != null;
    }

    /**
     * Queries every activity that accepts an ACTION_SEND of text/plain and returns the first, in
     * the package manager's order, whose lower-cased class name contains socialName, as a
     * package-and-class component; returns null when none matches. The test is a substring match,
     * so "twitter" matches any class name containing that word.
     */
    private ComponentName findPackageNameFor(String socialName) {
        ComponentName packageName = null;

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");

        Context appContext = ActivityHelper.getApplication();
        PackageManager packageManager = appContext.getPackageManager();
        List<ResolveInfo> activityList = packageManager.queryIntentActivities(intent, 0);

        for(final ResolveInfo app : activityList) {
            String activityName = app.activityInfo.name.toLowerCase(Locale.getDefault());
            Logger.log("Package Name: %s", activityName);

            if(activityName.contains(socialName)) {
                final ActivityInfo activity = app.activityInfo;
                packageName = new ComponentName(activity.applicationInfo.packageName, activity.name);
                break;
            }
        }

        return packageName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTwitterContent() {
        return twitterContent;
    }

    public void setTwitterContent(String twitterContent) {
        this.twitterContent = twitterContent;
    }

    public String getFacebookContent() {
        return facebookContent;
    }

    public void setFacebookContent(String facebookContent) {
        this.facebookContent = facebookContent;
    }

    public String getGooglePlusContent() {
        return googlePlusContent;
    }

    public void setGooglePlusContent(String googlePlusContent) {
        this.googlePlusContent = googlePlusContent;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

}
