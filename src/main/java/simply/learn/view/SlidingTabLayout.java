package simply.learn.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import simply.learn.chinese.R;

/**
 * To be used with ViewPager to provide a tab indicator component which give constant feedback as to
 * the user's scroll progress.
 * <p/>
 * To use the component, simply add it to your view hierarchy. Then in your
 * {@link android.app.Activity} or {@link android.support.v4.app.Fragment} call
 * {@link #setViewPager(android.support.v4.view.ViewPager)} providing it the ViewPager this layout is being used for.
 * <p/>
 * The colors can be customized in two ways. The first and simplest is to provide an array of colors
 * via {@link #setSelectedIndicatorColors(int...)}. The
 * alternative is via the {@link TabColorizer} interface which provides you complete control over
 * which color is used for any individual position.
 */
public class SlidingTabLayout extends HorizontalScrollView
{
    /**
     * Allows complete control over the colors drawn in the tab layout. Set with
     * {@link #setCustomTabColorizer(TabColorizer)}.
     */
    public interface TabColorizer
    {
        /**
         * @return return the color of the indicator used when {@code position} is selected.
         */
        int getIndicatorColor(final int position);
    }

    /**
     * The only child of this scroll view; it holds one view per pager page.
     */
    private final SlidingTabStrip tabStrip;

    private int titleOffset;

    private int tabLayoutId;

    private int tabTextViewId;

    private boolean distributeEvenly;

    private ViewPager viewPager;

    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * The tab view last marked selected by scrollToTab; null until the first resting scroll.
     */
    View selectedTab = null;

    private SparseArray<String> tabContentDescriptions = new SparseArray<String>();

    public SlidingTabLayout(final Context context)
    {
        this(context, null);
    }

    public SlidingTabLayout(final Context context, final AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);

        // Offset of 24dp in pixels: at density 2.0 this is 48px.
        titleOffset = (int) (24 * getResources().getDisplayMetrics().density);

