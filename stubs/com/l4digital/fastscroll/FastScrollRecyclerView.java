/*
 * Stand-in for the fast-scroll library com.l4digital.fastscroll, which no registry here serves: a
 * RecyclerView that puts a FastScroller beside itself in its parent, a FrameLayout, and hands the
 * scroller an adapter that is a FastScroller.SectionIndexer.
 */
package com.l4digital.fastscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class FastScrollRecyclerView extends RecyclerView {

    private final FastScroller fastScroller;

    public FastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fastScroller = new FastScroller(context);
        fastScroller.setRecyclerView(this);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        fastScroller.setSectionIndexer(adapter instanceof FastScroller.SectionIndexer
                ? (FastScroller.SectionIndexer) adapter : null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (fastScroller.getParent() == null) {
            ((ViewGroup) getParent()).addView(fastScroller, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.END));
        }
    }
}
