/*
 * Common shape of app configs: identity strings, a color string and its mutable parsed int.
 */
package com.zendetra.authy.apps.config.entity

interface Config {
    val issuer: String
    val name: String
    val backgroundColor: String
    var backgroundColorInt: Int?
}
