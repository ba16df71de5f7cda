/*
 * GridLayoutManager that widens the span count to suit the attached RecyclerView's width. The
 * count passed to setSpanCount is kept as the requested count, and each recompute starts from it.
 * Each computed count is applied through super.setSpanCount, so the request is never overwritten.
 * On attach, the view is held weakly and the count is recomputed; if the view has no width yet, a
 * one-shot global layout listener repeats the computation after layout. Detach drops the
 * reference, after which computation returns the requested count unchanged.
 */
package com.mivorio.dev623845.app705325;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager {

    /**
     * Weak, so the manager does not keep a detached view alive; it starts empty until attach.
     */
    protected WeakReference<RecyclerView> recyclerViewRef = new WeakReference<>(null);
    protected int requestedSpanCount;

    /**
     * Registered only while the view has zero width, and it removes itself before recomputing, so
     * it fires once per registration.
     */
    protected final class ColumnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private RecyclerView recyclerView;

        public ColumnLayoutListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        @SuppressWarnings("deprecation")
        public final void onGlobalLayout() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            // Goes through super to leave requestedSpanCount untouched; if the width is still
            // zero, computeSpanCount registers a new listener.
            ColumnGridLayoutManager.super.setSpanCount(computeSpanCount(requestedSpanCount));
        }
    }

    public ColumnGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Returns defaultValue unchanged when there is no view, when the view has no width yet, or
     * when adaptive columns are off.
     */
    protected final int computeSpanCount(int defaultValue) {
        int newSpanCount = defaultValue;

        RecyclerView recyclerView = recyclerViewRef.get();

        if (recyclerView == null) {
            return newSpanCount;
        }

        if (recyclerView.getWidth() == 0) {
            // recycler view hasn't loaded yet
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ColumnLayoutListener(recyclerView));
            return newSpanCount;
        }

        final Context context = recyclerView.getContext();
        if (ScreenUtils.useAdaptiveColumns(context)) {
            final int recyclerViewWidth = recyclerView.getWidth();
            int screenWidth = ScreenUtils.getScreenWidth(context);

            // Target column width, as if the whole screen held defaultValue columns.
            int widthPerColumn = screenWidth / defaultValue;

            // try up to 9 extra columns, stopping once the fit starts getting worse
            int bestFit = Integer.MAX_VALUE;
            int best = defaultValue;
            int lastCalculatedFit = Integer.MAX_VALUE;
            // Example: defaultValue 2 and screen 1000 give a target of 500. A view of 1800 tries 2
            // columns at 900 (fit 400), 3 at 600 (fit 100), 4 at 450 (fit 50) and 5 at 360 (fit
            // 140). The last fit is worse than the one before, so the loop stops with 4.
            for (int i = 0; i < 9; i++) {
                int columns = defaultValue + i;
                int columnWidth = recyclerViewWidth / columns;
                int fit = Math.abs(columnWidth - widthPerColumn);
                if (fit < bestFit) {
                    bestFit = fit;
                    best = columns;
                }
                else if (fit > lastCalculatedFit) {
                    break;
                }
                lastCalculatedFit = fit;
            }
            newSpanCount = best;
        }

        return newSpanCount;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Set before computing so computeSpanCount sees the new view.
        recyclerViewRef = new WeakReference<>(view);
        super.setSpanCount(computeSpanCount(requestedSpanCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // Any computation after detach falls back to the requested count.
        recyclerViewRef = new WeakReference<>(null);
    }

    @Override
    public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);
        // Only a count set from outside replaces requestedSpanCount; computed counts are applied
        // through super, so every recompute starts from the requested count.
        requestedSpanCount = spanCount;
    }
}
