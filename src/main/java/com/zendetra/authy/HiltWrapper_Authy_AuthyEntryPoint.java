package com.zendetra.authy;

import dagger.hilt.android.EarlyEntryPoint;

/**
 * Public wrapper of the package-private Authy.AuthyEntryPoint, so that the singleton component can
 * implement it.
 */
@EarlyEntryPoint
public interface HiltWrapper_Authy_AuthyEntryPoint extends Authy.AuthyEntryPoint {
}
