package tai.mengzhu.circle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nnaita.micxgg.naln.R;
import com.sun.net.httpserver.HttpServer;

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

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static NoteActivity started(MainActivity main) {
        idle();
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(NoteActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(NoteActivity.class, i).setup().get();
    }

    private static NoteActivity add(MainActivity main) {
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.qib_add).performClick();
        main.findViewById(R.id.qib_add).performClick();
        NoteActivity n = started(main);
        assertNull(shadowOf(main).getNextStartedActivity());
        return n;
    }

    private static String save(NoteActivity n, String title, String content) {
        ((TextView) n.findViewById(R.id.et_title)).setText(title);
        ((TextView) n.findViewById(R.id.content)).setText(content);
        n.findViewById(R.id.topbar_right_btn).performClick();
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static String row(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void notesAreAddedListedNewestFirstAndEdited() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((RadioGroup) main.findViewById(R.id.rg_tabs)).getChildAt(2).performClick();
        idle();
        RecyclerView list = main.findViewById(R.id.fl_note).findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("暂无餐谱记录", ((TextView) list.getChildAt(0)).getText().toString());

        NoteActivity n = add(main);
        assertEquals("请输入标题", save(n, "", "汤"));
        assertEquals("请输入内容", save(n, "早餐", ""));
        assertFalse(n.isFinishing());
        assertTrue(LitePal.order("id").find(NoteModel.class).isEmpty());
        n.findViewById(R.id.addimg).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(n).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        shadowOf(n).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/img/7")));
        idle();
        assertEquals("保存成功", save(n, "早餐", "燕麦粥"));
        assertTrue(n.isFinishing());
        NoteModel first = LitePal.where("title=?", "早餐").findFirst(NoteModel.class);
        assertEquals("燕麦粥", first.content);
        assertEquals("content://media/img/7", first.img);
        assertEquals(LocalDate.now().toString(), first.time);

        save(add(main), "午餐", "米饭");
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("午餐", row(list, 0));
        assertEquals("早餐", row(list, 1));

        list.getChildAt(1).performClick();
        n = started(main);
        assertEquals(first.id, n.getIntent().getLongExtra("id", -1));
        assertEquals("早餐", ((TextView) n.findViewById(R.id.et_title)).getText().toString());
        assertEquals("燕麦粥", ((TextView) n.findViewById(R.id.content)).getText().toString());
        assertEquals("保存成功", save(n, "早餐2", "燕麦粥加蛋"));
        idle();
        List<NoteModel> all = LitePal.order("id").find(NoteModel.class);
        assertEquals(2, all.size());
        assertEquals(first.id, all.get(0).id);
        assertEquals("早餐2", all.get(0).title);
        assertEquals("燕麦粥加蛋", all.get(0).content);
        assertEquals("content://media/img/7", all.get(0).img);
        assertEquals("早餐2", row(list, 1));
    }

    @Test
    public void selectedImageIsDownloadedOnce() throws Exception {
        byte[] body = {1, 2, 3, 4, 5};
        AtomicInteger hits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            hits.incrementAndGet();
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/img/";
            List<String> urls = List.of(base + "a.jpg", base + "b.jpg", base + "c.jpg");
            ImageDetailsActivity.Starter.start(RuntimeEnvironment.getApplication(), 1, urls);
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            ImageDetailsActivity a = Robolectric.buildActivity(ImageDetailsActivity.class, i).setup().get();
            idle();
            RecyclerView pages = a.findViewById(R.id.recycler_image);
            assertEquals(3, pages.getAdapter().getItemCount());
            assertEquals(urls.get(1), ((ImageDetailsAdapter) pages.getAdapter()).getSelectedItem());

            File file = new File(App.getContext().getDownloadPath() + "/b.jpg");
            a.findViewById(R.id.qib_download).performClick();
            await(file::exists);
            await(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
            assertArrayEquals(body, Files.readAllBytes(file.toPath()));
            int requests = hits.get();
            a.findViewById(R.id.qib_download).performClick();
            idle();
            assertEquals("已下载！", ShadowToast.getTextOfLatestToast());
            Thread.sleep(100);
            assertEquals(requests, hits.get());
        } finally {
            server.stop(0);
        }
    }
}
