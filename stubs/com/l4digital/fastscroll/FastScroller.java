/*
 * Stand-in for the fast-scroll library com.l4digital.fastscroll, which no registry here serves: a
 * track with a handle at the right of a RecyclerView. Dragging the handle scrolls the list to the
 * row at the same height and shows that row's SectionIndexer text in a bubble beside it.
 */
package com.l4digital.fastscroll;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FastScroller extends LinearLayout {

    /**
     * Gives the bubble's text for a row.
     */
    public interface SectionIndexer {
        String getSectionText(int position);
    }

    private final TextView bubble;
    private final View handle;
    private RecyclerView recyclerView;
    private SectionIndexer sectionIndexer;

    public FastScroller(Context context) {
        super(context);
        int dp = Math.round(context.getResources().getDisplayMetrics().density);
        bubble = new TextView(context);
        bubble.setTextColor(Color.WHITE);
        bubble.setBackgroundColor(Color.DKGRAY);
        bubble.setTextSize(24);
        bubble.setPadding(16 * dp, 8 * dp, 16 * dp, 8 * dp);
        bubble.setVisibility(INVISIBLE);
        handle = new View(context);
        handle.setBackgroundColor(Color.GRAY);
        addView(bubble, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(handle, new LayoutParams(8 * dp, 48 * dp));
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setSectionIndexer(SectionIndexer sectionIndexer) {
        this.sectionIndexer = sectionIndexer;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the handle's track starts a drag; touches on the bubble's side go to the list.
                if (event.getX() < handle.getLeft()) {
                    return false;
                }
            case MotionEvent.ACTION_MOVE:
                dragTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                bubble.setVisibility(INVISIBLE);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void dragTo(float y) {
        int count = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
        if (count == 0) {
            return;
        }
        float proportion = Math.max(0f, Math.min(1f, y / getHeight()));
        int position = Math.min(count - 1, (int) (proportion * count));
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        handle.setTranslationY(proportion * (getHeight() - handle.getHeight()));
        if (sectionIndexer != null) {
            bubble.setText(sectionIndexer.getSectionText(position));
            bubble.setTranslationY(handle.getTranslationY());
            bubble.setVisibility(VISIBLE);
        }
    }
}
