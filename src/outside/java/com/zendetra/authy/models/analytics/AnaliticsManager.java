/*
 * Wraps a Mixpanel client for event tracking and user identity. sendEvent first runs the event's
 * own Mixpanel hook. It then serializes the event to a JSON string, reparses that into a
 * JSONObject, and tracks it under the event's name. setDefaults uses the same conversion to
 * register a device property as a Mixpanel super property, which Mixpanel attaches to every later
 * track call.
 */
package com.zendetra.authy.models.analytics;

import android.content.Context;

import com.zendetra.authy.models.JsonSerializer;
import com.zendetra.authy.models.JsonSerializerFactory;
import com.zendetra.authy.util.Log;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class AnaliticsManager {

    public static final String PRODUCTION_TOKEN = "YOUR_MIXPANEL_PRODUCTION_TOKEN";
    public static final String STAGING_TOKEN = "YOUR_MIXPANEL_STAGING_TOKEN";

    private final MixpanelAPI mixpanelApi;
    private final JsonSerializer gson;


    public AnaliticsManager(Context context) {
        String token = PRODUCTION_TOKEN;
        mixpanelApi = MixpanelAPI.getInstance(context, token);
        gson = JsonSerializerFactory.get();

    }

    public void setUserId(String userId) {
        // Identifies both the event stream and the People profile with the same id, so tracked
        // events and profile properties line up.
        mixpanelApi.identify(userId);
        mixpanelApi.getPeople().identify(userId);

    }

    public void sendEvent(Event event) {
        // The hook runs before serialization, so any profile updates it makes happen even when the
        // JSON conversion falls back.
        event.runAdditional(mixpanelApi);
        String name = event.getName();
        JSONObject json = asJson(event, name);
        Log.d(getClass(), "sending event " + json);
        mixpanelApi.track(name, json);
    }

    public JSONObject asJson(Object object, String name) {
        String json = gson.toJson(object);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            Log.w(getClass(), "unable to parse event name: " + name + ", " + object);
            // On a parse failure the event is still tracked, but with no properties instead of
            // being dropped.
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    public void clear() {
        // flush sends queued data to Mixpanel now; it does not discard it.
        mixpanelApi.flush();
    }

    public void addUserInfo(String key, String value) {
        mixpanelApi.getPeople().set(key, value);
    }

    public void setDefaults() {
        SuperProperties superProperties = new SuperProperties();
        JSONObject jsonObject = asJson(superProperties, "super properties");
        mixpanelApi.registerSuperProperties(jsonObject);
    }

    /**
     * Exists only to be serialized; its single device field becomes the registered super property.
     */
    class SuperProperties {
        private final String device;

        public SuperProperties() {
            this.device = "android";
        }

        public String getDevice() {
            return device;
        }
    }
}
