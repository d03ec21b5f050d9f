/*
 * Robolectric tests that drive MainActivity through its bottom tab group and check what each
 * section shows, then launch every activity the package declares. The tab helper clicks one child
 * of the tab RadioGroup and drains the main looper, so work posted by the click has run before the
 * next assertion. The second test reads the activity list from the package manager, so it follows
 * the manifest rather than a fixed list.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nnaita.micxgg.naln.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tai.mengzhu.circle.activty.ImageDetailsActivity;
import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.fragment.NoteFrament;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Index is the child position inside rg_tabs, counting from 0.
     */
    private static void tab(MainActivity activity, int index) {
        RadioGroup tabs = activity.findViewById(R.id.rg_tabs);
        tabs.getChildAt(index).performClick();
        // Without this drain, visibility changes or fragment commits posted by the click may not
        // have run yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fourSectionsShowTheirRows() {
        // setupActivity takes the activity through create, start, resume and visible, so its views
        // are laid out and getChildAt works.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // With no tab clicked, the calorie section is shown and the second tab's list stays gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.section_cal).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_kll).getVisibility());

        tab(activity, 1);
        RecyclerView kll = activity.findViewById(R.id.recycler_kll);
        assertEquals(View.VISIBLE, kll.getVisibility());
        // The adapter must hold 20 rows, and row 0 must be laid out on screen for getChildAt(0) to
        // return it.
        assertEquals(20, kll.getAdapter().getItemCount());
        assertEquals("馒头", ((TextView) kll.getChildAt(0).findViewById(R.id.tv1)).getText().toString());
        assertEquals("223大卡/100g", ((TextView) kll.getChildAt(0).findViewById(R.id.tv2)).getText().toString());

        tab(activity, 2);
        // The third tab hosts a NoteFrament in fl_note rather than a list of its own.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_note) instanceof NoteFrament);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_note).getVisibility());

        tab(activity, 3);
        RecyclerView images = activity.findViewById(R.id.recycler_img);
        assertEquals(20, images.getAdapter().getItemCount());
        // Clicking the third image row (index 2) should start ImageDetailsActivity with position 2
        // and all 20 URLs under "data".
        images.getChildAt(2).performClick();
        // Robolectric records started intents instead of launching them, so the test reads the
        // intent back from the shadow.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("position", -1));
        assertEquals(20, started.getStringArrayListExtra("data").size());
    }

    @Test
    public void everyActivityOpens() throws Exception {
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Adding an activity to the manifest or removing one changes this count and fails the
        // test.
        assertEquals(8, activities.length);
        for (ActivityInfo info : activities) {
            // Each activity gets a one-element "data" list, because ImageDetailsActivity finishes
            // at once when that list is empty.
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), info.name)
                    .putStringArrayListExtra("data", new java.util.ArrayList<>(java.util.List.of("http://localhost/a.jpg")));
            // asSubclass throws if a declared name is not an Activity subclass.
            Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // The activity name is the failure message, so a crash or null names the screen
            // involved.
            assertNotNull(info.name, activity.getWindow().getDecorView());
        }
    }
}
