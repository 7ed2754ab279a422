/*
 * Holds the tab views and draws a coloured bar along its bottom edge from the stored position and
 * offset; a colorizer, when set, picks the color, otherwise the color list cycles by position.
 */
package simply.learn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tabs in a SlidingTabLayout; draws the selection indicator under the selected tab, sliding
 * towards the next one by the selection offset.
 */
class SlidingTabStrip extends LinearLayout
{
    private final Paint indicatorPaint = new Paint();

    private final int indicatorHeight;

    private SlidingTabLayout.TabColorizer tabColorizer;

    private int[] indicatorColors = {0};

    private int selectedPosition;

    private float selectionOffset;

    SlidingTabStrip(final Context context)
    {
        super(context);
        // A LinearLayout skips onDraw by default, so without this the indicator would never be
        // drawn.
        setWillNotDraw(false);
        // Three density-independent pixels converted to pixels, for example 6 px at density 2.
        indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
    }

    void setCustomTabColorizer(final SlidingTabLayout.TabColorizer tabColorizer)
    {
        this.tabColorizer = tabColorizer;
        invalidate();
    }

    void setSelectedIndicatorColors(final int... colors)
    {
        // Clearing the colorizer lets the list take effect; the list needs at least one color,
        // since onDraw takes the position modulo its length.
        tabColorizer = null;
        indicatorColors = colors;
        invalidate();
    }

    void updateIndicator(final int position, final float offset)
    {
        selectedPosition = position;
        selectionOffset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas)
    {
        // Nothing is drawn while the selected position has no tab, for example before any tabs are
        // added.
        if (selectedPosition >= getChildCount())
            return;
        final View tab = getChildAt(selectedPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (selectionOffset > 0 && selectedPosition + 1 < getChildCount())
        {
            final View next = getChildAt(selectedPosition + 1);
            // The edges move linearly toward the next tab: tab 0 at 0–100 and tab 1 at 100–250
            // with offset 0.5 give 50–175.
            left += selectionOffset * (next.getLeft() - left);
            right += selectionOffset * (next.getRight() - right);
        }
        // The color list repeats, so with three colors position 4 uses the second.
        indicatorPaint.setColor(tabColorizer != null ? tabColorizer.getIndicatorColor(selectedPosition)
                : indicatorColors[selectedPosition % indicatorColors.length]);
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
