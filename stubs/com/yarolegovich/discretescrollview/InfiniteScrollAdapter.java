/* Stand-in for the DiscreteScrollView library (yarolegovich), not available here: repeats a wrapped adapter's items many times. */
package com.yarolegovich.discretescrollview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    /** Upper bound of the virtual item count. */
    private static final int MAX_COUNT = 1_000_000;

    private final RecyclerView.Adapter<T> wrapped;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    private InfiniteScrollAdapter(RecyclerView.Adapter<T> wrapped) {
        this.wrapped = wrapped;
        wrapped.registerAdapterDataObserver(observer);
    }

    public static <T extends RecyclerView.ViewHolder> InfiniteScrollAdapter<T> wrap(RecyclerView.Adapter<T> adapter) {
        return new InfiniteScrollAdapter<>(adapter);
    }

    /** Maps a virtual position to the wrapped adapter's position. */
    public int getRealPosition(int position) {
        int realCount = wrapped.getItemCount();
        return (realCount == 0 || position < 0) ? position : position % realCount;
    }

    /** A position in the middle of the virtual range that maps to real position 0. */
    int getCenterPosition() {
        int realCount = wrapped.getItemCount();
        if (realCount == 0) {
            return 0;
        }
        int middle = getItemCount() / 2;
        return middle - middle % realCount;
    }

    @Override
    public int getItemCount() {
        int realCount = wrapped.getItemCount();
        if (realCount == 0) {
            return 0;
        }
        return Math.max(1, MAX_COUNT / realCount) * realCount;
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(getRealPosition(position));
    }

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        wrapped.onBindViewHolder(holder, getRealPosition(position));
    }

    @Override
    public void onViewRecycled(@NonNull T holder) {
        wrapped.onViewRecycled(holder);
    }
}
