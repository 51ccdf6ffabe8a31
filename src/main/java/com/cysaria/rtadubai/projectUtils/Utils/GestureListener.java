/*
 * A gesture listener that treats a fling as handled when it travels more than 120 pixels along one
 * axis with a velocity above 200 on that same axis, in any of the four directions.
 */
package com.cysaria.rtadubai.projectUtils.Utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureListener extends GestureDetector.SimpleOnGestureListener
{
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		// Example: a start x of 300 and an end x of 150 give a distance of 150, which is over 120,
		// so with a velocityX of -250 the fling counts as a left swipe.
		if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY
				|| e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY
				|| e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY
				|| e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY)
		{
			return true;
		}
		return false;
	}

	/**
	 * Returning true on down makes GestureDetector keep tracking the gesture so that onFling can
	 * fire.
	 */
	@Override
	public boolean onDown(MotionEvent e)
	{
		return true;
	}
}
