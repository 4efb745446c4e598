package com.dravonia;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScrollerCustomDuration extends Scroller
{
	/**
	 * A factor of 1.0 keeps the platform's normal duration.
	 */
	private double mScrollFactor = 1.0;

	public ScrollerCustomDuration(Context context) {
		super(context);
	}

	public ScrollerCustomDuration(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	public ScrollerCustomDuration(Context context, Interpolator interpolator,
								  boolean flywheel) {
		super(context, interpolator, flywheel);
	}

	/**
	 * Set the factor by which the duration will change
	 */
	public void setScrollDurationFactor(double scrollFactor) {
		mScrollFactor = scrollFactor;
	}

	/**
	 * Start scrolling with the duration scaled by the scroll factor
	 * @param startX
	 * @param startY
	 * @param dx
	 * @param dy
	 * @param duration
     */
	@Override
	public void startScroll(int startX, int startY, int dx, int dy,
							int duration) {
		super.startScroll(startX, startY, dx, dy,
				(int) (duration * mScrollFactor));
	}
}
