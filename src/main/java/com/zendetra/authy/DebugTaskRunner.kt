/*
 * Declares a singleton object whose execute method has an empty body and returns immediately.
 */
package com.zendetra.authy

object DebugTaskRunner {
    fun execute() {
    }
}
