/*
 * Opens MainActivity with login_mode 2 and an empty nick_name on each click. It sets the shared
 * static TextHolder.count to 2 first, so the value is in place before MainActivity starts.
 */
package com.garmetia.personalstat.activity;

import android.content.Intent;
import android.view.View;

import com.garmetia.personalstat.model.TextHolder;

final class TestMainActivityClickListener implements View.OnClickListener {
	final SwjTestActivity testActivity;
	
	TestMainActivityClickListener(SwjTestActivity swjTestActivity) {
		testActivity = swjTestActivity;
	}
	
	@Override
	public final void onClick(View view) {

		TextHolder.count = 2;


		Intent intent = new Intent( testActivity , MainActivity.class );

		intent.putExtra( "login_mode" , 2 );
		intent.putExtra( "nick_name" , "" );

		testActivity.startActivity(intent);
	}
}
