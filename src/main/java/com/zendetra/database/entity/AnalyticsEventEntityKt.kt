/*
 * Table name for AnalyticsEventEntity; the DAO queries repeat it as a literal, so both must change
 * together.
 */
@file:JvmName("AnalyticsEventEntityKt")

package com.zendetra.database.entity

const val ANALYTICS_EVENT_TABLE_NAME = "analytics_events"
