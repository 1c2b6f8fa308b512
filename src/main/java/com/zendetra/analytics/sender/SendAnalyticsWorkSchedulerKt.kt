package com.zendetra.analytics.sender

// Unique work name and tag of the analytics sender work
internal const val ANALYTICS_SENDER_TAG = "ANALYTICS_SENDER"
