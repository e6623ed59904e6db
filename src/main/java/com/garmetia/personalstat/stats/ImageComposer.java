/*
 * Builds a composite icon whose fill shows a stored percentage and puts it in an ImageView. A body
 * bitmap is masked with an indicator bitmap up to a split column, then drawn over a background
 * bitmap into a fresh preview bitmap. Decoded bitmaps are kept in static fields across calls and
 * decoded again only when null or recycled.
 */
package com.garmetia.personalstat.stats;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.widget.ImageView;

import com.garmetia.personalstat.model.IconTable;
import com.garmetia.personalstat.util.PreferenceStore;

public final class ImageComposer {
	/**
	 * Shared across calls: extPart is the indicator scaled to the body's size, sStone the body,
	 * sRect the masked body, sRect2 the background and sPreview the last composite.
	 */
	private static Bitmap extPart = null;
	private static Bitmap sStone = null;
	private static Bitmap sRect = null;
	private static Bitmap sRect2 = null;
	private static Bitmap sPreview = null;

	public ImageComposer() {

	}

	public static void renderIcon(ImageView target, Context context) {

		try {
			try {
				if (sStone == null || sStone.isRecycled()) {
					if (IconTable.iconIds[1] != -1) {
						sStone = BitmapFactory.decodeResource(context.getResources(), IconTable.iconIds[1]);
					}
				}
				if (sStone != null) {
					if (extPart == null || extPart.isRecycled()) {
						if (IconTable.iconIds[3] != -1) {
							Bitmap tmp = BitmapFactory.decodeResource(context.getResources(), IconTable.iconIds[3]);
							extPart = Bitmap.createScaledBitmap(tmp, sStone.getWidth(), sStone.getHeight(), false);
						}
					}

					if (extPart != null) {
						int w = extPart.getWidth();
						int h = extPart.getHeight();

						if (sRect == null) {
							sRect = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
						}
						int[] pixels = new int[w * h];
						int[] pixels2 = new int[w * h];

						PreferenceStore config = new PreferenceStore(context);
						// The split is the fill percent of the body width, truncated: 40 percent
						// of a 200-pixel-wide body gives column 80.
						int splitPosition = (int) (config.getFillPercent() / 100.0 * sStone.getWidth());

						sStone.getPixels(pixels, 0, w, 0, 0, w, h);
						// Only the first splitPosition columns of each row are copied into
						// pixels2, so everything past the split stays 0 and leaves the body pixel
						// untouched in the loop.
						extPart.getPixels(pixels2, 0, w, 0, 0, splitPosition, h);
						// mask the body with the inverted alpha of the indicator up to the split position
						for (int r = 0; r < pixels2.length; r++) {
							// Opaque black clears the body pixel; any other nonzero pixel keeps
							// the body colour but sets its alpha to 255 minus the indicator alpha,
							// so indicator alpha 0x40 gives body alpha 0xBF.
							if (pixels2[r] == 0xFF000000) {
								pixels[r] = 0;
							} else if (pixels2[r] != 0x00000000) {
								pixels2[r] = pixels2[r] & 0xFF000000;
								pixels2[r] = 0xFF000000 - pixels2[r];
								pixels[r] = pixels[r] & 0x00FFFFFF;

								pixels[r] = pixels[r] | pixels2[r];
							}
						}
						sRect.setPixels(pixels, 0, w, 0, 0, w, h);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				if (sRect2 == null || sRect2.isRecycled()) {
					sRect2 = BitmapFactory.decodeResource(context.getResources(), IconTable.iconIds[2]);
				}

				sPreview = Bitmap.createBitmap(sRect2.getWidth(), sRect2.getHeight(), Bitmap.Config.ARGB_8888);
				if (sPreview == null || sPreview.isRecycled()) {
					return;
				}

				// Without a masked body nothing is drawn and the view keeps whatever image it had.
				if (sRect == null || sRect.isRecycled()) {
					return;
				}

				PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG);

				Canvas c = new Canvas(sPreview);
				c.drawBitmap(sRect2, 0, 0, null);
				c.drawBitmap(sRect, 0, 0, null);
				c.setDrawFilter(pfd);
				c.save(Canvas.ALL_SAVE_FLAG);
				c.restore();

				target.setImageBitmap(sPreview);

			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
