package com.galnetra.frasesdemaloka.uteis;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.j_2;

public class ViewPagerLayoutManager extends LinearLayoutManager {

    private

    j_2

            snapHelper;

    private RecyclerView.r_2 scrollListener;

    private

    int lastScrollDelta;

    /**
     * Both scroll overrides store the delta they were given, zero included, before the superclass
     * handles it, so lastScrollDelta always holds the latest request.
     */
    @Override
    public int R1(int dx, RecyclerView.w_2 recycler, RecyclerView.a0_2 state) {
        lastScrollDelta = dx;
        return super.R1(dx, recycler, state);
    }

    @Override
    public int T1(int dx, RecyclerView.w_2 recycler, RecyclerView.a0_2 state) {
        lastScrollDelta = dx;
        return super.T1(dx, recycler, state);
    }

    @Override
    public void a1(RecyclerView view) {
        super.a1(view);
        snapHelper.b(view);
        view.j(scrollListener);
    }

    @Override
    public void r1(RecyclerView.w_2 recycler, RecyclerView.a0_2 state) {
        super.r1(recycler, state);
    }

    /**
     * Acts only on state 0; a null from snapHelper.f leaves the position unchanged.
     */
    @Override
    public void y1(int state) {
        // 0: scrolling has stopped
        if (state == 0) {
            View snapView = snapHelper.f(this);
            if (snapView != null)
                A0(snapView);
        }
    }

    protected ViewPagerLayoutManager() {
        super(null);
    }
}
