/*
 * Selection of an app token, stored through TokenSelector as its saved token id.
 */
package com.zendetra.authy.user.entity

class SelectedApp(val id: String): SelectedAccount()
