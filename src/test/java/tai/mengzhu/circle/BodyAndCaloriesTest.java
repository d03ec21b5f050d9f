/*
 * Robolectric tests that drive the body-data and calorie screens end to end: they click views,
 * move the main looper forward, read SharedPreferences and LitePal rows, and check the numbers
 * shown. Helpers find views inside the latest dialog, press its 确定 button, drag rulers with
 * synthetic touches and sample pixels of the intake ring. Records are written straight to the
 * database to set up each screen, and BodyCalculator and BodyIndexModel are checked directly
 * against worked values.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.*;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.nnaita.micxgg.naln.R;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import tai.mengzhu.circle.activty.*;
import tai.mengzhu.circle.entity.*;
import tai.mengzhu.circle.util.BodyCalculator;
import tai.mengzhu.circle.view.RulerView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BodyAndCaloriesTest {
    /**
     * The same pattern RecordDialog uses, so these rows count as today's.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

    private static void idle() {
        // Moves the main looper forward one second so that posted work, such as dialog and result
        // handling, runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    /**
     * A depth-first search that returns the first matching view in child order.
     */
    private static View find(View v, Predicate<View> p) {
        if (p.test(v)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), p);
            if (f != null) return f;
        }
        return null;
    }

    private static View inDialog(Predicate<View> p) {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), p);
    }

    private static void sure() {
        // Presses the view whose text is 确定 in the newest dialog, and fails with a
        // NullPointerException when there is none.
        inDialog(v -> v instanceof TextView && "确定".contentEquals(((TextView) v).getText())).performClick();
        idle();
    }

    private static void drag(View v, float dx) {
        // Down at x=600, a move by dx one second later, and the lift two seconds after that at the
        // same x; a negative dx drags left.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 600, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 600 + dx, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 600 + dx, 10, 0));
        idle();
    }

    // Robolectric lays views out but never draws them: play the display's frames by hand.
    private static void frames(View v) {
        // 60 frames of 16ms each, about one second of display time, each drawn into an offscreen
        // bitmap.
        Canvas c = new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            v.draw(c);
        }
    }

    private static void backKey(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /**
     * A record with no weight, named as type plus kcal, e.g. breakfast300.
     */
    private static void record(String flag, String type, int kcal, String time) {
        RecordModel r = new RecordModel();
        r.setFlag(flag);
        r.setType(type);
        r.setName(type + kcal);
        r.setCalories(kcal);
        r.setTime(time);
        r.save();
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    private static String row(Activity a, int id, int pos, int tv) {
        // pos counts laid-out children, and row 0 is the section header.
        return ((TextView) list(a, id).getChildAt(pos).findViewById(tv)).getText().toString();
    }

    private static int ringPixel(Activity a, boolean top) {
        View v = a.findViewById(R.id.heat_quantity_progress);
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // s is 4dp in pixels; the top sample sits 3s right of centre and s+1 below the top edge,
        // and the bottom sample sits at centre, s+1 above the bottom edge.
        int s = Math.round(4 * a.getResources().getDisplayMetrics().density);
        return top ? b.getPixel(b.getWidth() / 2 + 3 * s, s + 1) : b.getPixel(b.getWidth() / 2, b.getHeight() - s - 1);
    }

    private static Intent result(String flag, String type) {
        return new Intent().putExtra("flag", flag).putExtra("type", type);
    }

    @Test
    public void firstLaunchGoesThroughBodyDataThenStraightToCalories() {
        // A fresh install has no firstInto prefs, so the calorie button must open BodyActivity
        // with flag 0.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main, R.id.btn_calories);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(BodyActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, started.getIntExtra("flag", -1));

        BodyActivity body = Robolectric.buildActivity(BodyActivity.class, started).setup().get();
        // Leaving with back on the default inputs marks the first visit done, stores DayKcal 1433
        // and forwards to CalActivity.
        backKey(body);
        assertFalse(prefs("firstInto").getBoolean("firstTime", true));
        assertEquals(1433, prefs("BodyIndex").getInt("DayKcal", 0));
        assertEquals(CalActivity.class.getName(), shadowOf(body).getNextStartedActivity().getComponent().getClassName());
        assertTrue(body.isFinishing());

        click(main, R.id.btn_calories);
        assertEquals(CalActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bodyInputsChangeIndicesAndCalShowsTheSavedOnes() {
        CalActivity cal = Robolectric.setupActivity(CalActivity.class);
        click(cal, R.id.btn_journey_begin);
        Intent req = shadowOf(cal).getNextStartedActivityForResult().intent;
        BodyActivity body = Robolectric.buildActivity(BodyActivity.class, req).setup().get();
        idle();
        // The defaults trace to a man of 18, 160 cm and 50 kg: BMI 50/1.6² = 19.5, fat 1.2×19.5 +
        // 0.23×18 − 10.8 − 5.4 = 11.3, and basal 500 + 1000 − 90 + 5 = 1415.
        assertEquals("11.3%", text(body, R.id.tv_body_fat_ratio));
        assertEquals("1415千卡", text(body, R.id.tv_basal_metabolism));

        // Switching to woman takes 166 kcal off (−161 instead of +5) and drops the −10.8, giving
        // 1249 and 22.1%.
        click(body, R.id.qtv_woman);
        assertTrue(body.findViewById(R.id.qtv_woman).isSelected());
        assertFalse(body.findViewById(R.id.qtv_man).isSelected());
        assertEquals("22.1%", text(body, R.id.tv_body_fat_ratio));
        assertEquals("1249千卡", text(body, R.id.tv_basal_metabolism));

        // Picker value 29 shows as age 30; the twelve extra years add about 2.8% fat and take 60
        // kcal off.
        click(body, R.id.tv_age);
        ((NumberPicker) inDialog(v -> v instanceof NumberPicker)).setValue(29);
        sure();
        assertEquals("30", text(body, R.id.tv_age));
        assertEquals("24.9%", text(body, R.id.tv_body_fat_ratio));
        assertEquals("1189千卡", text(body, R.id.tv_basal_metabolism));

        float dp = body.getResources().getDisplayMetrics().density;
        // Dragging this ruler left raises the value by 1 cm per 100dp, so 1001dp takes 160 cm to
        // 170 cm: BMI 50/1.7² = 17.3, and basal 500 + 1062.5 − 150 − 161 = 1251.5, which rounds to
        // 1252.
        drag(body.findViewById(R.id.ruler_height), -100 * 10 * dp - dp);
        assertEquals("170.0", text(body, R.id.tv_height_num));
        assertEquals("17.3", text(body, R.id.tv_bmi));
        assertEquals("1252千卡", text(body, R.id.tv_basal_metabolism));

        click(body, R.id.tv_height);
        View ruler = inDialog(v -> v.getId() == R.id.ruler_view);
        frames(ruler);
        // The dialog ruler needs drawn frames before and after the drag; 120dp to the left is one
        // cm, so 170 becomes 171 and BMI becomes 50/1.71² = 17.1.
        drag(ruler, -120 * dp);
        frames(ruler);
        sure();
        assertEquals("171.0cm", text(body, R.id.tv_height));
        assertEquals("17.1", text(body, R.id.tv_bmi));

        click(body, R.id.rb_coefficient16);
        // Checking rb_coefficient16 and then leaving by qib_back returns RESULT_OK with flag
        // bodyindex and writes the inputs to BodyIndex.
        click(body, R.id.qib_back);
        assertEquals(Activity.RESULT_OK, shadowOf(body).getResultCode());
        Intent data = shadowOf(body).getResultIntent();
        assertEquals("bodyindex", data.getStringExtra("flag"));
        SharedPreferences sp = prefs("BodyIndex");
        assertEquals(0, sp.getInt("Sex", 1));
        assertEquals(30, sp.getInt("Age", 0));
        assertEquals(171f, sp.getFloat("Height", 0), 0.001);
        assertEquals(1722, sp.getInt("DayKcal", 0));

        // Passing that result back makes CalActivity reread BMI and daily intake.
        shadowOf(cal).receiveResult(req, Activity.RESULT_OK, data);
        idle();
        assertEquals("17.1", text(cal, R.id.tv_bmi));
        assertEquals("1722千卡", text(cal, R.id.tv_intake));
    }

    @Test
    public void touchDuringARulerFlingStopsItWhereItIs() {
        // Frames come only as the clock moves, so the fling can be caught half way.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        BodyActivity body = Robolectric.setupActivity(BodyActivity.class);
        click(body, R.id.tv_height);
        RulerView ruler = (RulerView) inDialog(v -> v.getId() == R.id.ruler_view);
        frames(ruler);
        float w = ruler.getWidth(), before = ruler.getCurrentScale();
        // A swipe across 0.6 of the width in 40ms ends with speed, so the ruler keeps moving after
        // the lift.
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w * .8f, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, w * .5f, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_MOVE, w * .2f, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, w * .2f, 10, 0));
        Canvas c = new Canvas(Bitmap.createBitmap(ruler.getWidth(), ruler.getHeight(), Bitmap.Config.ARGB_8888));
        ruler.draw(c);
        float dragged = ruler.getCurrentScale();
        // Six frames later, the fling has carried the value further.
        for (int i = 0; i < 6; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        ruler.draw(c);
        float flying = ruler.getCurrentScale();
        assertTrue(before < dragged && dragged < flying);
        // A new touch holds the value exactly where the fling was.
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_DOWN, w * .5f, 10, 0));
        ruler.draw(c);
        assertEquals(flying, ruler.getCurrentScale(), 0f);
        // One value unit is 120dp; the drag goes on from where the fling was stopped.
        float unit = 120 * body.getResources().getDisplayMetrics().density;
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 80, MotionEvent.ACTION_MOVE, w * .5f - unit, 10, 0));
        frames(ruler);
        float held = ruler.getCurrentScale();
        // The one-unit drag added exactly one to the held value, not to where the fling would have
        // ended.
        assertEquals(flying + 1, held, 0.01f);
        sure();
        assertEquals(held + "cm", text(body, R.id.tv_height));
    }

    @Test
    public void calShowsTodaysRecordsAndDeletesRows() {
        // An ideal weight of 61.25 kg is shown doubled, in 斤 (half-kilogram units), as 122.5斤.
        prefs("BodyIndex").edit().putFloat("WeightIdeal", 61.25f).commit();
        record("food", "breakfast", 300, TODAY);
        record("food", "lunch", 200, TODAY);
        // An old-dated breakfast that must not count toward today.
        record("food", "breakfast", 999, "2020-01-01");
        record("motion", "motion", 150, TODAY);
        CalActivity cal = Robolectric.setupActivity(CalActivity.class);
        idle();
        assertEquals("19.5", text(cal, R.id.tv_bmi));
        assertEquals("122.5斤", text(cal, R.id.tv_ideal_weight));
        assertEquals("2033千卡", text(cal, R.id.tv_intake));
        // Today's intake sums only today's food, 300 + 200 = 500; the 2020 breakfast and the 150
        // kcal motion are left out.
        assertEquals("500千卡", text(cal, R.id.tv_today_ingestion));
        int[] ids = {R.id.recycler_breakfast, R.id.recycler_lunch, R.id.recycler_dinner, R.id.recycler_snacks, R.id.recycler_motion};
        // Each list holds a header row plus today's records: one breakfast, one lunch, none for
        // dinner or snacks, and one motion.
        int[] rows = {2, 2, 1, 1, 2};
        for (int i = 0; i < ids.length; i++) assertEquals(rows[i], list(cal, ids[i]).getAdapter().getItemCount());
        assertEquals("早餐", row(cal, R.id.recycler_breakfast, 0, R.id.tv_item1));
        assertEquals("300千卡", row(cal, R.id.recycler_breakfast, 1, R.id.tv_item3));
        // Motion calories are shown with a decimal, food calories without.
        assertEquals("150.0千卡", row(cal, R.id.recycler_motion, 1, R.id.tv_item3));

        // Row 1's delete control asks for confirmation; after 确定, the 300 kcal row is gone from
        // both the database and the list.
        list(cal, R.id.recycler_breakfast).getChildAt(1).findViewById(R.id.qtv_item).performClick();
        sure();
        assertTrue(LitePal.where("calories=?", "300").find(RecordModel.class).isEmpty());
        assertEquals(1, list(cal, R.id.recycler_breakfast).getAdapter().getItemCount());
        assertEquals("200千卡", text(cal, R.id.tv_today_ingestion));

        // Written straight to the database with no refresh.
        record("food", "snacks", 50, TODAY);
        list(cal, R.id.recycler_motion).getChildAt(1).findViewById(R.id.qtv_item).performClick();
        sure();
        assertTrue(LitePal.where("flag=?", "motion").find(RecordModel.class).isEmpty());
        assertEquals(1, list(cal, R.id.recycler_motion).getAdapter().getItemCount());
        // Intake stays at 200: removing a motion row leaves the food total as it was, without
        // counting the snack written above.
        assertEquals("200千卡", text(cal, R.id.tv_today_ingestion));
    }

    @Test
    public void addButtonsLaunchEditorAndResultsRefreshListsIntakeAndRing() {
        CalActivity cal = Robolectric.setupActivity(CalActivity.class);
        idle();
        int primary = cal.getColor(R.color.colorPrimary);
        // With nothing eaten, the ring's top sample is not the primary colour.
        assertNotEquals(primary, ringPixel(cal, true));

        // A meal list's header add button opens CaloriesActivity for a result, carrying the flag
        // food and the meal type.
        list(cal, R.id.recycler_breakfast).getChildAt(0).findViewById(R.id.qib_item).performClick();
        idle();
        Intent req = shadowOf(cal).getNextStartedActivityForResult().intent;
        assertEquals(CaloriesActivity.class.getName(), req.getComponent().getClassName());
        assertEquals("food", req.getStringExtra("flag"));
        assertEquals("breakfast", req.getStringExtra("type"));
        record("food", "breakfast", 400, TODAY);
        shadowOf(cal).receiveResult(req, Activity.RESULT_OK, result("food", "breakfast"));
        idle();
        assertEquals(2, list(cal, R.id.recycler_breakfast).getAdapter().getItemCount());
        assertEquals("400千卡", text(cal, R.id.tv_today_ingestion));
        // 400 kcal draws an arc from the top that covers the top sample but not the bottom one.
        assertEquals(primary, ringPixel(cal, true));
        assertNotEquals(primary, ringPixel(cal, false));

        list(cal, R.id.recycler_lunch).getChildAt(0).findViewById(R.id.qib_item).performClick();
        idle();
        req = shadowOf(cal).getNextStartedActivityForResult().intent;
        assertEquals("lunch", req.getStringExtra("type"));
        // Lunch requests also carry the meal title.
        assertEquals("午餐", req.getStringExtra("title"));
        record("motion", "motion", 120, TODAY);
        // A result flagged motion reloads the motion list, even though lunch was tapped.
        shadowOf(cal).receiveResult(req, Activity.RESULT_OK, result("motion", null));
        idle();
        assertEquals(2, list(cal, R.id.recycler_motion).getAdapter().getItemCount());

        prefs("BodyIndex").edit().putString("Display", "减重瘦身").commit();
        list(cal, R.id.recycler_motion).getChildAt(0).findViewById(R.id.qib_item).performClick();
        idle();
        // A result flagged display rereads the Display pref into tv_display.
        shadowOf(cal).receiveResult(shadowOf(cal).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result("display", null));
        idle();
        assertEquals("减重瘦身", text(cal, R.id.tv_display));
    }

    @Test
    public void bodyCalculatorFollowsPublishedFormulas() {
        // 65 / 1.7² = 22.49, which rounds to 22.5.
        assertEquals(22.5f, BodyCalculator.calcBmi(1.7f, 65f), 0.001);
        // 1.2×22.5 + 0.23×30 − 10.8 − 5.4 = 17.7; without the −10.8 for men, the result is 28.5.
        assertEquals(17.7f, BodyCalculator.calcBodyFatRatio(22.5f, 30, 1), 0.001);
        assertEquals(28.5f, BodyCalculator.calcBodyFatRatio(22.5f, 30, 0), 0.001);
        // 10×65 + 6.25×170 − 5×30 = 1562.5; adding 5 gives 1567.5, which rounds to 1568, and
        // subtracting 161 gives 1401.5, which rounds to 1402.
        assertEquals(1568, BodyCalculator.calcBasalMetabolism(170f, 65f, 30, 1));
        assertEquals(1402, BodyCalculator.calcBasalMetabolism(170f, 65f, 30, 0));
    }

    private static int dayKcal(int sex, int age, float weight, float ideal) {
        BodyIndexModel m = new BodyIndexModel();
        m.setSex(sex);
        m.setAge(age);
        m.setWeight(weight);
        m.setWeightIdeal(ideal);
        // Computes from the values set above; getDayKcal then returns the result.
        m.calcDayKcal();
        return m.getDayKcal();
    }

    @Test
    public void dayKcalBySexAgeBandAndIdealWeight() {
        // Ages 17, 18 and 30 fall in different bands (1831, 1733 and 1751 for men), while ages 18
        // and 29 share one band.
        assertEquals(1831, dayKcal(1, 17, 50, 50));
        assertEquals(1733, dayKcal(1, 18, 50, 50));
        assertEquals(1733, dayKcal(1, 29, 50, 50));
        assertEquals(1751, dayKcal(1, 30, 50, 50));
        assertEquals(1627, dayKcal(0, 17, 50, 50));
        assertEquals(1477, dayKcal(0, 29, 50, 50));
        assertEquals(1517, dayKcal(0, 30, 50, 50));
        // At the same age and sex, a weight of 60 against an ideal of 50 lowers the figure to
        // 1616, and an ideal of 70 raises it to 2216.
        assertEquals(1616, dayKcal(1, 18, 60, 50));
        assertEquals(2216, dayKcal(1, 18, 60, 70));
    }
}
