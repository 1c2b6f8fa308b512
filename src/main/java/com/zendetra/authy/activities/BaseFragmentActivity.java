package com.zendetra.authy.activities;

/**
 * Base of the screens that host a fragment; they behave as the other Java screens.
 */
public class BaseFragmentActivity extends BaseActivity {
}
