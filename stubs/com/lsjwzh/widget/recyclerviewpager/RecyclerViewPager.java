// Stand-in for the RecyclerViewPager library (com.lsjwzh:recyclerviewpager), not served here; see the class comment.
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the RecyclerViewPager library (com.lsjwzh:recyclerviewpager), which no registry here
 * serves: a RecyclerView that settles on whole pages (PagerSnapHelper) and tells its
 * OnPageChangedListeners when the page changes.
 */
public class RecyclerViewPager extends RecyclerView {

    public interface OnPageChangedListener {
        void OnPageChanged(int oldPosition, int newPosition);
    }

    private final List<OnPageChangedListener> listeners = new ArrayList<>();
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private int currentPosition = 0;

    public RecyclerViewPager(Context context) {
        this(context, null);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The library's rvp_ XML attributes are ignored here, unlike the library, which reads them.
     */
    public RecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        snapHelper.attachToRecyclerView(this);
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            View snapView = snapHelper.findSnapView(getLayoutManager());
            if (snapView != null) {
                changePage(getChildAdapterPosition(snapView));
            }
        }
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        changePage(position);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        super.smoothScrollToPosition(position);
        changePage(position);
    }

    private void changePage(int position) {
        if (position == NO_POSITION || position == currentPosition) {
            return;
        }
        int oldPosition = currentPosition;
        currentPosition = position;
        for (OnPageChangedListener listener : new ArrayList<>(listeners)) {
            listener.OnPageChanged(oldPosition, position);
        }
    }
}
