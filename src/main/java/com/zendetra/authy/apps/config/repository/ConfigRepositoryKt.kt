package com.zendetra.authy.apps.config.repository

/**
 * The key under which a logo's config and assets are stored: the logo in lower case without
 * surrounding blanks, for example "  Foo " gives "foo".
 */
fun String.getLogoName(): String = lowercase().trim()
