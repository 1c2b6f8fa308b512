/*
 * A FragmentActivity that only sets the activity_test_fragment layout when it is created.
 */
package com.zendetra.authy.test;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zendetra.authy.R;

public class TestFragmentActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_fragment);
	}

}
