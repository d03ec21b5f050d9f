package tai.mengzhu.circle.view.wallpaper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter of a SlidingRecyclerView, told which page has settled.
 */
public abstract class BaseSlidingAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Called for each newly settled page; view is null after moveToPosition.
     */
    public abstract void onItemClick(int position, View view);
}
