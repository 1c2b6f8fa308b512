/*
 * Describes one registered device as Gson binds it: name, location, a raw type string, IP address,
 * last sync time and a health-check flag, with a fixed serialVersionUID for Java serialization.
 * Each getDeviceType call turns the raw string into the DeviceType enum, and unrecognised or
 * missing types fall back to DeviceType.unknown. Each DeviceType constant pairs a display name
 * with a drawable. A null last sync date marks a first load, while getLastSyncDate substitutes the
 * current time for it.
 */
package com.zendetra.authy.models.data;

import com.zendetra.authy.R;
import com.zendetra.authy.util.LogHelper;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

public class Device implements Serializable {

    /**
     * An explicit value keeps previously serialized instances readable after compatible changes to
     * the class.
     */
    private static final long serialVersionUID = -702323006491158262L;
    private static final int defaultIconResource = R.drawable.android_device;

    @SerializedName("name") protected String name;
    @LogHelper.DontLogThis
    @SerializedName("master_token_id") protected int id;
    @SerializedName("city") protected String city;
    @SerializedName("country") protected String country;
    @SerializedName("region") protected String region;
    @SerializedName("device_type") protected String deviceType;
    @SerializedName("ip") protected String ipAddress;
    /**
     * Stays null until a sync time is known; isFirstLoad and getLastSyncDate both depend on that
     * null.
     */
    @SerializedName("last_sync_at") protected Date lastSyncDate;
    @LogHelper.DontLogThis
    @SerializedName("needs_health_check") protected boolean needsHealthCheck;

    public boolean isFirstLoad() {
        return lastSyncDate == null;
    }

    public String getName()
    {
        return name;
    }

    public String getCity()
    {
        return city;
    }

    public String getCountry()
    {
        return country;
    }

    public String getRegion()
    {
        return region;
    }

    /**
     * A null type string makes fromString throw on toLowerCase, and the catch here turns that into
     * unknown as well.
     */
    public DeviceType getDeviceType()
    {
        try {
            return DeviceType.fromString(deviceType);
        } catch (Exception e) {
            return DeviceType.unknown;
        }
    }

    public String getIpAddress()
    {
        return ipAddress;
    }

    /**
     * When no date is stored this returns a new current-time Date, so the result alone cannot
     * reveal a first load; use isFirstLoad for that.
     */
    public Date getLastSyncDate()
    {
        if(lastSyncDate != null) {
            return lastSyncDate;
        }
        return new Date();
    }

    public boolean isNeedsHealthCheck()
    {
        return needsHealthCheck;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getId()
    {
        return id;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public void setCountry(String country)
    {
        this.country = country;
    }

    public void setRegion(String region)
    {
        this.region = region;
    }

    public void setDeviceType(String deviceType)
    {
        this.deviceType = deviceType;
    }

    public void setIpAddress(String ipAddress)
    {
        this.ipAddress = ipAddress;
    }

    public void setLastSyncDate(Date lastSyncDate)
    {
        this.lastSyncDate = lastSyncDate;
    }

    public void setNeedsHealthCheck(boolean needsHealthCheck)
    {
        this.needsHealthCheck = needsHealthCheck;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    @Override
    public String toString()
    {
        return LogHelper.getLogAttributes(this);
    }

    public int getDefaultIconResource() {
        return defaultIconResource;
    }

    /**
     * Returns the same drawable as getDefaultIconResource whatever the device type;
     * DeviceType.getDrawable gives the per-type icon.
     */
    public int getIconResource() {
        return R.drawable.android_device;
    }

    /**
     * fromString matches constant names after normalising, so renaming a constant changes which
     * type strings it accepts. authychrome and authy_chrome share the same name and icon, so both
     * spellings show as Desktop.
     */
    public enum DeviceType
    {
        unknown("Unknown", R.drawable.devices_icon_blue),
        android("Android Smartphone", R.drawable.android_device),
        android_tablet("Android Tablet", R.drawable.android_tablet_device),
        blackberry("Blackberry", R.drawable.blackberry_icon),
        iphone("iPhone", R.drawable.iphone_device),
        ipod("iPod", R.drawable.iphone_device),
        ipad("iPad", R.drawable.ipad_device),
        sms("SMS", R.drawable.devices_icon),
        authychrome("Desktop", R.drawable.desktop_icon),
        authy_chrome("Desktop", R.drawable.desktop_icon);

        private final String name;
        private final int drawable;

        DeviceType(String name, int drawable)
        {
            this.name = name;
            this.drawable = drawable;
        }

        public String getName()
        {
            return name;
        }

        public int getDrawable() { return drawable; }

        /**
         * Lower-cases in Locale.US and strips spaces before valueOf: "Authy Chrome" becomes
         * "authychrome" and matches that constant, and "iPad" becomes "ipad"; any string with no
         * matching constant returns unknown. A null argument throws before the try.
         */
        public static DeviceType fromString(String type)
        {
            type = type.toLowerCase(Locale.US).replace(" ", "");
            try {
                return DeviceType.valueOf(type);
            }
            catch (Exception e) {
                return unknown;
            }
        }
    }

}
