/*
 * Pages a horizontal list one item per swipe with a PagerSnapHelper. Each newly settled position,
 * whether reached by swiping or by moveToPosition, goes to the adapter's onItemClick once, and is
 * not sent again until a different page settles.
 */
package tai.mengzhu.circle.view.wallpaper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal RecyclerView paging one item at a time; the page that settles is reported to its
 * BaseSlidingAdapter through onItemClick.
 */
public class SlidingRecyclerView extends RecyclerView {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    /**
     * The last position reported; a repeat of it is dropped.
     */
    private int reported = NO_POSITION;

    public SlidingRecyclerView(Context context) {
        this(context, null);
    }

    public SlidingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
    }

    public void moveToPosition(int position) {
        scrollToPosition(position);
        // Reported here with a null view instead of waiting for a scroll to settle.
        report(position, null);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only an idle list has a settled snap view worth reporting.
        if (state != SCROLL_STATE_IDLE) return;
        View view = snapHelper.findSnapView(getLayoutManager());
        if (view != null) report(getChildAdapterPosition(view), view);
    }

    private void report(int position, View view) {
        if (position == NO_POSITION || position == reported) return;
        reported = position;
        ((BaseSlidingAdapter<?>) getAdapter()).onItemClick(position, view);
    }
}
