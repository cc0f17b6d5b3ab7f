/* Stand-in for the DiscreteScrollView library (yarolegovich), not available here: a RecyclerView that snaps one item to the centre and reports which. */
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items out in a line (horizontal by default), snaps one item to the centre, and starts on
 * position 0, or on the middle of an {@link InfiniteScrollAdapter}. Listeners hear the centred
 * adapter position once after the first layout with items, then whenever a scroll comes to rest
 * on a different item.
 */
public class DiscreteScrollView extends RecyclerView {

    public interface OnItemChangedListener<T extends RecyclerView.ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    private final List<OnItemChangedListener<?>> listeners = new ArrayList<>();
    private CentringLayoutManager layoutManager;
    private PagerSnapHelper snapHelper;
    private DiscreteScrollItemTransformer transformer;
    private int itemTransitionTimeMillis = 150;
    /** Position the first layout with items starts on; NO_POSITION until then. */
    private int startPosition = NO_POSITION;
    private boolean needsCentring = true;
    private int currentPosition = NO_POSITION;

    public DiscreteScrollView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        layoutManager = new CentringLayoutManager(context);
        setLayoutManager(layoutManager);
        snapHelper = new TimedSnapHelper();
        snapHelper.attachToRecyclerView(this);
    }

    public void setOrientation(DSVOrientation orientation) {
        layoutManager.setOrientation(orientation == DSVOrientation.VERTICAL
                ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
    }

    public void addOnItemChangedListener(@NonNull OnItemChangedListener<?> listener) {
        listeners.add(listener);
    }

    /** Duration of the snap animation after a fling, in milliseconds. */
    public void setItemTransitionTimeMillis(int millis) {
        itemTransitionTimeMillis = Math.max(1, millis);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.transformer = transformer;
        applyItemTransformation();
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        startPosition = NO_POSITION;
        needsCentring = true;
        currentPosition = NO_POSITION;
        super.setAdapter(adapter);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (currentPosition == NO_POSITION && startPosition != NO_POSITION) {
            currentPosition = startPosition;
            notifyCurrentItemChanged();
        }
        applyItemTransformation();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyItemTransformation();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE) {
            return;
        }
        View centre = snapHelper.findSnapView(layoutManager);
        int position = centre == null ? NO_POSITION : getChildAdapterPosition(centre);
        if (position != NO_POSITION && position != currentPosition) {
            currentPosition = position;
            notifyCurrentItemChanged();
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void notifyCurrentItemChanged() {
        ViewHolder holder = findViewHolderForAdapterPosition(currentPosition);
        for (OnItemChangedListener listener : new ArrayList<>(listeners)) {
            listener.onCurrentItemChanged(holder, currentPosition);
        }
    }

    private OrientationHelper orientationHelper() {
        return layoutManager.canScrollHorizontally()
                ? OrientationHelper.createHorizontalHelper(layoutManager)
                : OrientationHelper.createVerticalHelper(layoutManager);
    }

    /** Signed distance in pixels from the centre of the view to the centre of the child. */
    private int distanceFromCentre(OrientationHelper helper, View child) {
        int childCentre = helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) / 2;
        return childCentre - (helper.getStartAfterPadding() + helper.getTotalSpace() / 2);
    }

    private void applyItemTransformation() {
        if (transformer == null) {
            return;
        }
        OrientationHelper helper = orientationHelper();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = helper.getDecoratedMeasurement(child);
            if (size > 0) {
                // The fraction is not clamped, so children farther than one item width from the
                // centre get values past ±1, unlike the library, which limits the transformer's
                // position to -1..1.
                transformer.transformItem(child, distanceFromCentre(helper, child) / (float) size);
            }
        }
    }

    /** Lays out from the start position and centres it in the same pass, until that has worked once. */
    private final class CentringLayoutManager extends LinearLayoutManager {
        CentringLayoutManager(Context context) {
            super(context, LinearLayoutManager.HORIZONTAL, false);
        }

        @Override
        public void onLayoutChildren(Recycler recycler, State state) {
            if (!state.isPreLayout() && needsCentring && state.getItemCount() > 0) {
                if (startPosition == NO_POSITION) {
                    Adapter<?> adapter = DiscreteScrollView.this.getAdapter();
                    startPosition = adapter instanceof InfiniteScrollAdapter
                            ? ((InfiniteScrollAdapter<?>) adapter).getCenterPosition() : 0;
                }
                scrollToPosition(startPosition);
            }
            super.onLayoutChildren(recycler, state);
            if (!state.isPreLayout() && needsCentring && startPosition != NO_POSITION) {
                View start = findViewByPosition(startPosition);
                if (start != null) {
                    needsCentring = false;
                    int distance = distanceFromCentre(orientationHelper(), start);
                    if (canScrollHorizontally()) {
                        scrollHorizontallyBy(distance, recycler, state);
                    } else {
                        scrollVerticallyBy(distance, recycler, state);
                    }
                }
            }
        }
    }

    /** Pager-like snapping whose post-fling animation lasts itemTransitionTimeMillis. */
    private final class TimedSnapHelper extends PagerSnapHelper {
        @Nullable
        @Override
        protected SmoothScroller createScroller(@NonNull LayoutManager lm) {
            return new LinearSmoothScroller(DiscreteScrollView.this.getContext()) {
                @Override
                protected void onTargetFound(View targetView, State state, Action action) {
                    int[] distance = calculateDistanceToFinalSnap(layoutManager, targetView);
                    action.update(distance[0], distance[1], itemTransitionTimeMillis, mDecelerateInterpolator);
                }
            };
        }
    }
}
