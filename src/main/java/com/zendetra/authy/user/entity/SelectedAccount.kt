/*
 * Sealed parent of the selection kinds, so a when that lists each subclass needs no else branch.
 */
package com.zendetra.authy.user.entity

sealed class SelectedAccount
