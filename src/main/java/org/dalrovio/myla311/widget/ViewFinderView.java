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

/**
 * Camera viewfinder overlay: a dimmed mask around a centered framing rect, corner brackets, and a
 * laser line that sweeps up and down.
 */
public class ViewFinderView extends View {
    private static final float LANDSCAPE_WIDTH_HEIGHT_RATIO = 2.4f;
    private static final float LANDSCAPE_HEIGHT_RATIO = 0.625f;
    private static final float DEFAULT_SQUARE_DIMENSION_RATIO = 0.625f;
    private static final float PORTRAIT_WIDTH_RATIO = 0.75f;
    private static final float PORTRAIT_WIDTH_HEIGHT_RATIO = 0.75f;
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

        cornerLength = 60;
    }

    public void drawLaser(Canvas canvas) {
        Rect frame = getFramingRect();
        Paint laserPaint = new Paint();
        laserPaint.setColor(mDefaultLaserColor);
        laserPaint.setStrokeWidth(4);
        float speed = 4;
        // The line moves 4px per frame. It reverses once endY reaches height+4, and turns forward
        // again only when it lands exactly on 4. Both bounds are multiples of 4 only if the frame
        // height is too, otherwise endY can drift past 4 without ever equalling it.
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
        canvas.drawLine((float) frame.left, ((float) frame.top) + this.endY, (float) (frame.left + frame.width()), ((float) frame.top) + this.endY, laserPaint);
        // Invalidating from inside onDraw keeps the animation running every frame for as long as
        // the view is shown.
        invalidate();
    }

    public void drawCorners(Canvas canvas) {
        Path path;

        Rect frame = getFramingRect();
        path = new Path();
        // One path is reused for all four corners without a reset, so each drawPath call draws the
        // earlier corners again as well.
        path.moveTo((float) frame.left, (float) (frame.top + cornerLength));
        path.lineTo((float) frame.left, (float) (frame.top + 0));
        path.lineTo((float) (frame.left + cornerLength), (float) (frame.top + 0));
        canvas.drawPath(path, borderPaint);
        path.moveTo((float) frame.right, (float) (frame.top + cornerLength));
        path.lineTo((float) frame.right, (float) (frame.top + 0));
        path.lineTo((float) (frame.right - cornerLength), (float) (frame.top + 0));
        canvas.drawPath(path, borderPaint);
        path.moveTo((float) frame.right, (float) (frame.bottom - cornerLength));
        path.lineTo((float) frame.right, (float) frame.bottom);
        path.lineTo((float) (frame.right - cornerLength), (float) frame.bottom);
        canvas.drawPath(path, borderPaint);
        path.moveTo((float) frame.left, (float) (frame.bottom - cornerLength));
        path.lineTo((float) frame.left, (float) frame.bottom);
        path.lineTo((float) (frame.left + cornerLength), (float) frame.bottom);
        canvas.drawPath(path, borderPaint);
    }

    public void drawMask(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        Rect frame = getFramingRect();
        canvas.drawRect(0f, 0f, (float) width, (float) frame.top, maskPaint);
        // The +1 on the right and bottom edges leaves the frame's edge pixels out of the unmasked
        // area.
        canvas.drawRect(0f, (float) frame.top, (float) frame.left, (float) (frame.bottom + 1), maskPaint);
        canvas.drawRect((float) (frame.right + 1), (float) frame.top, (float) width, (float) (frame.bottom + 1), maskPaint);
        canvas.drawRect(0f, (float) (frame.bottom + 1), (float) width, (float) height, maskPaint);
    }

    public synchronized void updateFramingRect() {
        Rect framingRect;
        int newX;
        int newY;
        Point viewResolution = new Point(getWidth(), getHeight());
        int width;
        int height;
        int orientation = getOrientation(getContext());
        if (squareFrame) {
            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                height = (int) (LANDSCAPE_HEIGHT_RATIO * ((float) getHeight()));
                width = height;
            } else {
                height = (int) (DEFAULT_SQUARE_DIMENSION_RATIO * ((float) getWidth()));
                width = height;
            }
        } else if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            height = (int) (((float) getHeight()) * LANDSCAPE_HEIGHT_RATIO);
            // For example, a view 1000px high gives a height of 625 and a width of 1500. The clamp
            // below then shrinks that to the view width minus 50.
            width = (int) (LANDSCAPE_WIDTH_HEIGHT_RATIO * ((float) height));
        } else {
            width = (int) (((float) getWidth()) * PORTRAIT_WIDTH_RATIO);
            height = (int) (PORTRAIT_WIDTH_HEIGHT_RATIO * ((float) width));
        }
        if (width > getWidth()) {
            width = getWidth() - MIN_DIMENSION_DIFF;
        }
        if (height > getHeight()) {
            height = getHeight() - MIN_DIMENSION_DIFF;
        }
        // Centers the frame, e.g. a 1080 wide view with a 810 wide frame gives newX 135.
        newX = (viewResolution.x - width) / 2;
        newY = (viewResolution.y - height) / 2;
        framingRect = new Rect(newX + 0, newY + 0, (newX + width) + 0, (newY + height) + 0);
        mFramingRect = framingRect;
    }

    public Rect getFramingRect() {
        return mFramingRect;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // No frame exists until the first size change, so nothing is drawn before layout.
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
