/*
 * Forces an image frame to be square by copying one measured side onto the other. The attribute at
 * index 0 decides which side wins: 0 copies the width into the height, 1 copies the height into
 * the width, and any other value keeps both sizes. Either way both specs are passed on as EXACTLY.
 */
package org.dalrovio.myla311.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.LA.MyLA311.R;

public class SquareFrameImageView extends SwappableImageFrame {

	private int widthHeightAs;

	public SquareFrameImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SquareFrameImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs, defStyle, 0);
	}

	public void initAttributes(Context context, AttributeSet attrs, int defStyle,
			int defStyleRes) {
		// defStyle is not passed here. With the attribute absent the value is 0, so by default the
		// height follows the width.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SquareFrameImageView, 0, 0);
		widthHeightAs = a.getInt(0, 0);
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		if (widthHeightAs == 1) {
			width = height;
		} else if (widthHeightAs == 0) {
			height = width;
		}
		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}
}
