// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: data list, one header row, empty view, click listeners.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Only one header row and an empty view are modelled in this stub, whereas the library also offers
 * footers and load-more.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    public interface OnClick { void onClick(BaseQuickAdapter<?, ?> adapter, View view, int position); }
    public interface OnLongClick { boolean onLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position); }

    private static final int HEADER = 0x10000111, EMPTY = 0x10000555;
    private final int layoutResId;
    private List<T> data;
    private LinearLayout header;
    private int emptyLayout;
    private RecyclerView recyclerView;
    private final Set<Integer> childIds = new LinkedHashSet<>();
    private OnClick itemClick, childClick;
    private OnLongClick itemLongClick;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    // Kotlin default-args form: mask bit 2 means data was defaulted.
    public BaseQuickAdapter(int layoutResId, List<T> data, int mask, DefaultConstructorMarker marker) {
        this(layoutResId, (mask & 2) != 0 ? null : data);
    }

    protected abstract void convert(VH holder, T item);

    int typeOf(T item) {
        return 0;
    }

    int layoutOf(int type) {
        return layoutResId;
    }

    private boolean emptyShown() {
        return emptyLayout != 0 && data.isEmpty();
    }

    protected int headerRows() {
        return header != null && header.getChildCount() > 0 && !emptyShown() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return emptyShown() ? 1 : headerRows() + data.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (emptyShown()) return EMPTY;
        int h = headerRows();
        return position < h ? HEADER : typeOf(data.get(position - h));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView rv) {
        recyclerView = rv;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView rv) {
        recyclerView = null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            return (VH) new BaseViewHolder(frame);
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == EMPTY) return (VH) new BaseViewHolder(inflater.inflate(emptyLayout, parent, false));
        VH holder = (VH) new BaseViewHolder(inflater.inflate(layoutOf(viewType), parent, false));
        // Listeners are looked up at click time, so ones set after the holder was created still
        // fire; the library wires only those already set when it creates the holder.
        holder.itemView.setOnClickListener(v -> {
            int p = dataPosition(holder);
            if (p >= 0 && itemClick != null) itemClick.onClick(this, v, p);
        });
        holder.itemView.setOnLongClickListener(v -> {
            int p = dataPosition(holder);
            return p >= 0 && itemLongClick != null && itemLongClick.onLongClick(this, v, p);
        });
        for (int id : childIds) {
            View child = holder.itemView.findViewById(id);
            if (child != null) child.setOnClickListener(v -> {
                int p = dataPosition(holder);
                if (p >= 0 && childClick != null) childClick.onClick(this, v, p);
            });
        }
        return holder;
    }

    private int dataPosition(RecyclerView.ViewHolder holder) {
        int p = holder.getBindingAdapterPosition();
        return p == RecyclerView.NO_POSITION ? -1 : p - headerRows();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        int type = holder.getItemViewType();
        if (type == HEADER) {
            // The single header layout moves into whichever holder shows the header row.
            ViewGroup old = (ViewGroup) header.getParent();
            if (old != holder.itemView) {
                if (old != null) old.removeView(header);
                ((ViewGroup) holder.itemView).addView(header);
            }
        } else if (type != EMPTY) {
            convert(holder, data.get(position - headerRows()));
        }
    }

    public Context getContext() {
        return recyclerView.getContext();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public int getItemPosition(T item) {
        return data.indexOf(item);
    }

    public void addChildClickViewIds(int... viewIds) {
        for (int id : viewIds) childIds.add(id);
    }

    public void setOnItemChildClickListener(OnClick listener) {
        childClick = listener;
    }

    public void setOnItemClickListener(OnClick listener) {
        itemClick = listener;
    }

    public void setOnItemLongClickListener(OnLongClick listener) {
        itemLongClick = listener;
    }

    public void setEmptyView(int layoutResId) {
        emptyLayout = layoutResId;
        notifyDataSetChanged();
    }

    public void setList(List<T> list) {
        data = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void setNewInstance(List<T> list) {
        data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    // True when the row count changes plainly; entering or leaving the empty view redraws everything.
    private boolean plain(boolean wasEmpty) {
        if (wasEmpty || emptyShown()) {
            notifyDataSetChanged();
            return false;
        }
        return true;
    }

    public void addData(int position, T item) {
        boolean was = emptyShown();
        data.add(position, item);
        if (plain(was)) notifyItemInserted(position + headerRows());
    }

    public void addData(T item) {
        addData(data.size(), item);
    }

    public void addData(Collection<T> items) {
        boolean was = emptyShown();
        int start = data.size();
        data.addAll(items);
        if (plain(was)) notifyItemRangeInserted(start + headerRows(), items.size());
    }

    public void removeAt(int position) {
        data.remove(position);
        if (plain(false)) notifyItemRemoved(position + headerRows());
    }

    public void setData(int position, T item) {
        data.set(position, item);
        notifyItemChanged(position + headerRows());
    }

    // addHeaderView(view) with the default index (at the end) and orientation (vertical).
    public void addHeaderView(View view) {
        addHeader(view, -1, LinearLayout.VERTICAL);
    }

    private void addHeader(View view, int index, int orientation) {
        if (header == null) {
            header = new LinearLayout(view.getContext());
            header.setOrientation(orientation);
            boolean v = orientation == LinearLayout.VERTICAL;
            header.setLayoutParams(new FrameLayout.LayoutParams(v ? -1 : -2, v ? -2 : -1));
        }
        boolean had = headerRows() == 1;
        int count = header.getChildCount();
        header.addView(view, index < 0 || index > count ? count : index);
        if (!had && headerRows() == 1) notifyItemInserted(0);
    }

    public void removeAllHeaderView() {
        boolean had = headerRows() == 1;
        if (header != null) header.removeAllViews();
        if (had) notifyItemRemoved(0);
    }
}
