/*
 * Drives CalActivity and YourCaloriesActivity together under Robolectric to check the calorie bar
 * chart and the display-mode switch. open first seeds food and motion records dated today, three
 * days back and ten days back. It then starts CalActivity, clicks the body-index button, captures
 * the intent started for a result, builds YourCaloriesActivity from that intent and waits for
 * chart data. The cal and launched fields keep the caller and its request, so a test can hand the
 * second activity's result back and check the caller's text.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.nnaita.micxgg.naln.R;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tai.mengzhu.circle.activty.CalActivity;
import tai.mengzhu.circle.activty.YourCaloriesActivity;
import tai.mengzhu.circle.entity.RecordModel;

@RunWith(RobolectricTestRunner.class)
public class YourCaloriesTest {
    /**
     * Set by open; the second test reads tv_display on it and delivers the result to it.
     */
    private CalActivity cal;
    /**
     * The request intent, which receiveResult needs to match the result to CalActivity's request.
     */
    private Intent launched;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void record(String flag, int daysAgo, int calories) {
        RecordModel r = new RecordModel();
        r.setFlag(flag);
        r.setType(flag.equals("food") ? "lunch" : "motion");
        r.setCalories(calories);
        r.setTime(LocalDate.now().minusDays(daysAgo).toString());
        r.save();
    }

    /**
     * Collects the y value of every entry in entry order, which the assertions read as day order
     * with the oldest first.
     */
    private static float[] ys(BarData data, int set) {
        BarDataSet s = data.getDataSetByIndex(set);
        float[] y = new float[s.getEntryCount()];
        for (int i = 0; i < y.length; i++) y[i] = s.getEntryForIndex(i).getY();
        return y;
    }

    private YourCaloriesActivity open() throws InterruptedException {
        record("food", 0, 300);
        record("food", 0, 200);
        record("motion", 0, 120);
        record("food", 3, 400);
        record("motion", 3, 50);
        record("food", 10, 999);
        record("motion", 10, 77);
        cal = Robolectric.setupActivity(CalActivity.class);
        idle();
        cal.findViewById(R.id.btn_body_index).performClick();
        // Returns null if nothing was started for a result, and .intent then throws.
        launched = shadowOf(cal).getNextStartedActivityForResult().intent;
        assertEquals(YourCaloriesActivity.class.getName(), launched.getComponent().getClassName());
        YourCaloriesActivity a = Robolectric.buildActivity(YourCaloriesActivity.class, launched).setup().get();
        BarChart chart = a.findViewById(R.id.bar_chart);
        // open returns only after this wait sees chart data, because the tests read that data
        // straight away.
        NotesAndImagesTest.await(() -> chart.getData() != null);
        return a;
    }

    @Test
    public void chartShowsDailyFoodAndMotionSumsOfTheLastSevenDays() throws Exception {
        BarData data = ((BarChart) open().findViewById(R.id.bar_chart)).getData();
        assertEquals(2, data.getDataSetCount());
        assertEquals("今日摄入", data.getDataSetByIndex(0).getLabel());
        assertEquals("运动消耗", data.getDataSetByIndex(1).getLabel());
        // Entry i is the day 6 - i days back, so today's 300 + 200 = 500 lands at index 6 and the
        // three-day-old 400 lands at index 3. The ten-day-old records fall outside the seven days.
        assertArrayEquals(new float[]{0, 0, 0, 400, 0, 0, 500}, ys(data, 0), 0);
        assertArrayEquals(new float[]{0, 0, 0, 50, 0, 0, 120}, ys(data, 1), 0);
    }

    @Test
    public void dayTabsReplaceValuesInPlaceAndDisplayModeIsSavedAndReturned() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("BodyIndex", Context.MODE_PRIVATE)
                .edit().putString("Display", "减重瘦身").commit();
        YourCaloriesActivity a = open();
        BarChart chart = a.findViewById(R.id.bar_chart);
        BarData data = chart.getData();
        BarDataSet food = data.getDataSetByIndex(0);
        ((SegmentTabLayout) a.findViewById(R.id.stl_days)).getChildAt(1).performClick();
        // The second day tab is expected to grow the same food set to 14 entries, so the wait
        // watches that instance.
        NotesAndImagesTest.await(() -> food.getEntryCount() == 14);
        // The chart keeps the same data and set objects; only the values inside them are replaced.
        assertSame(data, chart.getData());
        assertSame(food, chart.getData().getDataSetByIndex(0));
        float[] f = new float[14], m = new float[14];
        // With 14 days the index is 13 - daysAgo, so today sits at 13, three days back at 10, and
        // ten days back at 3.
        f[3] = 999; m[3] = 77; f[10] = 400; m[10] = 50; f[13] = 500; m[13] = 120;
        assertArrayEquals(f, ys(data, 0), 0);
        assertArrayEquals(m, ys(data, 1), 0);

        TextView shown = cal.findViewById(R.id.tv_display);
        assertEquals("减重瘦身", shown.getText().toString());
        SegmentTabLayout display = a.findViewById(R.id.stl_display);
        // The stored 减重瘦身 selects tab 1, and clicking tab 0 must save 维持塑形 in its place.
        assertEquals(1, display.getCurrentTab());
        display.getChildAt(0).performClick();
        assertEquals(0, display.getCurrentTab());
        assertEquals("维持塑形", RuntimeEnvironment.getApplication().getSharedPreferences("BodyIndex", Context.MODE_PRIVATE)
                .getString("Display", null));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("display", result.getStringExtra("flag"));
        // Hands the captured result to CalActivity as the answer to the launched request; idle
        // then lets its update run.
        shadowOf(cal).receiveResult(launched, Activity.RESULT_OK, result);
        idle();
        assertEquals("维持塑形", shown.getText().toString());
    }
}
