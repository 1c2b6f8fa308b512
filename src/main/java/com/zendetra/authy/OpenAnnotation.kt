package com.zendetra.authy

/**
 * An annotation to mark a class as open for extension.
 */
@OpenAnnotation
annotation class OpenAnnotation()
