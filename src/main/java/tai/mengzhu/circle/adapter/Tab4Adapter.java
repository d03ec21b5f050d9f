/*
 * Shows a list of image sources with Glide, making the first row's image 155dp tall and every
 * other row 120dp.
 */
package tai.mengzhu.circle.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nnaita.micxgg.naln.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class Tab4Adapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public Tab4Adapter() {
        super(R.layout.item_tab4);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        Glide.with(getContext()).load(item).placeholder(getContext().getDrawable(R.mipmap.ic_launcher)).into((ImageView) helper.findView(R.id.img));
        ImageView img = helper.findView(R.id.img);
        ViewGroup.LayoutParams params = img.getLayoutParams();
        // Both heights are set on every bind because holders are reused: a view that showed the
        // first item must shrink back to 120dp when it is rebound to another item. dp2px scales by
        // screen density.
        params.height = QMUIDisplayHelper.dp2px(getContext(), getItemPosition(item)==0?155:120);
        img.setLayoutParams(params);
    }
}
