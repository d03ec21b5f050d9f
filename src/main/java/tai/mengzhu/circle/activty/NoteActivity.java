/*
 * Creates or edits one note that has a title, body text and an optional image, stored through
 * LitePal. A missing "id" extra or -1 means a new note. Any other id makes loadNote fill the
 * fields from the stored row. The media picker's result sets imagePath and shows a preview. Saving
 * checks the inputs, inserts or updates the row, posts a RefreshEvent and closes the screen.
 */
package tai.mengzhu.circle.activty;

import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.nnaita.micxgg.naln.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.c.c;
import com.quexin.pickmedialib.d.a;
import com.quexin.pickmedialib.result.contract.MediaPickerContract;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.entity.NoteModel;
import tai.mengzhu.circle.entity.RefreshEvent;

public class NoteActivity extends AdActivity {

    /**
     * Assigned by NoteActivity_ViewBinding, so the layout must contain each of these ids.
     */
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.addimg)
    QMUIAlphaImageButton addimg;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.et_title)
    TextView et_title;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    /**
     * Cleared by loadNote when an id is passed. On save it decides between insert and update.
     */
    private boolean isNewNote = true;
    private long noteId;
    /**
     * Null until a stored note or the picker supplies a path, and saved as it is.
     */
    private String imagePath;

    private ActivityResultLauncher<c> pickerLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note;
    }


    @Override
    protected void initViews() {
        topbar.setTitle("餐谱记录");
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        topbar.addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener(this::onSaveClick);

        loadNote();

        // The Activity Result API requires registering before the activity is started, so this
        // call stays in setup and not in the click handler.
        pickerLauncher = registerForActivityResult(new MediaPickerContract(), this::onMediaPicked);
        addimg.setOnClickListener(this::onPickImageClick);
    }

    private void loadNote() {
        // -1 is the default when no id extra is given.
        noteId = getIntent().getLongExtra("id", -1);
        if (noteId != -1) {
            isNewNote = false;
            NoteModel note = LitePal.where("id=?", noteId + "")
                .findFirst(NoteModel.class);
            content.setText(note.content);
            et_title.setText(note.title);

            imagePath = note.img;
            Glide.with(mContext).load(imagePath).into(img);
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onSaveClick(View v) {
        saveNote();
    }

    /**
     * Only when d() is true does b() replace imagePath and the preview. Otherwise the earlier
     * image stays.
     */
    private void onMediaPicked(a media) {
        if (media.d()) {
            imagePath = media.b();
            Glide.with(mContext).load(imagePath).into(img);
        }
    }

    private void onPickImageClick(View v) {
        c request = new c();
        request.H();
        pickerLauncher.launch(request);
    }

    private void saveNote() {
        // This local shadows the content field, which is why the field is read through
        // this.content.
        String content = this.content.getText().toString();
        String title = this.et_title.getText().toString();
        // The title is checked before the content, so with both empty only the title prompt shows.
        // Nothing is saved when either check fails.
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(mContext, "请输入标题", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(mContext, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }

        if (isNewNote) {
            NoteModel noteModel = new NoteModel();

            noteModel.img= imagePath;
            noteModel.content= content;
            noteModel.title = title;
            noteModel.img= imagePath;
            // Set only on insert, as a four-digit year, month and day joined by hyphens. Updates
            // keep the stored time.
            noteModel.time= (new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)).format(new Date());

            noteModel.save();
        } else {
            // The update writes only these three columns, to the row whose id is noteId.
            ContentValues values = new ContentValues();
            values.put("content", content);
            values.put("title", title);
            values.put("img", imagePath);
            LitePal.update(NoteModel.class, values, noteId);
        }

        // Posted after either branch, so subscribers can refresh.
        EventBus.getDefault().post(new RefreshEvent());
        Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
        finish();
    }
}
