/*
 * Makes a RecyclerView page one item at a time, like a pager, and reports page events to a
 * PlaybackListener. The two scroll overrides record the last scroll delta. onAttachedToWindow
 * hooks up a PagerSnapHelper and a child attach listener. When scrolling settles, the snapped
 * item's position is reported, with a flag for whether it is the last item. Detached children are
 * reported as released. setOnViewPagerListener must be called before the view is attached or
 * scrolled, because the callbacks call the listener without a null check.
 */
package com.galnetra.frasesdemaloka.uteis;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.galnetra.frasesdemaloka.listeners.PlaybackListener;

public class ViewPagerLayoutManager extends LinearLayoutManager {

    private PagerSnapHelper snapHelper;

    private RecyclerView.OnChildAttachStateChangeListener childAttachListener;

    private PlaybackListener listener;

    /**
     * Holds the dx or dy of the most recent scroll step. Only its sign is used, when a child
     * detaches: 0 or more counts as forward, below 0 as backward.
     */
    private int lastScrollDelta;

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        lastScrollDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        lastScrollDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Both hooks need the RecyclerView, so they are installed here rather than in the
        // constructor, where no view exists yet.
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(childAttachListener);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only delegates; layout is the plain linear one, and paging comes from the snap helper.
        super.onLayoutChildren(recycler, state);
    }

    /**
     * Acts only on SCROLL_STATE_IDLE; a null from snapHelper.findSnapView leaves the position unchanged.
     */
    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View snapView = snapHelper.findSnapView(this);
            if (snapView != null)
                listener.onPageSelected(getPosition(snapView), getPosition(snapView) == getItemCount() - 1);
        }
    }

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        snapHelper = new PagerSnapHelper();
        // The first page laid out completes the start; a page leaving is released, as a pause
        // when the last scroll went forward (delta >= 0).
        childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // A child count of 1 means the first page has just been laid out into an empty
                // list.
                if (getChildCount() == 1) {
                    listener.onInitComplete();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                listener.onPageRelease(lastScrollDelta >= 0, getPosition(view));
            }
        };
    }

    public void setOnViewPagerListener(PlaybackListener listener) {
        this.listener = listener;
    }
}
