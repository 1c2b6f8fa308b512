/*
 * Declares an empty class with no members or behavior here.
 */
package com.zendetra.authy.di.modules

class AppSubcomponents
