package com.garmetia.personalstat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The gallery the setting step pictures are paged through.
 */
public class SetStepGallery extends Gallery {
	public SetStepGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
