/*
 * String keys for authenticator token fields like local id, digits, name, issuer and secret, plus
 * a type name value.
 */
package com.zendetra.authy.apps.authenticator.add

const val EXTRA_TOKEN_LOCAL_ID = "extras.token_local_id"

const val EXTRA_DIGITS = "extras.digits"

const val EXTRA_NAME = "extras.name"

const val EXTRA_ISSUER = "extras.issuer"

const val EXTRA_EDITING = "extras.editing"

const val EXTRA_SECRET_KEY = "extras.secret"

const val EXTRA_FROM_URI = "extras.fromUri"

const val AUTHENTICATOR_TYPE = "authenticator"
