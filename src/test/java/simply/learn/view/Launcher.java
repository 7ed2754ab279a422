/*
 * Resolves the activity the manifest marks as launcher, builds it through Robolectric with that
 * same intent, and prints the action-bar title, every tab label with the selected one marked
 * "(shown)", and the rows of the list on the pager's current page. Nothing is asserted; the output
 * is only for a person to read.
 */
package simply.learn.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import simply.learn.chinese.R;

/**
 * Starts the app as the home screen's launcher does and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher
{
    @Test
    public void start() throws Exception
    {
        // getLaunchIntentForPackage picks the launcher activity from the manifest, so this test
        // follows a change of start screen without naming a class.
        final Context context = RuntimeEnvironment.getApplication();
        final Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() takes the activity through create, start, resume and visible, so the layout and
        // the pager's fragments exist before they are read; the cast expects the launcher activity
        // to be an AppCompatActivity.
        final AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        final ViewPager pager = activity.findViewById(R.id.view_pager);
        final SlidingTabLayout tabs = activity.findViewById(R.id.sliding_tabs);
        // The tab labels are TextViews inside the strip that SlidingTabLayout holds as its first
        // child, one per pager page.
        final SlidingTabStrip strip = (SlidingTabStrip) tabs.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++)
            System.out.println("Tab: " + ((TextView) strip.getChildAt(i)).getText() + (strip.getChildAt(i).isSelected() ? " (shown)" : ""));
        // instantiateItem is asked for the current position to get the fragment of the page on
        // screen, whose adapter supplies the printed rows.
        final ListAdapter rows = ((ListFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getListAdapter();
        for (int i = 0; i < rows.getCount(); i++)
            System.out.println("  " + rows.getItem(i));
    }
}
