/*
 * Selection of a factor, stored through TokenSelector as its saved factor id.
 */
package com.zendetra.authy.user.entity

class SelectedFactor(val sid: String): SelectedAccount()
