/*
 * Shows the saved notes, newest first, in a RecyclerView under a banner ad and a titled top bar,
 * and opens NoteActivity either blank or for a tapped note. The add button stores the clicked view
 * and a list tap stores the row's NoteModel; both then call openNote(). startNoteActivity reads
 * those two fields in a runnable posted to fl, passes the note id only in the row case, and clears
 * both. A RefreshEvent received on the main thread reloads the list.
 */
package tai.mengzhu.circle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nnaita.micxgg.naln.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import tai.mengzhu.circle.activty.NoteActivity;
import tai.mengzhu.circle.ad.AdFragment;
import tai.mengzhu.circle.adapter.NoteAdapter;
import tai.mengzhu.circle.entity.NoteModel;
import tai.mengzhu.circle.entity.RefreshEvent;

public class NoteFrament extends AdFragment {
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.fl)
    FrameLayout fl;
    private NoteAdapter adapter;

    /**
     * Set only by the add button; while it is non-null it takes priority over selectedNote.
     */
    private View clickedView;

    private void initList() {
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NoteAdapter();
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        loadNotes();

    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedNote = this.adapter.getItem(position);
        openNote();
    }

    private NoteModel selectedNote;

    private void loadNotes() {
        // Highest id comes first. setList replaces the whole list, so repeated refreshes never
        // duplicate rows, and the empty layout shows when the query finds none.
        List<NoteModel> noteModels = LitePal.order("id desc").find(NoteModel.class);
        adapter.setList(noteModels);
        adapter.setEmptyView(R.layout.empty_note);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_note;
    }

    @Override
    protected void initViews() {
        showBannerAd(fl);

        topbar.setTitle("餐谱记录");


        initList();
    }

    @Override
    protected void startNoteActivity() {
        // Runs after the current message. Both fields are reset afterwards, so a later call with
        // neither set starts nothing.
        fl.post(new Runnable() {
            @Override
            public void run() {
                if (clickedView != null) startActivity(new Intent(context, NoteActivity.class));
                else if (selectedNote != null) {
                    Intent intent = new Intent(context, NoteActivity.class);
                    intent.putExtra("id", selectedNote.id);
                    startActivity(intent);
                }
                clickedView = null;
                selectedNote = null;
            }
        });


    }

    @OnClick(R.id.qib_add)
    public void onClick(View view) {
        clickedView = view;
        openNote();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event){
        loadNotes();
    }
}
