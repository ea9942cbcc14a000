/*
 * Draws a line chart on a view: axes, horizontal grid lines with labels on the left, tick labels
 * along the bottom, and up to four series. A setter (setDatas, setDatas2 or setDatas3) stores the
 * labels, the series and the value that maps to the top grid line, then schedules a redraw.
 * onMeasure must run before onDraw, because it computes the plot area and creates the paints that
 * every drawing method uses. getPoints turns each series into pixel points inside that area.
 * value1 and value2 are drawn as straight polylines with ring markers, and value3 and value4 as
 * smooth curves.
 */
package cn.talvitro.res.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ChartView extends View {
	// 数字之英文的画笔
	private Paint mTextPaint;
	// 首先得有实心点
	private Paint mCirclePaint;
	/**
	 * Plot area size, set in onMeasure: the view size minus the left and right offsets for width,
	 * and the top and bottom offsets for height.
	 */
	private float mNeedDrawWidth;
	private float mNeedDrawHeight;
	// 折线画笔
	private Paint mBrokenLinePaint;
	/**
	 * Series drawn as polylines with markers (value1, value2) or as curves (value3, value4); a
	 * null or empty array is skipped in onDraw.
	 */
	private int[] value1;
	private int[] value2;
	private int[] value3;
	private int[] value4;
	/**
	 * Marker ring radius in pixels.
	 */
	private float radius = 5;
	// 折线开始往右偏移量
	private float mBrokenLineLeft = 50;
	// 折线开始到顶部的偏移量
	private float mBrokenLineTop = 40;
	// 折线结束到底部的偏移量
	private float mBrokenLineBottom = 40;
	// 折线结束到右边的偏移量
	private float mBrokenLineRight = 20;
	// 边框线画笔
	private Paint mBorderLinePaint;
	private int mViewHeight;
	private int mViewWidth;
	// 默认最大y的值
	private int maxValue = 0;
	// 纵轴文字
	private String[] valueTextV;
	// 横轴文字
	private String[] valueTextH;

	public ChartView(Context context) {
		super(context);
	}

	public ChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The size is cached here, and the plot area and paints are rebuilt on each measure pass
		// before any draw uses them.
		mViewHeight = getMeasuredHeight();
		mViewWidth = getMeasuredWidth();
		initNeedDrawWidthAndHeight();
		initPaint();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 边框
		DrawBorderLineAndText(canvas);
		// 折线
		if (value1 != null && value1.length > 0) {
			// The polyline is drawn before the markers so that each marker covers its vertex.
			DrawBrokenLine(canvas, value1, Color.BLUE);
			// 折线的结点实心园
			DrawLineCircle(canvas, value1, Color.BLUE);
		}
		if (value2 != null && value2.length > 0) {
			DrawBrokenLine(canvas, value2, Color.RED);
			// 折线的结点实心园
			DrawLineCircle(canvas, value2, Color.RED);
		}
		// Curves get no markers.
		if (value3 != null && value3.length > 0)
			drawCurveLine(canvas, value3, Color.BLUE);
		if (value4 != null && value4.length > 0)
			drawCurveLine(canvas, value4, Color.RED);
	}

	// 画折线结点实心园
	private void DrawLineCircle(Canvas canvas, int[] values, int color) {
		Point[] points = getPoints(values, mNeedDrawHeight, mNeedDrawWidth, maxValue, mBrokenLineLeft,
				mBrokenLineTop);
		for (int i = 0; i < points.length; i++) {
			Point p = points[i];
			// The white fill goes first and the coloured ring on top of it, so the line beneath
			// each marker is hidden and only the ring shows. Stroke width 3 stays on the paint,
			// because initPaint does not reset it.
			mCirclePaint.setColor(Color.WHITE);
			mCirclePaint.setStyle(Style.FILL);
			// 画一个白色实心园
			canvas.drawCircle(p.x, p.y, radius, mCirclePaint);
			mCirclePaint.setColor(color);
			mCirclePaint.setStyle(Style.STROKE);
			mCirclePaint.setStrokeWidth(3);
			// 画一个空心园
			canvas.drawCircle(p.x, p.y, radius, mCirclePaint);
		}
	}

	private void DrawBrokenLine(Canvas canvas, int[] values, int color) {
		// 折线
		Path path = new Path();
		// Stroke width is set on every call because this paint is shared with drawCurveLine.
		mBrokenLinePaint.setColor(color);
		mBrokenLinePaint.setStrokeWidth(2);
		Point[] points = getPoints(values, mNeedDrawHeight, mNeedDrawWidth, maxValue, mBrokenLineLeft,
				mBrokenLineTop);
		for (int i = 0; i < points.length; i++) {
			Point p = points[i];
			if (i == 0) {
				path.moveTo(p.x, p.y);
			} else {
				path.lineTo(p.x, p.y);
			}
		}
		canvas.drawPath(path, mBrokenLinePaint);

	}

	private void drawCurveLine(Canvas canvas, int[] values, int color) {
		// 曲线
		Path path = new Path();
		mBrokenLinePaint.setColor(color);
		mBrokenLinePaint.setStrokeWidth(2);
		Point[] points = getPoints(values, mNeedDrawHeight, mNeedDrawWidth, maxValue, mBrokenLineLeft,
				mBrokenLineTop);
		for (int i = 0; i < points.length; i++) {
			Point p = points[i];
			// The last point has no next point, since the previous iteration already ended its
			// segment there. A single-point series therefore leaves the path empty and draws
			// nothing.
			if (i == points.length - 1) {
				// 判断如果是最后一个点,
				// 就不用操作了
				continue;
			}
			// 参考点1
			Point c1 = null;
			// 参考点2
			Point c2 = null;
			// 点1的Y坐标取当前点的Y坐标,点2的Y坐标取下一个点的Y坐标,
			// 两个参考点的X坐标都取两点的中间值
			Point next = points[i + 1];
			// Both control points sit halfway across (integer division). c1 is level with p and c2
			// is level with next, so each segment leaves and enters its points horizontally and
			// its y stays between the two end values. Example: p (50,190) and next (150,100) give
			// c1 (100,190) and c2 (100,100).
			int cx = (p.x + next.x) / 2;
			c1 = new Point();
			c2 = new Point();
			c1.y = p.y;
			c1.x = cx;
			c2.y = next.y;
			c2.x = cx;
			// The path is moved only once; each later cubicTo continues from the previous
			// segment's end.
			if (i == 0) {
				path.moveTo(p.x, p.y);
			}
			path.cubicTo(c1.x, c1.y, c2.x, c2.y, next.x, next.y);
		}
		canvas.drawPath(path, mBrokenLinePaint);

	}

	private void DrawBorderLineAndText(Canvas canvas) {
		// The Y axis runs from 10 px above the top grid line down to the X axis. The X axis runs
		// to the full view width, past the right offset.
		mBorderLinePaint.setColor(Color.BLACK);
		// 画默认的Y轴,起点为顶部偏移量向上再偏移10,终点为底部的偏移量
		canvas.drawLine(mBrokenLineLeft, mBrokenLineTop - 10,
				mBrokenLineLeft, mViewHeight - mBrokenLineBottom, mBorderLinePaint);
		// 画默认的X轴,起始坐标固定为左边偏移量,和底部的偏移量,终点只需要改变X坐标即可
		canvas.drawLine(mBrokenLineLeft, mViewHeight - mBrokenLineBottom, mViewWidth, mViewHeight - mBrokenLineBottom,
				mBorderLinePaint);
		// 画Y轴文字和横线
		mBorderLinePaint.setTextAlign(Align.RIGHT);
		// Align.RIGHT set above stays in force for the bottom labels as well.
		mBorderLinePaint.setColor(Color.GRAY);
		if (valueTextV != null) {
			// Labels are spread over length-1 gaps, with index 0 on the top grid line and the last
			// on the X axis; for example, 6 labels over 300 px give a 60 px step. Each label is
			// right-aligned 12 px left of the axis, with its baseline on its line.
			float stepYValue = mNeedDrawHeight / (valueTextV.length - 1);
			for (int i = 0; i < valueTextV.length; i++) {
				float y = i * stepYValue;
				canvas.drawLine(mBrokenLineLeft, y + mBrokenLineTop, mViewWidth - mBrokenLineRight, y + mBrokenLineTop,
						mBorderLinePaint);
				canvas.drawText(valueTextV[i], mBrokenLineLeft - 12, y + mBrokenLineTop, mBorderLinePaint);

			}
		}
		// 画横轴文字
		if (valueTextH != null) {
			// This divides by the label count rather than count-1, matching stepX in getPoints.
			// Tick i therefore lines up with point i when both arrays have the same length.
			float stepH = mNeedDrawWidth / valueTextH.length;
			for (int i = 0; i < valueTextH.length; i++) {
				float x = i * stepH;
				canvas.drawLine(mBrokenLineLeft + x, mViewHeight - mBrokenLineBottom, mBrokenLineLeft + x,
						mViewHeight - mBrokenLineBottom - 10, mBorderLinePaint);
				// 测量
				Rect bounds = new Rect();
				mBorderLinePaint.getTextBounds(valueTextH[i], 0, valueTextH[i].length(), bounds);
				// With RIGHT alignment, adding half the text width centres the label on its tick;
				// the baseline sits 26 px below the X axis.
				canvas.drawText(valueTextH[i], x + mBrokenLineLeft + bounds.width() / 2,
						mViewHeight - mBrokenLineBottom + 26, mBorderLinePaint);
			}

		}
	}

	private void initPaint() {

		// Each paint is created only once, and text size 20 is set only at creation. Anti-alias,
		// stroke style and black are reapplied on every measure.
		if (mTextPaint == null)
			mTextPaint = new Paint();

		initPaint(mTextPaint);
		if (mBorderLinePaint == null) {
			mBorderLinePaint = new Paint();
			mBorderLinePaint.setTextSize(20);
		}
		initPaint(mBorderLinePaint);
		if (mBrokenLinePaint == null)
			mBrokenLinePaint = new Paint();
		initPaint(mBrokenLinePaint);
		if (mCirclePaint == null)
			mCirclePaint = new Paint();
		initPaint(mCirclePaint);
	}

	private void initPaint(Paint paint) {
		paint.setAntiAlias(true);
		paint.setStyle(Style.STROKE);
		paint.setColor(Color.BLACK);
	}

	private void initNeedDrawWidthAndHeight() {
		// 需要绘制的的区域的宽度
		mNeedDrawWidth = mViewWidth - mBrokenLineLeft - mBrokenLineRight;
		// 需要绘制的的区域的高度,去掉顶部和底部的偏移量
		mNeedDrawHeight = mViewHeight - mBrokenLineTop - mBrokenLineBottom;
	}

	// 获取点的坐标
	public Point[] getPoints(int[] values, float height, float width, int max, float x, float y) {
		// 总共的份数
		float pointCount = values.length;
		// 点的集合
		Point[] points = new Point[values.length];
		// 每一份的X宽度
		float stepX = width / pointCount;
		for (int i = 0; i < values.length; i++) {
			float value = values[i];
			// 点的Y坐标
			int valueHeight = (int) (height + y - (float) (value / ((double) max / height)));
			// Points sit at the left offset plus i*stepX. With 4 values over 400 px they land at
			// 50, 150, 250 and 350, so the last point stops one step short of the area's right
			// edge.
			int valueX = (int) (i * stepX + x);
			points[i] = new Point(valueX, valueHeight);
		}
		return points;
	}

	// 根据最大值计算纵轴刻度(每格5000)
	public void setDatas(int max, String[] valueTextH, int[] value1) {
		// yV is max divided by 5000, rounded up and at least 1, and maxValue becomes yV*5000, so
		// the labels read in thousands. Example: max 12000 gives yV 3, labels 15,12,9,6,3,0 and
		// maxValue 15000. Max 22000 gives yV 5, labels 25 down to 0 in steps of 5, and maxValue
		// 25000.
		int yV = max / 5000;
		if (max % 5000 != 0) {
			yV++;
		}
		if (yV == 0) {
			yV = 1;
		}
		// One to three steps of 5000 always get six labels, stepping by 1, 2 or 3. Above that
		// there are yV+1 labels stepping by 5.
		if (yV <= 1) {
			valueTextV = new String[6];
			for (int i = 5; i >= 0; i--) {
				valueTextV[5 - i] = String.valueOf(i * 1);
			}
		} else if (yV <= 2) {
			valueTextV = new String[6];
			for (int i = 5; i >= 0; i--) {
				valueTextV[5 - i] = String.valueOf(i * 2);
			}
		} else if (yV <= 3) {
			valueTextV = new String[6];
			for (int i = 5; i >= 0; i--) {
				valueTextV[5 - i] = String.valueOf(i * 3);
			}
		} else {
			valueTextV = new String[yV + 1];
			for (int i = yV; i >= 0; i--) {
				valueTextV[yV - i] = String.valueOf(i * 5);
			}
		}
		// Only the fields set here change. value2, value3 and value4 keep whatever earlier setters
		// stored and are still drawn.
		this.valueTextH = valueTextH;
		this.value1 = value1;
		this.maxValue = yV * 5000;
		// postInvalidate queues the redraw, so these setters may be called off the UI thread.
		postInvalidate();
	}

	// 根据最大值计算纵轴刻度(每格300)
	public void setDatas2(int max, String[] valueTextH, int[] value1, int[] value2) {
		// Same scheme with steps of 300 and four labels for one or two steps, so the labels read
		// in hundreds. Example: max 1000 gives yV 4, labels 12,9,6,3,0 and maxValue 1200.
		int yV = max / 300;
		if (max % 300 != 0) {
			yV++;
		}
		if (yV == 0) {
			yV = 1;
		}
		if (yV <= 1) {
			valueTextV = new String[4];
			for (int i = 3; i >= 0; i--) {
				valueTextV[3 - i] = String.valueOf(i * 1);
			}
		} else if (yV <= 2) {
			valueTextV = new String[4];
			for (int i = 3; i >= 0; i--) {
				valueTextV[3 - i] = String.valueOf(i * 2);
			}
		} else {
			valueTextV = new String[yV + 1];
			for (int i = yV; i >= 0; i--) {
				valueTextV[yV - i] = String.valueOf(i * 3);
			}
		}
		this.valueTextH = valueTextH;
		this.value1 = value1;
		this.value2 = value2;
		this.maxValue = yV * 300;
		postInvalidate();
	}

	/**
	 * Uses a fixed 0 to 100 scale with maxValue 10000, so a value of 5000 lands on the 50 line;
	 * value1 and value2 are left as they were.
	 */
	public void setDatas3(String[] valueTextH, int[] value3, int[] value4) {
		valueTextV = new String[6];
		valueTextV[0] = "100";
		valueTextV[1] = "80";
		valueTextV[2] = "60";
		valueTextV[3] = "40";
		valueTextV[4] = "20";
		valueTextV[5] = "0";
		this.valueTextH = valueTextH;
		this.value3 = value3;
		this.value4 = value4;
		this.maxValue = 100 * 100;
		postInvalidate();
	}
}
