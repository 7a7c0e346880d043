/*
 * Image view that pans its background bitmap with one finger and scales it with a two-finger
 * pinch. onTouch keeps each pointer's latest and previous points in a PointPair, updates offset,
 * scale and rotation from them, then invalidates. onDraw builds the matrix from offset and scale,
 * clamps the offset, and paints the resource set by setIdBackGround.
 */
package com.TalreMex.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

public class ZoomView extends ImageView implements View.OnTouchListener {
	private Context context;
	private Bitmap bitmap;
	private Matrix drawMatrix = new Matrix();
	private int bitmapWidth;
	private int bitmapHeight;
	/**
	 * Screen position of the bitmap's centre. It starts at the view centre, pans move it, and
	 * onDraw clamps it.
	 */
	private Vec2 offset = new Vec2();
	private float scale = 1;
	private float rotation = 0;
	private PointPair pointerTracker = new PointPair();
	private int backgroundResId;
	// touch points of the last processed event
	private Vec2 touchPoint1 = null;
	private Vec2 touchPoint2 = null;
	private Vec2 startPoint1 = null;
	private Vec2 startPoint2 = null;

	public ZoomView(Context context) {
		super(context);
		this.context = context;
		setOnTouchListener(this);

		// The 482 by 581 size sets bitmapWidth and bitmapHeight. These stay fixed even though
		// onDraw swaps in the decoded resource.
		bitmap = Bitmap.createBitmap(482, 581, Bitmap.Config.ARGB_8888);
		bitmapWidth = bitmap.getWidth();
		bitmapHeight = bitmap.getHeight();

	}

	public ZoomView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		setOnTouchListener(this);

