/*
 * On each ValueAnimator frame, copies the Integer value into WfLoadingView.animatedValue and
 * invalidates the view so it redraws with that value; a non-Integer value fails the cast.
 */
package com.calvonia.adplugin;

import android.animation.ValueAnimator;

class LoadingAnimListener implements ValueAnimator.AnimatorUpdateListener
{
	final WfLoadingView loadingView;
	
	LoadingAnimListener(final WfLoadingView loadingView)
	{
		this.loadingView = loadingView;
	}
	
	@Override
	public void onAnimationUpdate(final ValueAnimator animator)
	{
		this.loadingView.animatedValue = (Integer) animator.getAnimatedValue();
		this.loadingView.invalidate();
	}
}
