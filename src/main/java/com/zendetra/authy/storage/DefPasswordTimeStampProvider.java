/*
 * Persists one password timestamp record, in Unix seconds, as JSON and implements the timestamp
 * provider on top of it. refreshTimestamp stamps the current, possibly corrected, time. save(Long)
 * only moves the stored value forward, and expireTimestamp flags the stored record without
 * changing its time. When nothing is stored, readers report -1 and not expired.
 */
package com.zendetra.authy.storage;

import android.content.Context;

import com.zendetra.authy.models.PasswordTimeStamp;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.util.Log;
import com.zendetra.authy.util.TimeUtils;
import com.zendetra.data.time_corrector.MovingFactorCorrector;
import com.google.gson.reflect.TypeToken;

import java.util.Date;

public class DefPasswordTimeStampProvider extends JsonSerializerStorage<PasswordTimeStamp> implements PasswordTimestampProvider {

    public static final String STORAGE_LOCATION = "com.zendetra.authy.models.PasswordTimeStamp";
    public static final String LOG = "PassswordTimestampStorage";

    public DefPasswordTimeStampProvider(Context context) {
        super(context, getTypeToken(), STORAGE_LOCATION);
    }

    private static TypeToken<PasswordTimeStamp> getTypeToken(){
        return new TypeToken<PasswordTimeStamp>() {};
    }

    @Override
    public long refreshTimestamp() {
        //it sets timestamp to the current local timestamp but adds in the correction moving factor if it exists
        long unixTime = new Date().getTime() / 1000;
        // Milliseconds are divided by 1000, e.g. 1700000000123 becomes 1700000000 seconds. The
        // moving-factor correction is applied only when the corrector judges it significant.
        if(MovingFactorCorrector.INSTANCE.isTimeCorrectionSignificant()) {
            unixTime=TimeUtils.getCurrentDateWithMovingFactor(unixTime, true);
        }
        // Replaces the record unconditionally, even with an earlier time, unlike save(Long).
        PasswordTimeStamp pwdTimestamp = new PasswordTimeStamp(unixTime);
        save(pwdTimestamp);
        Log.d(LOG,"refreshing timestamp: " + pwdTimestamp);
        return pwdTimestamp.getTimestamp();
    }

    @Override
    public boolean isTimeStampSaved(){
        return load() != null;
    }

    @Override
    public void save(Long timestamp) {
        // Negative values are rejected. Otherwise the value is written only if nothing is stored,
        // the stored time is null, or the new value is not earlier. Example: with 100 stored,
        // save(90) is ignored, save(100) rewrites the record and save(150) replaces it.
        if (timestamp < 0){
            throw new IllegalArgumentException("password timestamp cannot be negative");
        }

        if (load() == null || load().getTimestamp() == null ||
                timestamp >= load().getTimestamp()) {
            PasswordTimeStamp pwdTimestamp = new PasswordTimeStamp(timestamp);
            save(pwdTimestamp);
            Log.d(LOG,"saving timestamp: " + pwdTimestamp);
        }
    }

    @Override
    public long getPasswordTimestamp() {
        // -1 marks that no timestamp is saved.
        long time = -1;

        if (isTimeStampSaved()){
            time = load().getTimestamp();
        }

        Log.d(LOG,"timestamp is: " + time);
        return time;
    }

    @Override
    public void expireTimestamp() {
        if (isTimeStampSaved()) {
            PasswordTimeStamp timestamp = load();
            // Rewrites the stored record with only the expired flag changed. With nothing stored,
            // the method does nothing.
            timestamp.setExpired(true);
            save(timestamp);
        }
    }

    @Override
    public boolean isExpired() {
        if (isTimeStampSaved()){
            return load().isExpired();
        } else {
            return false;
        }
    }
}
