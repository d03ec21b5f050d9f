/*
 * Pages through a list of image sources, loading each one into a zoomable PhotoView with Glide. A
 * click stores the clicked entry as the selected item and passes it to the listener if one is set,
 * and getSelectedItem returns the last stored value. replaceItems swaps the whole list and rebinds
 * every view.
 */
package tai.mengzhu.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.nnaita.micxgg.naln.R;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.view.wallpaper.BaseSlidingAdapter;

public class ImageDetailsAdapter extends BaseSlidingAdapter<ImageDetailsAdapter.ViewHolder> {
    /**
     * Owned by the adapter; replaceItems copies entries into it, so later changes to the caller's
     * list do not show here.
     */
    private final List<String> items;
    private final Context context;
    private OnItemSelectListener listener;
    /**
     * Null until the first click, and replaceItems does not clear it.
     */
    private String selectedItem;

    public ImageDetailsAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public void onItemClick(int position, View view) {
        selectedItem = items.get(position);
        if (listener != null) listener.onItemSelected(selectedItem);
    }

    public String getSelectedItem() {
        return selectedItem;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // ALL keeps both the fetched data and the decoded result in Glide's disk cache, so
        // reopening an image can be served from disk.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(items.get(position))
                .apply(requestOptions)
                .into(holder.photoView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemSelectListener {
        void onItemSelected(String imageUrl);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public PhotoView photoView;

        ViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.photo_view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_image_details, parent, false);
        return new ViewHolder(itemView);
    }

    public void replaceItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }
}
