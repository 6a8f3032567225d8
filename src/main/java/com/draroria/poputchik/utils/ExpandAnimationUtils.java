/*
 * Both entry points build a HeightAnimation and pass it to start, which sets the duration and runs
 * it on the view. Each frame writes the interpolated layout height and requests layout. expand
 * measures its target height before starting, while collapse starts from the last measured height.
 * Both finish by restoring the wrap-content height.
 */
package com.draroria.poputchik.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Opens and shuts a view by animating its height. Both animations take the system's short
 * animation time (200 ms), so a collapse is over before callers hide the views 350 ms later.
 */
public class ExpandAnimationUtils {

	/**
	 * The view must already be VISIBLE; it grows from nothing to its wrap-content height.
	 */
	public static void expand(Context context, final View view) {
		View parent = (View) view.getParent();
		// Measuring against the parent's exact width gives the height the view will wrap to at
		// that width. With no parent, or a parent not yet laid out (width 0), the width is left
		// unconstrained.
		int widthSpec = parent != null && parent.getWidth() > 0
				? View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY)
				: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int targetHeight = view.getMeasuredHeight();

		// The view starts at 1 px, matching the animation's fromHeight, so it does not appear at
		// full height before the first frame.
		view.getLayoutParams().height = 1;
		view.setVisibility(View.VISIBLE);
		start(context, view, new HeightAnimation(view, 1, targetHeight, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Shrinks the view to nothing; at the end it is GONE and its wrap-content height is restored
	 * for the next expand.
	 */
	public static void collapse(Context context, final View view) {
		// The start height comes from the last measure pass, so the view must have been laid out.
		// For example, 120 px passes through 60 at half time and reaches 0.
		start(context, view, new HeightAnimation(view, view.getMeasuredHeight(), 0, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	private static void start(Context context, View view, Animation animation) {
		animation.setDuration(context.getResources().getInteger(android.R.integer.config_shortAnimTime));
		view.startAnimation(animation);
	}

	/**
	 * Moves the layout height from one value to another; on the last frame it sets finalHeight
	 * and, for a collapse (to 0), hides the view.
	 */
	private static class HeightAnimation extends Animation {
		final View view;
		final int fromHeight;
		final int toHeight;
		final int finalHeight;

		HeightAnimation(View view, int fromHeight, int toHeight, int finalHeight) {
			this.view = view;
			this.fromHeight = fromHeight;
			this.toHeight = toHeight;
			this.finalHeight = finalHeight;
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			// The last frame sets finalHeight (wrap content) rather than toHeight, so an expanded
			// view can still resize with its content. A collapse sets GONE first, so the restored
			// height never shows.
			if (interpolatedTime >= 1) {
				if (toHeight == 0) {
					view.setVisibility(View.GONE);
				}
				view.getLayoutParams().height = finalHeight;
			} else {
				// The height changes linearly with time: going from 1 to 201, at 0.5 it is 1 +
				// (int)(200 * 0.5) = 101.
				view.getLayoutParams().height = fromHeight + (int) ((toHeight - fromHeight) * interpolatedTime);
			}
			view.requestLayout();
		}

		@Override
		public boolean willChangeBounds() {
			// Tells the animation framework that the bounds change, since every frame resizes the
			// view through layout.
			return true;
		}
	}
}
