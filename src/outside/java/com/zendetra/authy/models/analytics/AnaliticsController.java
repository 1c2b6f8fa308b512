/*
 * Sequence of analytics calls for a registration flow, from initialize through initRegistration,
 * selectAuthType and finishRegistration to destroy.
 */
package com.zendetra.authy.models.analytics;

import com.zendetra.authy.models.api.apis.RegistrationApi;

public interface AnaliticsController {

    public void initialize();

    public void initRegistration(String userId, String cellphone, String countryCode, Integer numDevices, boolean hasTokens);

    public void selectAuthType(String authType, RegistrationApi.PinType pinType);

    public void finishRegistration(boolean hasTokens);

    public void destroy();
}
