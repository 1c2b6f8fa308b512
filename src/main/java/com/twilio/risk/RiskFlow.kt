package com.twilio.risk

/**
 * Defines the set of risk flows for which risk events can be tracked.
 */
enum class RiskFlow {
    /**
     * Represents the Login flow where user signs in if he already has an account
     */
    LOGIN
}
