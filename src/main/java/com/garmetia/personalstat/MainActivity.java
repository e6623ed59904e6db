/*
 * Minimal launcher screen that only inflates the function-item layout and adds no behaviour of its
 * own.
 */
package com.garmetia.personalstat;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

  
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_function_item);
	}
}
