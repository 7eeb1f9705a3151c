/*
 * A scanner-style overlay. When the size changes it computes a framing rectangle centred in the
 * view from the orientation and ratio constants. Each draw darkens the area outside the rectangle,
 * strokes four L-shaped corners and draws a horizontal laser line. drawLaser calls invalidate on
 * every frame, so the line keeps moving up and down while the view is shown.
 */
package org.dalrovio.myla311.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.LA.MyLA311.R;

public class ViewFinderView extends View {
    /**
     * In landscape the height is 0.625 of the view height and the width is 2.4 times that; for
     * example, 1920x1080 gives 1620x675. In portrait the width is 0.75 of the view width and the
     * height is 0.75 of that; for example, 1080x1920 gives 810x607. A square frame uses 0.625 of
     * the height in landscape and of the width in portrait.
     */
    private static final float LANDSCAPE_WIDTH_HEIGHT_RATIO = 2.4f;
    private static final float LANDSCAPE_HEIGHT_RATIO = 0.625f;
    private static final float DEFAULT_SQUARE_DIMENSION_RATIO = 0.625f;
    private static final float PORTRAIT_WIDTH_RATIO = 0.75f;
    private static final float PORTRAIT_WIDTH_HEIGHT_RATIO = 0.75f;
    /**
     * Used when a computed side exceeds the view. For example, a 1000x1000 landscape view gives
     * height 625 and width 1500, so the width becomes 950.
     */
    private static final int MIN_DIMENSION_DIFF = 50;
    private final int mDefaultLaserColor;
    private final int mDefaultMaskColor;
    private final int mDefaultBorderColor;
    protected Paint laserPaint;
    protected Paint maskPaint;
    protected Paint borderPaint;
    protected boolean squareFrame;
    protected int cornerLength;
    private Rect mFramingRect;
    /**
     * The laser's offset below the frame top. revAnimation true means the line is moving up.
     */
    private float endY;
    private boolean revAnimation;

    public ViewFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDefaultLaserColor = getResources().getColor(R.color.viewfinder_laser);
        mDefaultMaskColor = getResources().getColor(R.color.viewfinder_mask);
        mDefaultBorderColor = getResources().getColor(R.color.viewfinder_border);
        initPaints();
    }

    private int getOrientation(Context ctx) {
        Configuration config = ctx.getResources().getConfiguration();
        return config.orientation;
    }

    private void initPaints() {
        laserPaint = new Paint();
        laserPaint.setColor(mDefaultLaserColor);
        laserPaint.setStyle(Paint.Style.FILL);

        maskPaint = new Paint();
        maskPaint.setColor(mDefaultMaskColor);

        borderPaint = new Paint();
        borderPaint.setColor(mDefaultBorderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
        borderPaint.setAntiAlias(true);

        // The length in pixels of each arm of a corner bracket.
        cornerLength = 60;
    }

    public void drawLaser(Canvas canvas) {
        Rect frame = getFramingRect();
        Paint laserPaint = new Paint();
        laserPaint.setColor(mDefaultLaserColor);
        laserPaint.setStrokeWidth(4);
        float speed = 4;
        // endY starts at 0 and moves 4 per frame. It turns back at the first value at or beyond
        // the frame height plus 4, and turns down again exactly at 4. For a height of 10 the drawn
        // offsets run 4, 8, 12, 16, 12, 8, 4, 8 and so on.
        if (endY >= frame.height() + speed) {
            this.revAnimation = true;
        } else if (endY == speed) {
            this.revAnimation = false;
        }
        if (this.revAnimation) {
            this.endY = this.endY - speed;
        } else {
            this.endY = this.endY + speed;
        }
        canvas.drawLine(frame.left, frame.top + this.endY, frame.left + frame.width(), frame.top + this.endY, laserPaint);
        invalidate();
    }

    public void drawCorners(Canvas canvas) {
        Path path;

        Rect frame = getFramingRect();
        path = new Path();
        // Each corner is an L of cornerLength pixels along both edges, stroked 4 px wide with
        // anti-aliasing.
        path.moveTo(frame.left, frame.top + cornerLength);
        path.lineTo(frame.left, frame.top);
        path.lineTo(frame.left + cornerLength, frame.top);
        canvas.drawPath(path, borderPaint);
        path.moveTo(frame.right, frame.top + cornerLength);
        path.lineTo(frame.right, frame.top);
        path.lineTo(frame.right - cornerLength, frame.top);
        canvas.drawPath(path, borderPaint);
        path.moveTo(frame.right, frame.bottom - cornerLength);
        path.lineTo(frame.right, frame.bottom);
        path.lineTo(frame.right - cornerLength, frame.bottom);
        canvas.drawPath(path, borderPaint);
        path.moveTo(frame.left, frame.bottom - cornerLength);
        path.lineTo(frame.left, frame.bottom);
        path.lineTo(frame.left + cornerLength, frame.bottom);
        canvas.drawPath(path, borderPaint);
    }

    public void drawMask(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        Rect frame = getFramingRect();
        // Four rectangles cover the areas above, left, right and below the frame. The +1 starts
        // the right and bottom parts one pixel past the frame edge.
        canvas.drawRect(0f, 0f, width, frame.top, maskPaint);
        canvas.drawRect(0f, frame.top, frame.left, frame.bottom + 1, maskPaint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, maskPaint);
        canvas.drawRect(0f, frame.bottom + 1, width, height, maskPaint);
    }

    public synchronized void updateFramingRect() {
        Rect framingRect;
        int newX;
        int newY;
        Point viewResolution = new Point(getWidth(), getHeight());
        int width;
        int height;
        int orientation = getOrientation(getContext());
        // squareFrame is false unless a subclass sets it.
        if (squareFrame) {
            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                height = (int) (LANDSCAPE_HEIGHT_RATIO * getHeight());
                width = height;
            } else {
                height = (int) (DEFAULT_SQUARE_DIMENSION_RATIO * getWidth());
                width = height;
            }
        } else if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            height = (int) (getHeight() * LANDSCAPE_HEIGHT_RATIO);
            width = (int) (LANDSCAPE_WIDTH_HEIGHT_RATIO * height);
        } else {
            width = (int) (getWidth() * PORTRAIT_WIDTH_RATIO);
            height = (int) (PORTRAIT_WIDTH_HEIGHT_RATIO * width);
        }
        if (width > getWidth()) {
            width = getWidth() - MIN_DIMENSION_DIFF;
        }
        if (height > getHeight()) {
            height = getHeight() - MIN_DIMENSION_DIFF;
        }
        // The rectangle is centred using integer division, so an odd leftover pixel goes to the
        // right or bottom side.
        newX = (viewResolution.x - width) / 2;
        newY = (viewResolution.y - height) / 2;
        framingRect = new Rect(newX, newY, newX + width, newY + height);
        mFramingRect = framingRect;
    }

    public Rect getFramingRect() {
        return mFramingRect;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The rectangle is null until the first onSizeChanged, so nothing is drawn before layout.
        if (getFramingRect() == null) {
            return;
        }
        drawMask(canvas);
        drawCorners(canvas);
        drawLaser(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        updateFramingRect();
    }
}
