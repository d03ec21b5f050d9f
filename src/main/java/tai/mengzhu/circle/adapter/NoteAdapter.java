package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nnaita.micxgg.naln.R;

import tai.mengzhu.circle.entity.NoteModel;

public class NoteAdapter extends BaseQuickAdapter<NoteModel, BaseViewHolder> {
    public NoteAdapter() {
        super(R.layout.item_note);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NoteModel item) {
        // ic_launcher is shown while the image is loading. It is passed as a drawable, because
        // Glide's resource-id path needs appcompat, which the app does not use.
        Glide.with(getContext()).load(item.img).placeholder(getContext().getDrawable(R.mipmap.ic_launcher)).into((ImageView) helper.findView(R.id.img));
        // The three texts are set by chaining, because each setText returns the helper.
        helper.setText(R.id.title,item.title).setText(R.id.content,item.content).setText(R.id.time, item.time);
    }
}
