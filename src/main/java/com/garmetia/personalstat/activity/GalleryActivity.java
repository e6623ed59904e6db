/*
 * Full-screen activity with no title bar that shows a SetStepGallery, fills it through
 * GalleryAdapter from the "step_set" int array extra, and starts on the item given by the
 * "position" extra.
 */
package com.garmetia.personalstat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.adapter.GalleryAdapter;
import com.garmetia.personalstat.view.SetStepGallery;

public class GalleryActivity extends Activity {

	private DisplayMetrics displayMetrics;

	//设置图片下标
	public int position = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//除去程序标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gallery_main);

		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		//获取本Activity的SetStepGallery视图
		SetStepGallery gallery = (SetStepGallery) findViewById(R.id.lock_safe_gallery);
		//获取传递过来数据的信息
    	Intent intent = getIntent();
    	// Without a "position" extra the gallery starts at index 0, the first item.
    	position = intent.getIntExtra("position", 0);
    	int[] lockTypes = intent.getIntArrayExtra("step_set");
		gallery.setAdapter(new GalleryAdapter(this,lockTypes));

		//设置选定照片的位置
		gallery.setSelection(position);

	}

}