        tabStrip = new SlidingTabStrip(context);
        // Together with setFillViewport, lets the strip stretch across the full width when the
        // tabs are narrower than this view.
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Set the custom {@link TabColorizer} to be used.
     * <p/>
     * If you only require simple custmisation then you can use
     * {@link #setSelectedIndicatorColors(int...)} to achieve
     * similar effects.
     */
    public void setCustomTabColorizer(final TabColorizer tabColorizer)
    {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    public void setDistributeEvenly(final boolean distributeEvenly)
    {
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * Sets the colors to be used for indicating the selected tab. These colors are treated as a
     * circular array. Providing one color as an array will mean that all tabs will be the same color.
     */
    public void setSelectedIndicatorColors(final int... colors)
    {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    /**
     * Set the {@link ViewPager.OnPageChangeListener} which will be used to watch for page scrolling events.
     */
    public void setOnPageChangeListener(final ViewPager.OnPageChangeListener listener)
    {
        pageChangeListener = listener;
    }

    /**
     * Set the {@link ViewPager} to use for the tab strip. The layout will be populated with tab views
     * for each item in the adapter's page list. This will cause any associated pager listener to be
     * detached and it will be up to the client to re-attach it.
     */
    public void setViewPager(final ViewPager viewPager)
    {
        // Old tabs are removed before the null check, so passing null leaves an empty strip.
        tabStrip.removeAllViews();

        this.viewPager = viewPager;
        if (viewPager != null)
        {
            // Replaces any listener already set on the pager; the listener given to
            // setOnPageChangeListener only receives events through this wrapper.
            viewPager.setOnPageChangeListener(new PageChangeListener());
            populateTabStrip();
        }
    }

    /**
     * Create the default view to be used for a tab item
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    protected TextView createDefaultTabView(final Context context)
    {
        final TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        final TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        textView.setBackgroundResource(outValue.resourceId);

        // setAllCaps needs API level 14, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            textView.setAllCaps(true);

        // 16dp of padding, e.g. 32px at density 2.0.
        final int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);

        return textView;
    }

    private void populateTabStrip()
    {
        // Unmarks the tab selected before rebuilding; selectedTab is reset because that view has
        // left the strip.
        clearSelection();
        selectedTab = null;

        final PagerAdapter adapter = viewPager.getAdapter();
        final OnClickListener tabClickListener = new TabClickListener();

        // One tab per adapter page; the pager must already have an adapter.
        for (int i = 0; i < adapter.getCount(); i++)
        {
            View tabView = null;
            TextView tabTitleView = null;

            if (tabLayoutId != 0)
            {
                // If there is a custom tab view layout id set, try and inflate it
                tabView = LayoutInflater.from(getContext()).inflate(tabLayoutId, tabStrip, false);
                tabTitleView = tabView.findViewById(tabTextViewId);
            }

            if (tabView == null)
                tabView = createDefaultTabView(getContext());

            // Without a title view from a custom layout, the tab view itself must be a TextView,
            // or the setTextColor call below throws.
            if (tabTitleView == null && TextView.class.isInstance(tabView))
                tabTitleView = (TextView) tabView;

            // Width 0 with weight 1 splits the strip width equally among tabs; it relies on
            // LinearLayout.LayoutParams, which the default tab view sets.
            if (distributeEvenly)
            {
                final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }

            tabTitleView.setTextColor(getResources().getColorStateList(R.color.tab_text));

            tabTitleView.setText(adapter.getPageTitle(i));

            tabView.setOnClickListener(tabClickListener);
            final String desc = tabContentDescriptions.get(i, null);
            if (desc != null)
                tabView.setContentDescription(desc);

            tabStrip.addView(tabView);
            // Marks the pager's current page as selected but leaves selectedTab unset; the next
            // resting scrollToTab records it.
            if (i == viewPager.getCurrentItem())
                tabView.setSelected(true);
        }
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        // Scrolls the current tab into view once this layout is on screen.
        if (viewPager != null)
            scrollToTab(viewPager.getCurrentItem(), 0);
    }

    private void clearSelection()
    {
        if (selectedTab != null)
        {
            selectedTab.setSelected(false);
        }
    }

    private void scrollToTab(final int tabIndex, final int positionOffset)
    {
        final int tabStripChildCount = tabStrip.getChildCount();
        // Ignores out-of-range indexes, e.g. while the strip is empty or being rebuilt.
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount)
            return;

        final View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null)
        {
            // Selection moves only at rest (offset 0). The new tab is selected before
            // clearSelection runs, because clearSelection must still see the old selectedTab;
            // swapping the order would unselect the new tab.
            if (positionOffset == 0 && selectedChild != selectedTab)
            {
                selectedChild.setSelected(true);
                clearSelection();
                selectedTab = selectedChild;
            }
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            // Leaves titleOffset pixels of the previous tab visible; the first tab at rest stays
            // at x 0. Example: tab left 300px, offset 0, titleOffset 48 gives scrollX 252.
            if (tabIndex > 0 || positionOffset > 0)
                // If we're not at the first child and are mid-scroll, make sure we obey the offset.
                targetScrollX -= titleOffset;

            scrollTo(targetScrollX, 0);
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener
    {
        private int pageScrollState;

        @Override
        public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels)
        {
            final int tabStripChildCount = tabStrip.getChildCount();
            if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount)
                return;

            tabStrip.updateIndicator(position, positionOffset);

            final View selectedTitle = tabStrip.getChildAt(position);
            // Extra scroll is the page fraction times the tab width: 0.5 of a 200px tab moves
            // 100px further.
            final int extraScrollOffset = selectedTitle != null ? (int) (positionOffset * selectedTitle.getWidth()) : 0;

            scrollToTab(position, extraScrollOffset);

            if (pageChangeListener != null)
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageScrollStateChanged(final int state)
        {
            // Kept so onPageSelected moves the indicator and scroll only when the pager is idle; otherwise
            // onPageScrolled positions them.
            pageScrollState = state;

            if (pageChangeListener != null)
                pageChangeListener.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageSelected(final int position)
        {
            if (pageScrollState == ViewPager.SCROLL_STATE_IDLE)
            {
                tabStrip.updateIndicator(position, 0);
                scrollToTab(position, 0);
            }

            // Leaves exactly the tab at position selected, whatever the scroll state; selectedTab
            // is not updated here.
            for (int i = 0; i < tabStrip.getChildCount(); i++)
                tabStrip.getChildAt(i).setSelected(position == i);

            if (pageChangeListener != null)
                pageChangeListener.onPageSelected(position);
        }

    }

    private class TabClickListener implements OnClickListener
    {
        @Override
        public void onClick(final View v)
        {
            // Finds the tab by identity; a view that is not in the strip changes nothing.
            for (int i = 0; i < tabStrip.getChildCount(); i++)
                if (v == tabStrip.getChildAt(i))
                {
                    viewPager.setCurrentItem(i);
                    return;
                }
        }
    }
}
