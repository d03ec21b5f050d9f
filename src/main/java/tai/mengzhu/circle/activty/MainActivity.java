/*
 * Builds the start screen: initViews fills all four sections at once (a calorie button, a list
 * from KllAdapter, a note fragment and a two-column image grid), and the bottom RadioGroup then
 * only toggles which section is visible. Tapping an image opens ImageDetailsActivity with its
 * position and the full url list. The calorie button opens BodyActivity until body data has been
 * saved, and CalActivity after that.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nnaita.micxgg.naln.R;

import java.util.ArrayList;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.KllAdapter;
import tai.mengzhu.circle.adapter.Tab4Adapter;
import tai.mengzhu.circle.entity.KllModel;
import tai.mengzhu.circle.fragment.NoteFrament;
import tai.mengzhu.circle.util.SpUtils;

/**
 * The start screen: four sections (卡路里, 热量表, 餐谱, 图片) switched by the tabs at the bottom.
 */
public class MainActivity extends AdActivity {
    /**
     * Container ids in the same order as the radio buttons inside rg_tabs; showSection relies on
     * the checked button's child index matching an index here.
     */
    private final int[] sections = {R.id.section_cal, R.id.recycler_kll, R.id.fl_note, R.id.recycler_img};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.btn_calories).setOnClickListener(v -> openCalories());

        RecyclerView kll = findViewById(R.id.recycler_kll);
        kll.setLayoutManager(new LinearLayoutManager(this));
        kll.setAdapter(new KllAdapter());

        getSupportFragmentManager().beginTransaction().add(R.id.fl_note, new NoteFrament()).commit();

        ArrayList<String> urls = new ArrayList<>();
        for (KllModel model : KllModel.getFoodTexts()) urls.add(model.img);
        Tab4Adapter tab4Adapter = new Tab4Adapter();
        // urls is the same list handed to the adapter, so the clicked position indexes straight
        // into it.
        tab4Adapter.setOnItemClickListener((adapter, view, position) -> ImageDetailsActivity.Starter.start(mContext, position, urls));
        RecyclerView images = findViewById(R.id.recycler_img);
        images.setLayoutManager(new GridLayoutManager(this, 2));
        images.setAdapter(tab4Adapter);
        tab4Adapter.setList(urls);

        RadioGroup tabs = findViewById(R.id.rg_tabs);
        tabs.setOnCheckedChangeListener((group, checkedId) -> showSection(group.indexOfChild(group.findViewById(checkedId))));
        showSection(0);
    }

    private void showSection(int index) {
        for (int i = 0; i < sections.length; i++) {
            // An index that matches no entry, such as -1, leaves every section hidden.
            findViewById(sections[i]).setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The first time, the body data is asked for before today's calories are shown.
     */
    private void openCalories() {
        // A missing firstTime key reads as true, so a fresh install goes to BodyActivity with flag
        // 0.
        if (new SpUtils(this, "firstInto").getBoolean("firstTime", true)) {
            startActivity(new Intent(this, BodyActivity.class).putExtra("flag", 0));
        } else {
            startActivity(new Intent(this, CalActivity.class));
        }
    }
}
