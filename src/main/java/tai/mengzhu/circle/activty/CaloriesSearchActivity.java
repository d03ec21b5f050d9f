/*
 * Shows a paged, searchable list of calorie entries for either food or motion, picked by the
 * "flag" intent extra, and lets the user add new entries. initViews reads the extras, builds the
 * adapter, and wires the top bar, add button, pull-to-load and search box, then loads the first
 * page. loadData is the one path that fetches from CaloriesRepository. It shares keyword and
 * pageIndex with the search box, the pull listener and onViewReady. Views are read through a
 * per-activity id cache.
 */
package tai.mengzhu.circle.activty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nnaita.micxgg.naln.R;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tai.mengzhu.circle.util.CaloriesRepository;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.CaloriesAdapter;
import tai.mengzhu.circle.entity.CaloriesModel;
import tai.mengzhu.circle.entity.RefreshFoodEvent;
import tai.mengzhu.circle.entity.RefreshMotionEvent;
import tai.mengzhu.circle.view.AddFoodDialog;
import tai.mengzhu.circle.view.AddMotionDialog;
import tai.mengzhu.circle.view.RecordDialog;

@SuppressLint("All")
public final class CaloriesSearchActivity extends AdActivity {

    /**
     * Holds only the intent factory and has no instance state.
     */
    public static final Companion Companion = new Companion();

