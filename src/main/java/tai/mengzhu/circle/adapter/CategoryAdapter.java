/*
 * Lists category strings with one entry marked as checked. The item whose position equals the
 * inherited checkPosition gets purple text and the check icon, and every other item gets gray text
 * and the plain icon. The constructor sets checkPosition to 1, so the second entry starts checked.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nnaita.micxgg.naln.R;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {
    public CategoryAdapter() {
        super(R.layout.item_category);
        checkPosition = 1;
    }


    @Override
    protected void convert(BaseViewHolder holder, String item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        int iconResId;

        TextView textView = (TextView) holder.getView(R.id.tv_item);
        textView.setText(item);

        // The position is found by looking up the item in the data, not taken from the holder.
        int position = getItemPosition(item);
        if (position == checkPosition) {
            textView.setTextColor(Color.parseColor("#8C8CF4"));
            iconResId = R.mipmap.ic_category_item_check;
        } else {
            textView.setTextColor(Color.parseColor("#636365"));
            iconResId = R.mipmap.ic_category_item;
        }
        holder.setImageResource(R.id.iv_item, iconResId);
    }
}
