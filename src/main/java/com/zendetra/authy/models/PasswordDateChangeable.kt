/*
 * Declares a single callback that receives a new password date, which may be null.
 */
package com.zendetra.authy.models

import java.util.Date

interface PasswordDateChangeable {

    fun updatePasswordDate(date: Date?)

}
