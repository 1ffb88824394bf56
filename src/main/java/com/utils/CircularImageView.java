package com.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that draws its picture clipped to the largest circle its bounds hold.
 */
public class CircularImageView extends ImageView {
	private final Path clipPath = new Path();

	public CircularImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		this.clipPath.reset();
		// The radius is half the shorter side: a 200 x 100 view gets radius 50, centred at (100,
		// 50).
		this.clipPath.addCircle(getWidth() / 2f, getHeight() / 2f,
				Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		// Must come before super.onDraw, or the picture draws unclipped.
		canvas.clipPath(this.clipPath);
		super.onDraw(canvas);
	}
}
