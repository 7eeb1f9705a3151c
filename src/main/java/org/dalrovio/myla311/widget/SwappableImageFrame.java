/*
 * A FrameLayout whose first child must be an ImageView and whose optional second child is an
 * alternate view. After inflation it records both, and the two show methods switch which one is
 * visible. Children beyond the second are ignored.
 */
package org.dalrovio.myla311.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class SwappableImageFrame extends FrameLayout {
	private ImageView imageView;
	private View extraView;

	public SwappableImageFrame(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public SwappableImageFrame(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Runs from onFinishInflate, when the XML children exist. It throws IllegalStateException if
	 * there are no children or the first one is not an ImageView.
	 */
	private void initChildViews() {
		setClickable(true);
		// initialize child views
		int childCount = getChildCount();

		if (childCount < 1) {
			throw new IllegalStateException("No child found, First view must be ImageView");
		}

		// set Image View
		View view = getChildAt(0);
		if (!(view instanceof ImageView)) {
			throw new IllegalStateException("First view must be ImageView");
		}
		imageView = (ImageView) view;

		// set extra view
		if (childCount > 1) {
			extraView = getChildAt(1);
		}
	}

	public void showExtraView() {
		// GONE rather than INVISIBLE, so the hidden image takes no space. Without a second child
		// the frame then shows nothing.
		imageView.setVisibility(View.GONE);
		if (extraView != null) {
			extraView.setVisibility(View.VISIBLE);
		}
	}

	public void showImageView() {
		if (extraView != null) {
			extraView.setVisibility(View.GONE);
		}
		imageView.setVisibility(VISIBLE);
	}

	public ImageView getImageView() {
		return imageView;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initChildViews();
	}
}
