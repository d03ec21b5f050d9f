/*
 * Shows food entries from KllModel in item_kll, each with an image loaded by Glide, its name and
 * its kll value.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nnaita.micxgg.naln.R;

import tai.mengzhu.circle.entity.KllModel;

public class KllAdapter extends BaseQuickAdapter<KllModel, BaseViewHolder> {
    String unitLabel="大卡/100g";

    public KllAdapter() {
        // The adapter starts with the list from KllModel.getFoodCalories() instead of being empty.
        super(R.layout.item_kll, KllModel.getFoodCalories());
    }

    @Override
    protected void convert(BaseViewHolder helper, KllModel item) {
        Glide.with(getContext()).load(item.img).into((ImageView) helper.getView(R.id.iv1));
        // unitLabel is appended by string concatenation, so a kll of 52 shows as 52大卡/100g.
        helper.setText(R.id.tv1,item.name).setText(R.id.tv2,  item.kll+unitLabel);
    }
}
