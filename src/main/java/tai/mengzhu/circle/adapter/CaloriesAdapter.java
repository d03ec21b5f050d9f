/*
 * Shows CaloriesModel rows in a BaseQuickAdapter list, putting each item's name and content into
 * two text views and hiding the v_item view on the last row. The no-argument constructor goes
 * through the three-argument one with bit 0 set, so it always uses item_calories.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nnaita.micxgg.naln.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import tai.mengzhu.circle.entity.CaloriesModel;

public final class CaloriesAdapter extends BaseQuickAdapter<CaloriesModel, BaseViewHolder> {
    public CaloriesAdapter() {
        this(0, 1, null);
    }

    public CaloriesAdapter(int layoutResId) {
        super(layoutResId, null, 2, null);
    }

    // Bit 0 of defaultsMask selects the default item layout
    public CaloriesAdapter(int layoutResId, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? R.layout.item_calories : layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CaloriesModel item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.setText(R.id.tv_item1, item.getName());
        holder.setText(R.id.tv_item2, item.getContent());
        // Hidden only when the item is the last one: with 4 items, the item at position 3 equals 4
        // - 1, so only that row loses the view.
        holder.setGone(R.id.v_item, getItemPosition(item) == getItemCount() - 1);
    }
}
