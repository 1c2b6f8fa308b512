/*
 * Activity whose content view is the activity_main layout.
 */
package com.zendetra.authy

import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity(com.zendetra.authy.R.layout.activity_main)
