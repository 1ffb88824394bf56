/*
 * Draws a progress stroke around the border of a rectangular view, and the stroke shrinks as
 * progress grows. progress/500 of the perimeter is consumed clockwise from the top center: the
 * top-right half, then the right side downward, the bottom leftward, the left side upward and
 * finally the top-left half toward the center. Progress 0 therefore shows the whole border and 500
 * shows none. onDraw finds the side holding the current end by subtracting side lengths, draws
 * that partial side plus the edge helpers for the untouched sides, and publishes the end point in
 * static tipX and tipY.
 */
package com.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class SquareProgressView extends View {
	private final Paint strokePaint;
	/**
	 * Zero until setWidthInDp is called; a Paint stroke width of 0 draws a one-pixel hairline.
	 */
	private float strokeWidthDp = 0f;
	private double progress;
	/**
	 * These static fields are shared by every instance: each onDraw overwrites them, so readers
	 * see the values from whichever view drew last.
	 */
	public static float strokePx;
	public static float tipX;
	public static float tipY;
	private Canvas canvas;
	private final Paint borderPaint;
	private final Paint gridPaint;

	public SquareProgressView(Context context) {
		super(context);
		// The three constructors build identical paints; a change to one must be made in all
		// three.
		strokePaint = new Paint();
		strokePaint.setColor(context.getResources().getColor(
				android.R.color.holo_green_dark));
		strokePaint.setStrokeWidth(dpToPx(strokeWidthDp, getContext()));
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);

		borderPaint = new Paint();
		borderPaint.setColor(context.getResources().getColor(
				android.R.color.black));
		borderPaint.setStrokeWidth(1);
		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Paint.Style.STROKE);

		gridPaint = new Paint();
		gridPaint.setColor(context.getResources().getColor(
				android.R.color.black));
		gridPaint.setAntiAlias(true);
		gridPaint.setStyle(Paint.Style.STROKE);

		try {
			// A failure to switch to a software layer is printed, and drawing continues.
			this.setLayerType(LAYER_TYPE_SOFTWARE, null);
		} catch (Exception | Error e) {
			e.printStackTrace();
		}
	}

	public SquareProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		strokePaint = new Paint();
		strokePaint.setColor(context.getResources().getColor(
				android.R.color.holo_green_dark));
		strokePaint.setStrokeWidth(dpToPx(strokeWidthDp, getContext()));
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		borderPaint = new Paint();
		borderPaint.setColor(context.getResources().getColor(
				android.R.color.black));
		borderPaint.setStrokeWidth(1);
		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Paint.Style.STROKE);

		gridPaint = new Paint();
		gridPaint.setColor(context.getResources().getColor(
				android.R.color.black));
		gridPaint.setAntiAlias(true);
		gridPaint.setStyle(Paint.Style.STROKE);

		try {
			this.setLayerType(LAYER_TYPE_SOFTWARE, null);
		} catch (Exception | Error e) {
			e.printStackTrace();
		}
	}

	public SquareProgressView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		strokePaint = new Paint();
		strokePaint.setColor(context.getResources().getColor(
				android.R.color.holo_green_dark));
		strokePaint.setStrokeWidth(dpToPx(strokeWidthDp, getContext()));
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		borderPaint = new Paint();
		borderPaint.setColor(context.getResources().getColor(
				android.R.color.black));
		borderPaint.setStrokeWidth(1);
		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Paint.Style.STROKE);

		gridPaint = new Paint();
		gridPaint.setColor(context.getResources().getColor(
				android.R.color.black));
		gridPaint.setAntiAlias(true);
		gridPaint.setStyle(Paint.Style.STROKE);

		try {
			this.setLayerType(LAYER_TYPE_SOFTWARE, null);
		} catch (Exception | Error e) {
			e.printStackTrace();
		}
	}

	private static int dpToPx(float dp, Context context) {
		// Casts to int, truncating: 2.5 dp at density 3 is 7.5 px, returned as 7.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	private void drawBottomEdge(Canvas cas) {
		try {
			Path bottomEdge = new Path();

			// Edge paths sit half a stroke inside the view because a stroke is centered on its
			// path, which keeps it within the bounds.
			bottomEdge.moveTo(cas.getWidth() - strokePx, cas.getHeight()
					- strokePx / 2f);
			bottomEdge.lineTo(0f, cas.getHeight() - strokePx / 2f);
			cas.drawPath(bottomEdge, strokePaint);
		} catch (Exception | Error e) {
			e.printStackTrace();
		}
	}

	private void drawLeftEdge(Canvas cas) {
		try {
			Path leftEdge = new Path();

			leftEdge.moveTo(strokePx / 2f, cas.getHeight() - strokePx);
			leftEdge.lineTo(strokePx / 2f, 0f);
			cas.drawPath(leftEdge, strokePaint);
		} catch (Exception | Error e) {
			e.printStackTrace();
		}
	}

	private void drawTopEdge(Canvas cas) {
		try {
			Path topEdge = new Path();

			// Only the left half of the top is drawn, from strokePx to the center; the right half
			// belongs to onDraw's shrinking segment.
			topEdge.moveTo(strokePx, strokePx / 2f);
			topEdge.lineTo(cas.getWidth() / 2, strokePx / 2f);
			cas.drawPath(topEdge, strokePaint);
		} catch (Exception | Error e) {
			e.printStackTrace();
		}
	}

	public double getProgress() {
		return this.progress;
	}

	@Override
	protected void onDraw(Canvas cas) {
		this.canvas = cas;
		super.onDraw(cas);
		// Recomputed on each draw, so a width set by setWidthInDp takes effect.
		strokePx = dpToPx(strokeWidthDp, getContext());
		// The float conversion goes through the text form of progress. For a 200x100 view at
		// progress 100, 600/500*100 = 120 px are consumed.
		float progressPx = (getWidth() + getHeight() + getHeight() + getWidth())
				/ 500f * Float.valueOf(String.valueOf(this.progress));
		int topTipOffset = getWidth() / 2;

		try {
			Path center = new Path();
			// Each level removes one side's length. The 120 px exceed the 100 px top half, leaving
			// 20, which fits within the 100 px height, so the right side is drawn from the bottom
			// up to strokePx+20.
			if (progressPx > topTipOffset) {
				progressPx -= topTipOffset;
				if (progressPx > getHeight()) {
					progressPx -= getHeight();
					if (progressPx > getWidth()) {
						progressPx -= getWidth();
						if (progressPx > getHeight()) {
							progressPx -= getHeight();
							// When the remainder exactly equals half the width, the whole border
							// is consumed and nothing is drawn.
							if (progressPx != topTipOffset) {
								center.moveTo(topTipOffset, strokePx / 2f);
								center.lineTo(strokePx + progressPx, strokePx / 2f);
								tipX = strokePx + progressPx;
								tipY = strokePx / 2f;
								cas.drawPath(center, strokePaint);
							}

						} else {
							// The left side runs from the top down to height minus the remainder;
							// only the top-left half is drawn with it.
							center.moveTo(strokePx / 2f, strokePx / 2f);
							center.lineTo(strokePx / 2f, getHeight()
									- progressPx);
							tipX = strokePx / 2f;
							tipY = getHeight() - progressPx;
							cas.drawPath(center, strokePaint);
							drawTopEdge(cas);
						}

					} else {
						// The bottom side shrinks from the right: it spans x from 0 to width minus
						// the remainder.
						center.moveTo(0f, getHeight() - strokePx / 2f);
						center.lineTo(getWidth() - progressPx, getHeight()
								- strokePx / 2f);
						tipX = getWidth() - progressPx;
						tipY = getHeight() - strokePx;
						cas.drawPath(center, strokePaint);
						drawLeftEdge(cas);
						drawTopEdge(cas);
					}

				} else {
					center.moveTo(getWidth() - strokePx / 2f, getHeight());
					center.lineTo(getWidth() - strokePx / 2f, strokePx
							+ progressPx);
					tipX = getWidth() - strokePx / 2f;
					tipY = strokePx / 2f + progressPx;
					cas.drawPath(center, strokePaint);
					drawBottomEdge(cas);
					drawLeftEdge(cas);
					drawTopEdge(cas);
				}

			} else {
				// Still on the top-right half: every other side is drawn whole, and the top
				// segment runs from the right corner back to center plus the remainder.
				try {
					Path rightEdge = new Path();
					rightEdge.moveTo(cas.getWidth() - strokePx / 2f, strokePx);
					rightEdge.lineTo(cas.getWidth() - strokePx / 2f,
							cas.getHeight());
					cas.drawPath(rightEdge, strokePaint);
				} catch (Exception | Error e) {
					e.printStackTrace();
				}
				drawBottomEdge(cas);
				drawLeftEdge(cas);
				drawTopEdge(cas);

				center.moveTo(getWidth(), strokePx / 2f);
				center.lineTo(topTipOffset + progressPx, strokePx / 2f);
				tipX = topTipOffset + progressPx;
				tipY = strokePx / 2f;
				cas.drawPath(center, strokePaint);
			}
		} catch (Exception | Error e) {
			e.printStackTrace();
		}

	}

	public void setColor(int color) {
		strokePaint.setColor(color);
		invalidate();
	}

	public void setProgress(double progress) {
		// No clamping: values below 0 or above 500 reach onDraw as given.
		this.progress = progress;
		invalidate();
	}

	public void setWidthInDp(int widthInDp) {
		strokeWidthDp = widthInDp;
		strokePaint.setStrokeWidth(dpToPx(strokeWidthDp, getContext()));
		invalidate();
	}
}
