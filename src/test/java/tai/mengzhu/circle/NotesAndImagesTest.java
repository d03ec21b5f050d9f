/*
 * Robolectric tests for the note editor, which is opened from MainActivity's third tab, and for
 * ImageDetailsActivity, which fetches images from a local JDK HttpServer. Note tests click through
 * the UI and then query LitePal directly to check ids, dates and image URIs. Robolectric only
 * records the activities an app starts, so helpers take the recorded intent and build the next
 * activity from it by hand. Images and downloaded files arrive asynchronously, so those tests poll
 * with await, which sleeps and drains the main looper until a condition holds.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nnaita.micxgg.naln.R;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.activty.ImageDetailsActivity;
import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.activty.NoteActivity;
import tai.mengzhu.circle.adapter.ImageDetailsAdapter;
import tai.mengzhu.circle.entity.NoteModel;

@RunWith(RobolectricTestRunner.class)
public class NotesAndImagesTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The condition is tested before each sleep, and the loop runs at most 500 times at 10 ms
     * each, about 5 seconds in all. The final assertTrue fails the test if the condition never
     * became true.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Draining the looper each round lets results posted back to the main thread reach the
            // views being polled.
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The activity is built from the recorded intent so that extras such as the note id reach it,
     * just as a real launch would pass them.
     */
    private static NoteActivity started(MainActivity main) {
        idle();
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(NoteActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(NoteActivity.class, i).setup().get();
    }

    /**
     * Earlier recorded starts are cleared so that the next intent comes from this click.
     */
    private static NoteActivity add(MainActivity main) {
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.qib_add).performClick();
        // The add button is pressed twice on purpose: the assertNull below requires that only one
        // editor was started.
        main.findViewById(R.id.qib_add).performClick();
        NoteActivity n = started(main);
        assertNull(shadowOf(main).getNextStartedActivity());
        return n;
    }

    /**
     * Returns the latest toast so callers can check both the success message and each validation
     * message.
     */
    private static String save(NoteActivity n, String title, String content) {
        ((TextView) n.findViewById(R.id.et_title)).setText(title);
        ((TextView) n.findViewById(R.id.content)).setText(content);
        n.findViewById(R.id.topbar_right_btn).performClick();
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Reads a laid-out child, so row i must be on screen and not only held by the adapter.
     */
    private static String row(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString();
    }

    /**
     * The third tab (index 2) shows the note fragment, and its list is looked up inside fl_note.
     */
    private static RecyclerView notes(MainActivity main) {
        ((RadioGroup) main.findViewById(R.id.rg_tabs)).getChildAt(2).performClick();
        idle();
        return main.findViewById(R.id.fl_note).findViewById(R.id.list);
    }

    @Test
    public void notesAreAddedWithAnImageListedAndEdited() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = notes(main);
        // With no notes the list holds a single placeholder row whose root view is itself a
        // TextView.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("暂无餐谱记录", ((TextView) list.getChildAt(0)).getText().toString());

        NoteActivity n = add(main);
        n.findViewById(R.id.addimg).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(n).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        shadowOf(n).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/img/7")));
        idle();
        assertEquals("保存成功", save(n, "早餐", "燕麦粥"));
        assertTrue(n.isFinishing());
        // The saved row keeps the picked URI and today's date; LocalDate.toString gives the
        // yyyy-MM-dd form.
        NoteModel first = LitePal.where("title=?", "早餐").findFirst(NoteModel.class);
        assertEquals("content://media/img/7", first.img);
        assertEquals(LocalDate.now().toString(), first.time);
        // The same list object from before the edit is checked here, so MainActivity must refresh
        // its list when the editor returns.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("早餐", row(list, 0));

        list.getChildAt(0).performClick();
        // Clicking a row opens the editor with the note's id extra, and the editor loads the
        // stored content by that id.
        n = started(main);
        assertEquals(first.id, n.getIntent().getLongExtra("id", -1));
        assertEquals("燕麦粥", ((TextView) n.findViewById(R.id.content)).getText().toString());
        assertEquals("保存成功", save(n, "早餐2", "燕麦粥加蛋"));
        idle();
        // The edit must update the existing row, keeping its id and its image, rather than insert
        // a second note.
        NoteModel edited = LitePal.order("id").find(NoteModel.class).get(0);
        assertEquals(first.id, edited.id);
        assertEquals("燕麦粥加蛋", edited.content);
        assertEquals("content://media/img/7", edited.img);
        assertEquals("早餐2", row(list, 0));
    }

    @Test
    public void emptyFieldsAreRefusedNewestIsFirstAndEditsKeepTheDate() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = notes(main);
        NoteActivity n = add(main);
        // An empty title is refused first, then an empty content, each with its own toast; the
        // editor stays open and no row is stored.
        assertEquals("请输入标题", save(n, "", "汤"));
        assertEquals("请输入内容", save(n, "早餐", ""));
        assertFalse(n.isFinishing());
        assertTrue(LitePal.order("id").find(NoteModel.class).isEmpty());

        // A note is saved directly with a past date; the one added through the UI afterwards must
        // be listed above it.
        NoteModel old = new NoteModel();
        old.title = "旧";
        old.content = "粥";
        old.time = "2020-01-01";
        old.save();
        save(add(main), "午餐", "米饭");
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("午餐", row(list, 0));
        assertEquals("旧", row(list, 1));

        list.getChildAt(1).performClick();
        assertEquals("保存成功", save(started(main), "旧2", "粥"));
        // Saving an edit keeps the original 2020-01-01 date rather than resetting it to today.
        assertEquals("2020-01-01", LitePal.where("id=?", old.id + "").findFirst(NoteModel.class).time);
    }

    private static HttpServer serve(int status, byte[] body, AtomicInteger hits) throws Exception {
        // Port 0 lets the system pick a free port, which callers read back from getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same status and body, and each request bumps the hit counter that
        // the tests use to detect repeat downloads.
        server.createContext("/", x -> {
            hits.incrementAndGet();
            // With an empty body the length is 0, which the JDK server takes as chunked encoding;
            // closing the exchange then ends the response.
            x.sendResponseHeaders(status, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        server.start();
        return server;
    }

    private static ImageDetailsActivity open(int position, List<String> urls) {
        // Started from the application context, so the recorded intent is read from the
        // application's shadow.
        ImageDetailsActivity.Starter.start(RuntimeEnvironment.getApplication(), position, urls);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ImageDetailsActivity.class, i).setup().get();
    }

    @Test
    public void selectedImageIsDownloadedOnce() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4×2 PNG gives the decoded bitmap a known 2:1 aspect ratio for the size check below.
        Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] body = png.toByteArray();
        AtomicInteger hits = new AtomicInteger();
        HttpServer server = serve(200, body, hits);
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/img/";
            List<String> urls = List.of(base + "a.jpg", base + "b.jpg", base + "c.jpg");
            ImageDetailsActivity a = open(1, urls);
            idle();
            RecyclerView pages = a.findViewById(R.id.recycler_image);
            assertEquals(3, pages.getAdapter().getItemCount());
            // Position 1 selects the second URL.
            assertEquals(urls.get(1), ((ImageDetailsAdapter) pages.getAdapter()).getSelectedItem());
            ImageView large = a.findViewById(R.id.iv_image);
            await(() -> large.getDrawable() != null);
            int width = a.getResources().getDisplayMetrics().widthPixels;
            // The large image is scaled to the screen width and keeps its ratio, so its height is
            // half the width; for example, 480 px wide gives 240.
            assertEquals(width / 2, ((BitmapDrawable) large.getDrawable()).getBitmap().getHeight());

            // The file name is the last path segment of the selected URL, b.jpg, inside the app's
            // download directory.
            File file = new File(App.getContext().getDownloadPath() + "/b.jpg");
            a.findViewById(R.id.qib_download).performClick();
            await(file::exists);
            await(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
            assertArrayEquals(body, Files.readAllBytes(file.toPath()));
            // The hit count is taken after the first download; a second press must report 已下载！
            // without sending any new request.
            int requests = hits.get();
            a.findViewById(R.id.qib_download).performClick();
            idle();
            assertEquals("已下载！", ShadowToast.getTextOfLatestToast());
            // The short wait gives a stray background request time to reach the server before the
            // count is compared.
            Thread.sleep(100);
            assertEquals(requests, hits.get());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aFailingUrlSavesNothingAndNoUrlsCloseThePage() throws Exception {
        HttpServer server = serve(404, new byte[0], new AtomicInteger());
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/img/gone.jpg";
            ImageDetailsActivity a = open(0, List.of(url));
            a.findViewById(R.id.qib_download).performClick();
            // Pressing download shows a loading dialog at once, and the dialog is dismissed once
            // the 404 comes back.
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            await(() -> !loading.isShowing());
            assertFalse(new File(App.getContext().getDownloadPath() + "/gone.jpg").exists());
            assertFalse("下载成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.stop(0);
        }
        // An empty URL list makes the page finish as soon as it is set up.
        assertTrue(open(0, List.of()).isFinishing());
    }
}
