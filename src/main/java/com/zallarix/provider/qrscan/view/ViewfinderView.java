/*
 * onDraw asks the CameraManager singleton for the framing rectangle and shades the four strips
 * around it. It then either paints a stored result bitmap or draws green corners, a moving scan
 * line and a hint text. Only the live branch schedules a redraw of the frame area, which keeps the
 * line moving; drawResultBitmap stops that loop and drawViewfinder restarts it.
 */
package com.zallarix.provider.qrscan.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.zallarix.provider.qrscan.camera.CameraManager;
import com.jalvavik.youcan.R;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder
 * rectangle and partial transparency outside it, as well as the scan line
 * animation.
 * 
 */
public final class ViewfinderView extends View {

	// This constant is controlling the refresh rate
	private static final long ANIMATION_DELAY = 10L;
	/**
	 * Measured in raw pixels, unlike the corner length ScreenRate, which is scaled by density.
	 */
	private static final int CORNER_WIDTH = 10;
	private static final int OPAQUE = 0xFF;
	private static final int MIDDLE_LINE_PADDING = 5;
	private static final int MIDDLE_LINE_WIDTH = 6;
	private static final int SPEEN_DISTANCE = 5;

	private static final int TEXT_SIZE = 16;
	private static final int TEXT_PADDING_TOP = 30;

	/**
	 * Static, so all instances share it and each constructor overwrites it.
	 */
	private static float density;

	private Paint paint;
	private Bitmap resultBitmap;
	private final int maskColor;
	private final int resultColor;
	private final int resultPointColor;

	/**
	 * Corner arm length, 20 dp in pixels: at density 2.0 it is 40.
	 */
	private int ScreenRate;

	/**
	 * Set on the first draw that has a frame, so the scan line is placed at frame.top only once.
	 */
	boolean isFirst;

	private int slideTop;
	private int slideBottom;

	private Rect languageChangeRect;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);

		density = context.getResources().getDisplayMetrics().density;
		// 将dp转换成像素
		ScreenRate = (int) (20 * density);
		paint = new Paint();

		Resources resources = getResources();
		maskColor = resources.getColor(R.color.viewfinder_mask);
		resultColor = resources.getColor(R.color.result_view);
		resultPointColor = resources.getColor(R.color.possible_result_points);
	}

	@Override
	public void onDraw(Canvas canvas) {
		Rect frame = CameraManager.get().getFramingRect();
		if (frame == null) {
			// With no frame nothing is drawn and no redraw is scheduled, so the animation waits
			// for another invalidate.
			return;
		}

		if (!isFirst) {
			isFirst = true;
			slideTop = frame.top;
			slideBottom = frame.bottom;
		}
		// 获取屏幕的宽和高
		int width = canvas.getWidth();
		// The shade strips treat frame.right and frame.bottom as part of the clear area, so the
		// side strips end at frame.bottom + 1 and the right and bottom strips start one pixel past
		// the frame.
		int height = canvas.getHeight();
		// 画出扫描框外面的阴影部分，共四个部分.
		paint.setColor(resultBitmap != null ? resultColor : maskColor);
		// 扫描框的上面矩形
		canvas.drawRect(0, 0, width, frame.top, paint);
		// 扫描框左边面的矩形
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		// 扫描框右边面的矩形
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1,
				paint);
		// 扫描框全下面的阴影面
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);

		if (resultBitmap != null) {
			// Draw the opaque result bitmap over the scanning rectangle
			paint.setAlpha(OPAQUE);
			// The bitmap is drawn at its own size with its top-left corner on the frame's top-left
			// corner; it is not scaled to the frame.
			canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
		} else {

			// 画扫描框边上的角，总共8个部分
			paint.setColor(Color.GREEN);
			// Two rectangles per corner: an arm ScreenRate long and CORNER_WIDTH thick along the
			// top or bottom edge, and one with those sizes swapped along the side.
			canvas.drawRect(frame.left, frame.top, frame.left + ScreenRate,
					frame.top + CORNER_WIDTH, paint);
			canvas.drawRect(frame.left, frame.top, frame.left + CORNER_WIDTH,
					frame.top + ScreenRate, paint);
			canvas.drawRect(frame.right - ScreenRate, frame.top, frame.right,
					frame.top + CORNER_WIDTH, paint);
			canvas.drawRect(frame.right - CORNER_WIDTH, frame.top, frame.right,
					frame.top + ScreenRate, paint);
			canvas.drawRect(frame.left, frame.bottom - CORNER_WIDTH, frame.left
					+ ScreenRate, frame.bottom, paint);
			canvas.drawRect(frame.left, frame.bottom - ScreenRate, frame.left
					+ CORNER_WIDTH, frame.bottom, paint);
			canvas.drawRect(frame.right - ScreenRate, frame.bottom
					- CORNER_WIDTH, frame.right, frame.bottom, paint);
			canvas.drawRect(frame.right - CORNER_WIDTH, frame.bottom
					- ScreenRate, frame.right, frame.bottom, paint);

			// 绘制中间的线,每次刷新界面，中间的线往下移动SPEEN_DISTANCE
			slideTop += SPEEN_DISTANCE;
			// With frame.top 100 and frame.bottom 400 the line steps through 105, 110 and so on,
			// and when it reaches 400 it jumps back to 100.
			if (slideTop >= frame.bottom) {
				slideTop = frame.top;
			}
			// MIDDLE_LINE_WIDTH / 2 is 3, so the line covers slideTop - 3 to slideTop + 3, inset 5
			// px from each side of the frame.
			canvas.drawRect(frame.left + MIDDLE_LINE_PADDING, slideTop
					- MIDDLE_LINE_WIDTH / 2, frame.right - MIDDLE_LINE_PADDING,
					slideTop + MIDDLE_LINE_WIDTH / 2, paint);

			paint.setColor(Color.WHITE);

			paint.setTextSize(TEXT_SIZE * density);
			// Must follow setColor, which resets alpha; 0x40 makes the white text about a quarter
			// opaque.
			paint.setAlpha(0x40);
			paint.setTypeface(Typeface.create("System", Typeface.BOLD));
			String hint = getResources().getString(R.string.scan_text);
			// 把提示文本单独居中
			float middle = (width - hint.length() * TEXT_SIZE * density) / 2;

			// The centering assumes every character is TEXT_SIZE * density wide: a width of 1080,
			// density 3 and a 10-character hint give (1080 - 480) / 2 = 300.
			canvas.drawText(hint, middle, frame.bottom + TEXT_PADDING_TOP
					* density, paint);

			// 只刷新扫描框的内容，其他地方不刷新
			postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top,
					frame.right, frame.bottom);
		}
	}

	/**
	 * Clearing the bitmap sends the next onDraw into the live branch, which restarts the redraw
	 * loop.
	 */
	public void drawViewfinder() {
		resultBitmap = null;
		invalidate();
	}

	/**
	 * Draw a bitmap instead of the live scanning display.
	 *
	 * @param barcode
	 *            An image of the decoded barcode.
	 */
	public void drawResultBitmap(Bitmap barcode) {
		resultBitmap = barcode;
		// No redraw is scheduled while a bitmap is set, so the scan animation stops until
		// drawViewfinder is called.
		invalidate();
	}

}
