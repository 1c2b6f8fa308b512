/*
 * Lazily created single implementation that forwards each registration step to one
 * AnaliticsManager, recording user details and sending one event per step. The time of
 * selectAuthType is kept and passed to the finish event, so finishRegistration relies on
 * selectAuthType having run first; otherwise that event receives null.
 */
package com.zendetra.authy.models.analytics;

import android.content.Context;

import com.zendetra.authy.models.api.apis.RegistrationApi;

import java.util.Date;

public class AnaliticsControllerImpl implements AnaliticsController {

    private static AnaliticsControllerImpl instance;

    private final AnaliticsManager analiticsManager;

    private Date selectAuthTypeTimestamp;

    private AnaliticsControllerImpl(Context context) {
        this.analiticsManager = new AnaliticsManager(context);
    }

    @Override
    public void initialize() {
        // Clears anything left from an earlier run before applying defaults, whereas destroy only
        // clears.
        analiticsManager.clear();
        analiticsManager.setDefaults();
    }

    @Override
    public void initRegistration(String userId, String cellphone, String countryCode, Integer numDevices, boolean hasTokens) {
        analiticsManager.setUserId(userId);
        analiticsManager.addUserInfo("cellphone", cellphone);
        analiticsManager.addUserInfo("country_code", countryCode);
        // String concatenation turns a null count into the text "null" instead of throwing.
        analiticsManager.addUserInfo("num_devices", ""+numDevices);
        analiticsManager.addUserInfo("authy_id", userId);

        InitializeRegistrationEvent initRegistrationEvent = new InitializeRegistrationEvent(
                cellphone,
                countryCode,
                hasTokens);

        analiticsManager.sendEvent(initRegistrationEvent);
    }

    @Override
    public void selectAuthType(String authType, RegistrationApi.PinType pinType) {
        this.selectAuthTypeTimestamp = new Date();
        SelectAuthTypeEvent selectAuthTypeevent = new SelectAuthTypeEvent(authType, pinType);
        analiticsManager.sendEvent(selectAuthTypeevent);
    }

    @Override
    public void finishRegistration(boolean hasTokens) {
        FinishRegistrationEvent finishRegistrationEvent = new FinishRegistrationEvent(this.selectAuthTypeTimestamp, hasTokens);
        analiticsManager.sendEvent(finishRegistrationEvent);
    }

    @Override
    public void destroy() {
        analiticsManager.clear();
    }

    public static AnaliticsController get(Context context) {
        // The Context only matters on the first call; later calls return the existing instance
        // whatever they pass.
        if (instance == null)
            instance = new AnaliticsControllerImpl(context);
        return instance;
    }
}
