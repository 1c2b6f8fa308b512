/*
 * Gson model describing how an authenticator is shown: its name, type, issuer and pattern plus
 * styling strings for timer, background, labels, token, circle colours and copy icon.
 */
package com.zendetra.authy.data.token.entity

import com.google.gson.annotations.SerializedName

/**
 * Every property is private, so outside code cannot read fields by name; Gson fills them by
 * reflection.
 */
data class AuthenticatorAssetResponse (
        private var name: String,
        private val type: String,
        private val issuer: String,
        private val pattern: String,
        private val timer: String,
        private val background: String,
        private val labels: String,
        @SerializedName("labels_shadow")
        private val labelsShadow: String,
        private val token: String,
        @SerializedName("circle_color")
        private val circleColor: String,
        @SerializedName("circle_background")
        private val circleBackground: String,
        @SerializedName("copy_icon")
        private var copyIcon: String
)
