/*
 * Robolectric tests for calorie records: CalActivity's meal and motion lists, the CaloriesActivity
 * category picker, CaloriesSearchActivity with paging and adding, and the static
 * CaloriesRepository API used on its own. Dialog helpers walk the latest dialog's view tree in
 * layout order to find EditTexts, Buttons and TextViews, so tests rely on the order of fields in
 * each dialog and on the confirm button being the first Button. Robolectric does not pass results
 * between activities it builds, so feedBack hands each child's result to its parent by hand.
 * Stored records are checked in LitePal by their type column.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static tai.mengzhu.circle.util.CaloriesRepository.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.nnaita.micxgg.naln.R;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.activty.*;
import tai.mengzhu.circle.adapter.CaloriesAdapter;
import tai.mengzhu.circle.entity.CaloriesModel;
import tai.mengzhu.circle.entity.RecordModel;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first pre-order walk that includes v itself, so views come out in layout order; fill
     * and fields depend on that order.
     */
    private static <T extends View> List<T> all(View v, Class<T> c, List<T> out) {
        if (c.isInstance(v)) out.add(c.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), c, out);
        return out;
    }

    /**
     * Fails unless the newest dialog is still showing, and returns its decor view as the root for
     * searches.
     */
    private static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d.getWindow().getDecorView();
    }

    private static List<String> fields() {
        List<String> out = new ArrayList<>();
        for (EditText e : all(dialog(), EditText.class, new ArrayList<>())) out.add(e.getText().toString());
        return out;
    }

    // fills the latest dialog's fields, then presses 确定
    private static void fill(String... values) {
        List<EditText> edits = all(dialog(), EditText.class, new ArrayList<>());
        for (int i = 0; i < values.length; i++) edits.get(i).setText(values[i]);
        all(dialog(), Button.class, new ArrayList<>()).get(0).performClick();
        idle();
    }

    /**
     * Button extends TextView, so this matches buttons, menu entries and messages alike; the first
     * exact match is clicked, and fail reports the text when nothing matches.
     */
    private static void tap(String text) {
        for (TextView t : all(dialog(), TextView.class, new ArrayList<>()))
            if (t.getText().toString().equals(text)) { t.performClick(); idle(); return; }
        fail(text);
    }

    private static String text(RecyclerView rv, int row, int id) {
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * An id of 0 clicks the whole row instead of a view inside it.
     */
    private static void click(RecyclerView rv, int row, int id) {
        View v = rv.getChildAt(row);
        (id == 0 ? v : v.findViewById(id)).performClick();
        idle();
    }

    private static List<RecordModel> records(String type) {
        return LitePal.where("type=?", type).find(RecordModel.class);
    }

    /**
     * Presses the add button on the first row of the chosen CalActivity list, then builds the
     * CaloriesActivity from the for-result intent that click recorded.
     */
    private static CaloriesActivity fromCal(CalActivity cal, int list) {
        click(cal.findViewById(list), 0, R.id.qib_item);
        return open(shadowOf(cal).getNextStartedActivityForResult().intent);
    }

    private static CaloriesActivity open(Intent in) {
        CaloriesActivity a = Robolectric.buildActivity(CaloriesActivity.class, in).setup().get();
        idle();
        return a;
    }

    private static void feedBack(Activity from, Activity to) {
        // The intent the child was started with lets Robolectric find the matching request code,
        // and the child's result intent becomes the returned data.
        shadowOf(from).receiveResult(to.getIntent(), Activity.RESULT_OK, shadowOf(to).getResultIntent());
        idle();
    }

    private static void assertResult(Activity a, String flag, String type) {
        Intent r = shadowOf(a).getResultIntent();
        // The code, flag and type are compared as one list, so a failure shows all three together.
        assertEquals(List.of(Activity.RESULT_OK, flag, type), List.of(shadowOf(a).getResultCode(), r.getStringExtra("flag"), r.getStringExtra("type")));
    }

    @Test
    // a phone-sized screen: the dinner list starts on it, its rows run below it
    @Config(qualifiers = "w360dp-h640dp")
    public void lunchRecordReachesCalActivity() {
        CalActivity cal = Robolectric.setupActivity(CalActivity.class);
        idle();
        // Each meal list tags its picker intent with its own type, here "breakfast".
        click(cal.findViewById(R.id.recycler_breakfast), 0, R.id.qib_item);
        assertEquals("breakfast", shadowOf(cal).getNextStartedActivityForResult().intent.getStringExtra("type"));
        CaloriesActivity a = fromCal(cal, R.id.recycler_lunch);
        RecyclerView cats = a.findViewById(R.id.recycler_category), list = a.findViewById(R.id.recycler_calories);
        assertEquals(2, cats.getAdapter().getItemCount());
        // On open there are two categories; the second one's label is drawn in #8C8CF4, and its 20
        // items are listed.
        assertEquals(Color.parseColor("#8C8CF4"), ((TextView) cats.getChildAt(1).findViewById(R.id.tv_item)).getCurrentTextColor());
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("223千卡/100克", text(list, 0, R.id.tv_item2));
        click(list, 0, R.id.qib_item);
        // 150 g of an item at 223 kcal per 100 g is 223 × 150 / 100 = 334.5, which is stored as
        // 335 with today's date.
        fill("150");
        assertEquals("记录成功", ShadowToast.getTextOfLatestToast());
        RecordModel r = records("lunch").get(0);
        assertEquals(List.of("food", "馒头", 335, "150克", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date())), List.of(r.getFlag(), r.getName(), r.getCalories(), r.getWeight(), r.getTime()));
        assertResult(a, "food", "lunch");
        TextView intake = cal.findViewById(R.id.tv_today_ingestion);
        // The day's intake stays at 0 until the result is fed back; after that the lunch list
        // holds its first row plus the new record, and the intake shows 335.
        assertEquals("0千卡", intake.getText().toString());
        feedBack(cal, a);
        RecyclerView lunch = cal.findViewById(R.id.recycler_lunch);
        assertEquals(2, lunch.getAdapter().getItemCount());
        assertEquals("335千卡", text(lunch, 1, R.id.tv_item3));
        assertEquals("335千卡", intake.getText().toString());
        // dinner stands low on the page: its row must be laid out, not only held by the adapter
        a = fromCal(cal, R.id.recycler_dinner);
        click(a.findViewById(R.id.recycler_calories), 0, R.id.qib_item);
        fill("100");
        feedBack(cal, a);
        RecyclerView dinner = cal.findViewById(R.id.recycler_dinner);
        // getChildCount counts laid-out views, so 2 means both dinner rows were drawn on the small
        // screen.
        assertEquals(2, dinner.getChildCount());
        // 100 g at 223 kcal per 100 g records 223.
        assertEquals(List.of("馒头", "100克", "223千卡"), List.of(text(dinner, 1, R.id.tv_item1), text(dinner, 1, R.id.tv_item2), text(dinner, 1, R.id.tv_item3)));
    }

    @Test
    public void motionRecordCountsMinutesNotIntake() {
        CalActivity cal = Robolectric.setupActivity(CalActivity.class);
        idle();
        CaloriesActivity a = fromCal(cal, R.id.recycler_motion);
        RecyclerView cats = a.findViewById(R.id.recycler_category), list = a.findViewById(R.id.recycler_calories);
        assertEquals("常见运动", ((TextView) cats.getChildAt(1).findViewById(R.id.tv_item)).getText().toString());
        // The motion picker's second category is the common motions, and its second item is 站着.
        assertEquals("站着", text(list, 1, R.id.tv_item1));
        click(list, 1, R.id.qib_item);
        // An empty duration is refused with a toast and nothing is stored; the second fill enters
        // 45 minutes into the same dialog, which is still showing.
        fill("");
        assertEquals("请输入时长", ShadowToast.getTextOfLatestToast());
        assertTrue(records("motion").isEmpty());
        fill("45");
        RecordModel r = records("motion").get(0);
        assertEquals(List.of("motion", 83, "45分钟"), List.of(r.getFlag(), r.getCalories(), r.getWeight()));
        feedBack(cal, a);
        RecyclerView motion = cal.findViewById(R.id.recycler_motion);
        // The motion list shows the calories with one decimal place, and the intake total below
        // stays at 0 because motion does not add to it.
        assertEquals("83.0千卡", text(motion, 1, R.id.tv_item3));
        assertEquals("0千卡", ((TextView) cal.findViewById(R.id.tv_today_ingestion)).getText().toString());
    }

    @Test
    public void ownFoodsAreAddedEditedAndDeleted() {
        // Opens the picker directly for food records at lunch, without going through CalActivity.
        CaloriesActivity a = open(CaloriesActivity.Launcher.createIntent(RuntimeEnvironment.getApplication(), "food", "lunch", "午餐"));
        RecyclerView cats = a.findViewById(R.id.recycler_category), list = a.findViewById(R.id.recycler_calories);
        // The first category holds the user's own foods; when it is empty it shows only the add
        // row.
        click(cats, 0, 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("添加食物", text(list, 0, R.id.tv_item));
        click(list, 0, R.id.qib_add);
        // Fields run name, calories, weight; a blank calorie field is refused, and the second fill
        // retries in the same dialog.
        fill("燕麦", "", "100");
        assertEquals("请输入热量", ShadowToast.getTextOfLatestToast());
        fill("燕麦", "389", "100");
        assertEquals("389千卡/100克", text(list, 1, R.id.tv_item2));
        assertEquals("燕麦", getFoods(OWN).get(0).getName());
        // Switching to the common foods and back checks that the new food is reloaded from the
        // repository, not only kept in the adapter.
        click(cats, 1, 0);
        assertEquals(20, list.getAdapter().getItemCount());
        click(cats, 0, 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("燕麦", text(list, 1, R.id.tv_item1));

        // A long press opens a menu; 修改 reopens the form filled with the stored name, calories and
        // weight.
        list.getChildAt(1).performLongClick();
        tap("修改");
        assertEquals(List.of("燕麦", "389", "100"), fields());
        fill("燕麦片", "380");
        assertEquals("燕麦片", text(list, 1, R.id.tv_item1));
        // The edit replaces the existing entry, so there is still one own food, and its content
        // text is rebuilt from the new calories.
        assertEquals(List.of("燕麦片", "380千卡/100克", 1), List.of(getFoods(OWN).get(0).getName(), getFoods(OWN).get(0).getContent(), getFoods(OWN).size()));

        list.getChildAt(1).performLongClick();
        // Deleting takes three taps: the menu entry, a confirmation naming the food, then 确定.
        tap("删除");
        tap("确定删除燕麦片？");
        tap("确定");
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(getFoods(OWN).isEmpty());

        click(cats, 1, 0);
        // A long press on a common food must open no new dialog, so the newest dialog stays the
        // same object.
        Dialog last = ShadowDialog.getLatestDialog();
        list.getChildAt(0).performLongClick();
        idle();
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    private static void enter(CaloriesSearchActivity s, String keyword) {
        EditText et = s.findViewById(R.id.et_search);
        et.setText(keyword);
        // Enter is sent as a down and an up event on the search field, and that key press is what
        // starts the search.
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    private static void pullUp(CaloriesSearchActivity s) {
        View p = s.findViewById(R.id.pull_layout);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Builds a 10 ms drag at x 50 from y 200 up to y 40 followed by release, that is an upward
        // pull on pull_layout.
        for (int i = 0; i < 3; i++) p.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 50, i == 0 ? 200 : 40, 0));
        idle();
    }

    @Test
    public void searchPagesAddsAndRecordsMotions() {
        CaloriesActivity a = open(CaloriesActivity.Launcher.createIntent(RuntimeEnvironment.getApplication(), "motion", "motion", "运动"));
        a.findViewById(R.id.fl_search).performClick();
        idle();
        Intent in = shadowOf(a).getNextStartedActivityForResult().intent;
        // The picker opens search for the same flag and type and asks it to show its add button.
        assertEquals(List.of("motion", "motion", true), List.of(in.getStringExtra("flag"), in.getStringExtra("type"), in.getBooleanExtra("ShowAdd", false)));
        CaloriesSearchActivity s = Robolectric.buildActivity(CaloriesSearchActivity.class, in).setup().get();
        idle();
        RecyclerView rv = s.findViewById(R.id.recycler_search);
        CaloriesAdapter adapter = (CaloriesAdapter) rv.getAdapter();
        enter(s, "球");
        // Searching 球 finds 5 motions, with 保龄球 second.
        assertEquals(5, adapter.getItemCount());
        assertEquals("保龄球", adapter.getItem(1).getName());

        enter(s, "");
        // An empty keyword lists everything, one page of 10 at a time.
        assertEquals(10, adapter.getItemCount());
        rv.scrollBy(0, 100000);
        idle();
        pullUp(s);
        // Right after the pull the count is unchanged; the next page is appended only once the
        // looper advances, here by 500 ms, giving 20.
        assertEquals(10, adapter.getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(20, adapter.getItemCount());
        assertEquals("深蹲（高强度）", adapter.getItem(19).getName());

        assertEquals("添加运动", ((TextView) s.findViewById(R.id.tv_add)).getText().toString());
        s.findViewById(R.id.qib_add).performClick();
        idle();
        fill("跳绳", "600", "60");
        // The new motion is listed first, which makes 21 rows, and it is stored with the motions
        // only, leaving the own foods empty.
        assertEquals(21, adapter.getItemCount());
        assertEquals("跳绳", text(rv, 0, R.id.tv_item1));
        assertEquals("600千卡/60分钟", getMotions(OWN).get(0).getContent());
        assertTrue(getFoods(OWN).isEmpty());

        click(rv, 0, R.id.qib_item);
        // 25 minutes of a 600 kcal per 60 minute motion gives 600 × 25 / 60 = 250.
        fill("25");
        assertEquals("记录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(250, records("motion").get(0).getCalories());
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        // Search returns RESULT_OK to the picker, which then sets its own result carrying the
        // motion flag and type.
        feedBack(a, s);
        assertResult(a, "motion", "motion");
    }

    private static List<String> names(List<CaloriesModel> models) {
        List<String> out = new ArrayList<>();
        for (CaloriesModel m : models) out.add(m.getName());
        return out;
    }

    @Test
    public void repositoryPagesAndKeepsOwnEntriesApart() {
        // Each kind lists OWN first, followed by its common category.
        assertEquals(List.of(OWN, "常见食物"), getCategories("food"));
        assertEquals(List.of(OWN, "常见运动"), getCategories("motion"));
        for (int i = 0; i < 3; i++) saveFood(newModel("", "米糕" + i, "200", "100", OWN, "克"));
        CaloriesModel run = saveMotion(newModel("", "米跑", "500", "60", OWN, "分钟"));
        // Own entries come before common ones, so 3 own foods plus 20 common foods page as 10, 10,
        // 3, then an empty page 3.
        assertEquals("米糕0", searchFood("", 0).get(0).getName());
        assertEquals(List.of(10, 10, 3, 0), List.of(searchFood("", 0).size(), searchFood("", 1).size(),
                searchFood("", 2).size(), searchFood("", 3).size()));
        // A keyword search also lists own matches first, followed by matching common foods in
        // their stored order.
        assertEquals(List.of("米糕0", "米糕1", "米糕2", "鲜玉米", "大米", "玉米面"), names(searchFood("米", 0)));
        assertEquals(List.of("米跑"), names(searchMotion("米", 0)));

        CaloriesModel edit = getFoods(OWN).get(1);
        edit.setName("米糕X");
        // saving a fetched model updates it in place; deleting the first by id then leaves the
        // edited entry and 米糕2.
        saveFood(edit);
        deleteFood(getFoods(OWN).get(0).getId());
        assertEquals(List.of("米糕X", "米糕2"), names(getFoods(OWN)));
        assertEquals(List.of("米跑"), names(getMotions(OWN)));
        deleteMotion(run.getId());
        assertTrue(getMotions(OWN).isEmpty());
        // Deleting the only own motion leaves the own foods and both common lists of 20 untouched.
        assertEquals(2, getFoods(OWN).size());
        assertEquals(20, getFoods("常见食物").size());
        assertEquals(20, getMotions("常见运动").size());
    }
}
