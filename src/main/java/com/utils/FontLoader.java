/*
 * Loads one font from the app assets into a static Typeface on the first construction; later
 * constructions find it already set and skip reloading it.
 */
package com.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

public final class FontLoader {
	public static Typeface typeface;

	public FontLoader(Context context) {
		final AssetManager assets = context.getApplicationContext().getAssets();
		if (FontLoader.typeface == null) {
			FontLoader.typeface = Typeface.createFromAsset(assets,
					"fonts/PoetsenOne-Regular.ttf");
		}
	}

}
