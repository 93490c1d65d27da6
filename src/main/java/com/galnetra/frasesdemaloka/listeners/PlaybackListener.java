package com.galnetra.frasesdemaloka.listeners;

/**
 * Page events of the video pager (uteis.ViewPagerLayoutManager).
 */
public interface PlaybackListener {

    /**
     * The first page has been laid out.
     */
    void onInitComplete();

    /**
     * A page left the screen; isPause is true when the last scroll went forward.
     */
    void onPageRelease(boolean isPause, int position);

    /**
     * Scrolling stopped on a page; isLast is true for the last page of the list.
     */
    void onPageSelected(int position, boolean isLast);
}
