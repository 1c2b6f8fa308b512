/*
 * Account deletion progress is persisted by constant name, so renaming a constant makes valueOf
 * throw on values saved under the old name.
 */
package com.zendetra.authy.user.repository

enum class AccountDeletionStep {
    DEFAULT,
    STARTED,
    CONFIRMED
}
