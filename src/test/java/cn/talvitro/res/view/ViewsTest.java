/*
 * Robolectric tests for the chart, the dialog and small custom views. The chart tests lay a
 * ChartView out at 400 x 240 through draw and read back what it painted through RecordingCanvas,
 * so the label, height and path checks rest on the chart's layout and on which Canvas calls it
 * makes. The dialog test checks the text setters against the layout's defaults, and the order of
 * dismissing and running a listener.
 */
package cn.talvitro.res.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.text.SpannableString;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.talvitro.res.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Records what the chart draws: its texts, the heights of its nodes and its paths. */
    private static class RecordingCanvas extends Canvas {
        /**
         * Every drawText string in call order: the axis labels from top to bottom first, then the
         * day names.
         */
        final List<String> texts = new ArrayList<>();
        /**
         * Only the centre y of each circle is kept, so these are node heights in view pixels.
         */
        final List<Float> nodeHeights = new ArrayList<>();
        /**
         * Counts drawPath calls, not the segments inside each Path.
         */
        int paths;

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
        }

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            nodeHeights.add(cy);
        }

        @Override
        public void drawPath(Path path, Paint paint) {
            paths++;
        }
    }

    private static final int EXACTLY_400 = MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY);

    /** Measures a 400 x 240 chart (plot area 330 x 160 from y 40) and draws it. */
    private static RecordingCanvas draw(ChartView chart) {
        // Layout gives the bounds the plot area is derived from; draw alone would see a view of
        // zero size.
        chart.measure(EXACTLY_400, MeasureSpec.makeMeasureSpec(240, MeasureSpec.EXACTLY));
        chart.layout(0, 0, 400, 240);
        RecordingCanvas canvas = new RecordingCanvas();
        chart.draw(canvas);
        return canvas;
    }

    private String labels(ChartView chart) {
        List<String> texts = draw(chart).texts;
        // Drops the last two texts, which are the day names of the two-day inputs, leaving only
        // the axis labels.
        return String.join(",", texts.subList(0, texts.size() - 2));
    }

    @Test
    public void chartLabelsAndScaleFollowTheirSteps() {
        String[] days = {"一", "二"};
        ChartView chart = new ChartView(context);
        chart.setDatas(0, days, new int[]{0});
        // A maximum of 0 still gives a full six-label scale instead of a flat axis.
        assertEquals("5,4,3,2,1,0", labels(chart));
        chart.setDatas(10000, days, new int[]{0});
        // 10000 reads as 10 in steps of 2, but 10001 pushes the top to 15 in steps of 3, so the
        // top rounds up to a multiple of five steps.
        assertEquals("10,8,6,4,2,0", labels(chart));
        chart.setDatas(10001, days, new int[]{0});
        assertEquals("15,12,9,6,3,0", labels(chart));
        // The datum 25000 is above the given maximum 20001 and sets the top at 25, so the largest
        // value also decides the scale.
        chart.setDatas(20001, days, new int[]{25000, 0});
        RecordingCanvas canvas = draw(chart);
        assertEquals(Arrays.asList("25", "20", "15", "10", "5", "0", "一", "二"), canvas.texts);
        // The top of the scale sits on the top line, 0 on the axis; each node is drawn twice.
        assertEquals(Arrays.asList(40f, 40f, 200f, 200f), canvas.nodeHeights);

        // setDatas2 uses four labels: 300 fits three steps exactly, 600 gives steps of 2, and 601
        // with a datum of 900 tops out at 9.
        chart.setDatas2(300, days, new int[]{300}, new int[]{0});
        assertEquals("3,2,1,0", labels(chart));
        chart.setDatas2(600, days, new int[]{300}, new int[]{0});
        assertEquals("6,4,2,0", labels(chart));
        chart.setDatas2(601, days, new int[]{900}, new int[]{0});
        canvas = draw(chart);
        assertEquals(Arrays.asList("9", "6", "3", "0", "一", "二"), canvas.texts);
        // 900 lands on the top line at 40 and 0 on the axis at 200, which is 160 px below.
        assertEquals(Arrays.asList(40f, 40f, 200f, 200f), canvas.nodeHeights);
        assertEquals(2, canvas.paths);

        ChartView curves = new ChartView(context);
        // setDatas3 shows a fixed scale from 100 to 0 whatever the values, with two paths and no
        // node circles.
        curves.setDatas3(days, new int[]{5000, 10000}, new int[]{0, 2000});
        canvas = draw(curves);
        assertEquals("100,80,60,40,20,0,一,二", String.join(",", canvas.texts));
        assertEquals(2, canvas.paths);
        assertTrue(canvas.nodeHeights.isEmpty());
    }

    @Test
    public void pointsSpreadOverTheWidthAndScaleToTheHeight() {
        // The three values sit 100 px apart at x 50, 150 and 250; y runs from 240 for 0 to 40 for
        // 100, 2 px per unit.
        Point[] points = new ChartView(context).getPoints(new int[]{0, 50, 100}, 200, 300, 100, 50, 40);
        assertEquals(Arrays.asList(new Point(50, 240), new Point(150, 140), new Point(250, 40)), Arrays.asList(points));
    }

    @Test
    public void commonDialogShowsItsTextsAndEachButtonDismissesThenRunsItsListener() {
        // The dialog is built on a started Activity so that show() has a window to attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonDialog dialog = new CommonDialog(activity);
        TextView title = dialog.findViewById(R.id.tv_dialog_title);
        TextView message = dialog.findViewById(R.id.tv_dialog_message);
        Button cancel = dialog.findViewById(R.id.btn_dialog_cancel);
        Button define = dialog.findViewById(R.id.btn_dialog_define);
        String layoutTitle = title.getText().toString();
        // An empty title keeps the layout's title and a null define text keeps the button's
        // default; the second setMessage appends instead of replacing.
        dialog.setTitle("");
        dialog.setMessage("确认删除？");
        dialog.setMessage(new SpannableString("不可恢复"));
        dialog.setCancelText("否");
        dialog.setDefineText(null);
        assertEquals(layoutTitle, title.getText().toString());
        assertEquals("确认删除？不可恢复", message.getText().toString());
        assertEquals("否", cancel.getText().toString());
        assertEquals("确定", define.getText().toString());
        dialog.setTitle("删除");
        assertEquals("删除", title.getText().toString());
        dialog.setCancelVisibility(View.GONE);
        dialog.setDefineVisibility(View.INVISIBLE);
        assertEquals(View.GONE, cancel.getVisibility());
        assertEquals(View.INVISIBLE, define.getVisibility());

        List<String> clicks = new ArrayList<>();
        // Each listener records isShowing as it runs; false in both entries shows the button
        // dismisses before calling it.
        dialog.setOnCancelClick(v -> clicks.add("cancel " + dialog.isShowing()));
        dialog.setOnDefineClick(v -> clicks.add("define " + dialog.isShowing()));
        dialog.show();
        cancel.performClick();
        dialog.show();
        define.performClick();
        assertEquals("[cancel false, define false]", clicks.toString());

        // Even with no listener set, the define button still dismisses.
        CommonDialog plain = new CommonDialog(activity);
        plain.show();
        plain.findViewById(R.id.btn_dialog_define).performClick();
        assertFalse(plain.isShowing());
    }

    @Test
    public void smallViewsMeasureAndShowAsMeant() {
        GtVidoView video = new GtVidoView(context);
        video.measure(EXACTLY_400, MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        assertEquals("400x100", video.getMeasuredWidth() + "x" + video.getMeasuredHeight());

        MyGridView grid = new MyGridView(context);
        grid.setNumColumns(2);
        grid.setAdapter(new ArrayAdapter<String>(context, 0, new String[]{"a", "b", "c", "d", "e"}) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                TextView cell = new TextView(getContext());
                cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 50));
                return cell;
            }
        });
        // Under an UNSPECIFIED height the grid measures every row: five cells in two columns make
        // three rows of 50 px, 150 in all.
        grid.measure(EXACTLY_400, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(150, grid.getMeasuredHeight());

        MyProgressBar bar = new MyProgressBar(context);
        // A plain MyProgressBar is determinate, keeps the progress it is given, has a minimum
        // height of 20 and its own progress drawable.
        bar.setProgress(40);
        assertFalse(bar.isIndeterminate());
        assertEquals(40, bar.getProgress());
        assertEquals(20, bar.getMinimumHeight());
        assertNotNull(bar.getProgressDrawable());
    }
}
