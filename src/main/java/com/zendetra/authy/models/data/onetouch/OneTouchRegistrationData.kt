package com.zendetra.authy.models.data.onetouch

/**
 * Reply to enabling push approvals for an app; no field of it is read.
 */
class OneTouchRegistrationData
