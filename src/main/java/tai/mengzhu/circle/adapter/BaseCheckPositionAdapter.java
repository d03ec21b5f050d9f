// Adapter base that keeps one checked data position (base of CategoryAdapter).
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    /**
     * A data index starting at 0, so the first item begins checked; adapter positions add
     * headerRows().
     */
    protected int checkPosition;

    public BaseCheckPositionAdapter(int layoutResId) {
        super(layoutResId);
    }

    // Returns false when position is already checked; otherwise checks it and redraws both rows.
    public boolean selectPosition(int position) {
        if (position == checkPosition) return false;
        int old = checkPosition;
        checkPosition = position;
        notifyItemChanged(old + headerRows());
        notifyItemChanged(position + headerRows());
        return true;
    }

    public int selectedIndex() {
        return checkPosition;
    }

    public T selectedCategory() {
        return getItem(checkPosition);
    }
}