    private CaloriesAdapter mAdapter;
    /**
     * True only when the launching intent sets ShowAdd. In that case each row gets a record
     * button.
     */
    private boolean showAddButton;
    /**
     * These defaults apply when the intent lacks the extras. Any flag other than "food" is handled
     * as motion by every branch below.
     */
    private String keyword = "", flag = "food", searchLabel = "食物"
            , type = "breakfast";
    /**
     * The next page to fetch. loadData reads it and then increments it, so 0 means the next load
     * replaces the list instead of appending.
     */
    private int pageIndex;
    private HashMap<Integer, View> _$_findViewCache;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_calories_search;
    }

    @Override
    protected void initViews() {
        String flagExtra = getIntent().getStringExtra("flag");
        flag = flagExtra == null ? flag : flagExtra;
        searchLabel = flag.equals("food") ? "食物" : "运动";
        showAddButton = getIntent().getBooleanExtra("ShowAdd", showAddButton);
        String typeExtra = getIntent()
                .getStringExtra("type");
        type = typeExtra == null ? type : typeExtra;

        ((QMUITopBarLayout) _$_findCachedViewById(R.id.topbar)).setTitle("搜索" + searchLabel);
        ((QMUITopBarLayout) _$_findCachedViewById(R.id.topbar)).addLeftBackImageButton().setOnClickListener(v ->{
            finish();
        });

        // With ShowAdd, rows use the add layout, and a tap on qib_item opens RecordDialog for that
        // row's model with the current flag and meal type. A successful record sets RESULT_OK, so
        // the caller receives it when this screen finishes.
        if (showAddButton) {
            mAdapter = new CaloriesAdapter(R.layout.item_calories_add);
            mAdapter.addChildClickViewIds(R.id.qib_item);
            mAdapter.setOnItemChildClickListener((adapter, view, position) ->
                    new RecordDialog(mContext, flag, type, mAdapter.getItem(position), data -> {
                        setResult(RESULT_OK);
                        Toast toast = Toast
                                .makeText(this, "记录成功", Toast.LENGTH_SHORT);
                        toast.show();
                    }).show());
        } else {
            mAdapter = new CaloriesAdapter();
        }


        ((RecyclerView) _$_findCachedViewById(R.id.recycler_search)).setLayoutManager(new LinearLayoutManager(mContext));
        ((RecyclerView) _$_findCachedViewById(R.id.recycler_search)).setAdapter(mAdapter);

        // Loads page 0 with the empty keyword, which leaves pageIndex at 1.
        loadData();

        ((TextView) _$_findCachedViewById(R.id.tv_add)).setText("添加" + searchLabel);

        // An entry from either dialog goes to the top of the list, which scrolls so it is visible.
        // It is then announced on the EventBus with the refresh event that matches the flag, for
        // any subscriber.
        _$_findCachedViewById(R.id.qib_add).setOnClickListener(v -> {
            if (flag.equals("food")) {
                new AddFoodDialog(mContext, model -> {
                    mAdapter.addData(0, model);
                    ((RecyclerView) _$_findCachedViewById(R.id.recycler_search)).scrollToPosition(0);
                    EventBus.getDefault().post(new RefreshFoodEvent());
                }).show();
            } else {
                new AddMotionDialog(mContext, model -> {
                    mAdapter.addData(0, model);
                    ((RecyclerView) _$_findCachedViewById(R.id.recycler_search)).scrollToPosition(0);
                    EventBus.getDefault().post(new RefreshMotionEvent());
                }).show();
            }
        });

        ((QMUIPullLayout) _$_findCachedViewById(R.id.pull_layout)).setActionListener(action -> {
            // A bottom-edge pull is the load-more pull: it fetches the next page after 500 ms and
            // then finishes the action. Every other action is finished at once without loading.
            if (action.getPullEdge() == QMUIPullLayout.PULL_EDGE_BOTTOM) {
                _$_findCachedViewById(R.id.pull_layout).postDelayed(() -> {
                    loadData();
                    ((QMUIPullLayout) _$_findCachedViewById(R.id.pull_layout)).finishActionRun(action);
                }, 500);
            } else {
                _$_findCachedViewById(R.id.pull_layout).post(() -> ((QMUIPullLayout) _$_findCachedViewById(R.id.pull_layout)).finishActionRun(action));
            }

        });

        ((EditText) _$_findCachedViewById(R.id.et_search)).setOnKeyListener((v, keyCode, event) -> {
            // Enter delivers both a key-down and a key-up, and acting only on ACTION_UP makes one
            // press run once. The keyword is stored for later loadData calls. Returning false
            // leaves the event to the EditText.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    keyword = ((EditText) _$_findCachedViewById(R.id.et_search)).getText().toString();

                    QMUIKeyboardHelper.hideKeyboard(_$_findCachedViewById(R.id.et_search));

                    showAd();
                }
            }

            return false;
        });
    }


    @Override
    protected void onViewReady() {
        super.onViewReady();
        // Posted, so it runs later on the main thread. Resetting pageIndex to 0 makes this load
        // replace whatever is shown instead of appending to it.
        _$_findCachedViewById(R.id.topbar).post(() -> {
            pageIndex = 0;
            loadData();
        });
    }

    /**
     * Fetches page pageIndex for the current keyword from the food or the motion search. Page 0
     * replaces the list and scrolls to the top, and later pages are appended. Example: after the
     * first load pageIndex is 1, so a bottom pull appends page 1 and leaves the index at 2.
     */
    private void loadData() {
        List<CaloriesModel> data;
        if (flag.equals("food")) {
            data = CaloriesRepository.searchFood(keyword, pageIndex);
        } else {
            data = CaloriesRepository.searchMotion(keyword, pageIndex);
        }
        if (pageIndex == 0) {
            ((RecyclerView) _$_findCachedViewById(R.id.recycler_search)).scrollToPosition(0);
            mAdapter.setList(data);
        } else {
            mAdapter.addData(data);
        }
        pageIndex++;
    }

    // looks views up once and keeps them by id
    public View _$_findCachedViewById(int id) {
        // Created lazily on the first lookup.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = _$_findViewCache.get(id);
        // A null result is cached too, but get then returns null again, so a missing view is
        // looked up anew on every call.
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    public static final class Companion {

        private Companion() {}

        /**
         * Always sets ShowAdd to true, so a screen opened this way shows a record button on each
         * row.
         */
        public static Intent createIntent(Context context, String flag , String type) {

            Intent intent = new Intent(context, CaloriesSearchActivity.class);
            intent.putExtra("flag", flag);
            intent.putExtra("type", type);
            intent.putExtra("ShowAdd", true);
            return intent;
        }
    }


}
