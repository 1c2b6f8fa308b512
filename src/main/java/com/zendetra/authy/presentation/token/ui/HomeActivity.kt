package com.zendetra.authy.presentation.token.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the home screen.
 */
open class HomeActivity : AppCompatActivity()
