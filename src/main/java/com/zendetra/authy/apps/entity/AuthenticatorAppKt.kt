/*
 * Default of 6 code digits, seen from Java on class AuthenticatorAppKt.
 */
@file:JvmName("AuthenticatorAppKt")

package com.zendetra.authy.apps.entity

const val defaultDigits = 6