		bitmap = Bitmap.createBitmap(482, 581, Bitmap.Config.ARGB_8888);
		bitmapWidth = bitmap.getWidth();
		bitmapHeight = bitmap.getHeight();
	}

	public ZoomView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setOnTouchListener(this);

		bitmap = Bitmap.createBitmap(482, 581, Bitmap.Config.ARGB_8888);
		bitmapWidth = bitmap.getWidth();
		bitmapHeight = bitmap.getHeight();
	}

	private boolean initialized = false;
	private Vec2 lastPosition;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		bitmap = BitmapFactory.decodeResource(getResources(),
				backgroundResId);
		
		// Runs only on the first draw, once the view size is known, so the bitmap starts centred.
		if (!initialized) {
			final int w = getWidth();
			final int h = getHeight();
			lastPosition = new Vec2(w / 2, h / 2);
			offset.set(w / 2, h / 2);
			initialized = true;
		}
		Paint paint = new Paint();
		drawMatrix.reset();
		// The order matters: the bitmap centre moves to the origin and is scaled there, so zoom
		// stays centred, then moves to offset. At scale 2 the bitmap spans 964 by 1162.
		drawMatrix.postTranslate(-bitmapWidth / 2.0f, -bitmapHeight / 2.0f);
		drawMatrix.postScale(scale, scale);

		lastPosition = offset;
		// limit movement to half the bitmap size
		if (offset.x >= bitmapWidth / 2)
			offset.set(bitmapWidth / 2, offset.y);
		// With the 482 by 581 size, x ends between 0 and 241 and y between 0 and 290. The clamped
		// value is written back, so later pans start from it.
		if (offset.x <= 0)
			offset.set(0, offset.y);
		if (offset.y >= bitmapHeight / 2)
			offset.set(offset.x, bitmapHeight / 2);
		if (offset.y <= 0)
			offset.set(offset.x, 0);

		drawMatrix.postTranslate(offset.x, offset.y);

		paint.setColor(Color.WHITE);

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
			canvas.drawRect(0, 0, display.getWidth(), display.getHeight(),
					paint);
		} else {
			Point size = new Point();
			display.getRealSize(size);
			canvas.drawRect(0, 0, size.x, size.y, paint);
		}

		canvas.drawBitmap(bitmap, drawMatrix, paint);

	}

	/**
	 * Processes a touch event and determines whether it performs a translation,
	 * rotation or a scale transformation
	 * 
	 * @return true at all times
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		touchPoint1 = null;
		touchPoint2 = null;
		startPoint1 = null;
		startPoint2 = null;
		try {
			PointPair currentPoints = pointerTracker;
			int actionCode = event.getAction() & MotionEvent.ACTION_MASK;
			if (actionCode == MotionEvent.ACTION_POINTER_UP
					|| actionCode == MotionEvent.ACTION_UP) {
				// For an up event the pointer index sits in the upper action bits, and both slots
				// at that index are cleared.
				final int pointerIndex = (event.getAction() >> MotionEvent.ACTION_POINTER_ID_SHIFT);
				currentPoints.leftPoints[pointerIndex] = currentPoints.rightPoints[pointerIndex] = null;
			} else {
				for (int i = 0; i < currentPoints.size; i++) {
					if (i < event.getPointerCount()) {
						int id = event.getPointerId(i);
						final Vec2 currentPoint = new Vec2(event.getX(i),
								event.getY(i));
						if (currentPoints.leftPoints[id] == null) {
							currentPoints.leftPoints[id] = currentPoint;
						} else {
							if (currentPoints.rightPoints[id] != null)
								currentPoints.rightPoints[id]
										.set(currentPoints.leftPoints[id]);
							else
								currentPoints.rightPoints[id] = new Vec2(
										currentPoints.leftPoints[id]);
							// Moves of 64 px or more are dropped: leftPoints keeps its old value,
							// which rightPoints now equals, so the step adds no movement; a jump
							// from (100,100) to (200,100) is ignored.
							if (Vec2.subtract(currentPoints.leftPoints[id],
									currentPoint).length() < 64)
								currentPoints.leftPoints[id].set(currentPoint);
						}
					} else {
						currentPoints.leftPoints[i] = currentPoints.rightPoints[i] = null;
					}
				}
			}

			// With one point the offset moves by the current point minus the previous one:
			// previous (100,50) and current (110,50) add 10 to offset.x.
			if (pointerTracker.countPoints() == 1) {
				touchPoint1 = pointerTracker.getLeft(0);
				startPoint1 = pointerTracker.getRight(0);
				Vec2 offsetDelta = new Vec2();
				if (pointerTracker.leftPoints[0] != null) {
					Vec2 previous = (pointerTracker.rightPoints[0] != null ? pointerTracker.rightPoints[0]
							: pointerTracker.leftPoints[0]);
					offsetDelta = Vec2.subtract(pointerTracker.leftPoints[0],
							previous);
				}
				offset.x += offsetDelta.x;
				offset.y += offsetDelta.y;
			} else if (pointerTracker.countPoints() == 2) {
				touchPoint1 = pointerTracker.getLeft(0);
				startPoint1 = pointerTracker.getRight(0);
				touchPoint2 = pointerTracker.getLeft(1);
				startPoint2 = pointerTracker.getRight(1);

				// p1 is the current vector between the two fingers and p2 the previous one. If
				// either previous point is missing, p2 equals p1, so the ratio is 1.
				final Vec2 p1 = PointPair.subtract(
						pointerTracker.leftPoints[0],
						pointerTracker.leftPoints[1]);
				final Vec2 p2;
				if (pointerTracker.rightPoints[0] != null
						&& pointerTracker.rightPoints[1] != null)
					p2 = PointPair.subtract(pointerTracker.rightPoints[0],
							pointerTracker.rightPoints[1]);
				else
					p2 = PointPair.subtract(pointerTracker.leftPoints[0],
							pointerTracker.leftPoints[1]);

				float s1 = p1.length();
				float s2 = p2.length();
				// Scale is multiplied by the ratio of finger distances: 200 px apart before and
				// 220 px now gives 1.1 times the old scale. A zero previous distance is skipped.
				if (s2 != 0)
					scale = (s1 / s2) * scale;
				final Vec2 direction1 = Vec2.normalize(p1);
				final Vec2 direction2 = Vec2.normalize(p2);
				rotation -= (float) (Math.atan2(direction2.y, direction2.x) - Math
						.atan2(direction1.y, direction1.x));
			}

			this.invalidate();
		} catch (Throwable exception) {

		}
		return true;
	}

	public void setIdBackGround(int background) {
		this.backgroundResId = background;
	}

}
