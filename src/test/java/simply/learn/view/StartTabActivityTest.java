/*
 * Exercises the home screen: a pager of three list tabs (Phrases, Quiz, Study) whose rows are
 * categories, the sliding tab strip that follows it, and taps that open a phrase list, a flashcard
 * track or Store's purchase screen, plus the menu. Setup writes saved progress into the progress
 * database before the first start, so the track sizes reflect it. Store's purchase screen always
 * answers unpaid, so tests record purchases themselves and then pause and resume the activity to
 * see the lists again. Analytics events are checked in the log that FlurryAgent writes.
 */
package simply.learn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import simply.learn.chinese.R;
import simply.learn.model.PhraseRepository;
import simply.learn.model.Track;

@RunWith(RobolectricTestRunner.class)
public class StartTabActivityTest
{
    /**
     * Kept so tests can drive the lifecycle (recreate, pause, resume) of the activity under test.
     */
    private ActivityController<StartTabActivity> controller;

    /**
     * Replaced after controller.recreate(), which yields a new instance.
     */
    private StartTabActivity activity;

    /** Saves progress for "hello" (due in the far future) before the app's first start. */
    @Before
    public void start()
    {
        // Created before setup(), so the app's first start finds a database that already holds
        // progress.
        final SQLiteDatabase database = RuntimeEnvironment.getApplication().openOrCreateDatabase("progress.db", 0, null);
        database.execSQL("CREATE TABLE card (phrase_id INTEGER PRIMARY KEY, stage INTEGER, interval INTEGER, due INTEGER)");
        // Phrase 101 is at stage 2 with interval 3 and is due at Long.MAX_VALUE, so it never comes
        // due; that is why Greetings has two study cards below but three quiz cards.
        database.execSQL("INSERT INTO card VALUES (101, 2, 3, ?)", new Object[]{Long.MAX_VALUE});
        database.close();
        controller = Robolectric.buildActivity(StartTabActivity.class).setup();
        activity = controller.get();
    }

    /**
     * The tab labels sit in the SlidingTabStrip that SlidingTabLayout holds as child 0.
     */
    private SlidingTabStrip tabStrip()
    {
        return (SlidingTabStrip) ((SlidingTabLayout) activity.findViewById(R.id.sliding_tabs)).getChildAt(0);
    }

    /**
     * Changes the page without animation, then idles the main looper, so work queued by the page
     * change (tab selection, fragment creation) has run before the list is read.
     */
    private ListView showTab(final int position)
    {
        final ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        return ((ListFragment) pager.getAdapter().instantiateItem(pager, position)).getListView();
    }

    private List<String> rows(final int position)
    {
        final ListAdapter adapter = showTab(position).getAdapter();
        final List<String> rows = new ArrayList<String>();
        // The rows are the adapter's items as strings, such as "Travel (2) - locked".
        for (int i = 0; i < adapter.getCount(); i++)
            rows.add((String) adapter.getItem(i));
        return rows;
    }

    private Intent tapCategory(final int position, final int row)
    {
        // performItemClick, with position and id both set to the row, fires the list's item-click
        // listener as a user tap would.
        showTab(position).performItemClick(null, row, row);
        // The intent of the activity the tap started; Robolectric records it but does not start
        // that activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Compares the whole message, the event name and the parameter map as FlurryAgent formats
     * them, so the text must match exactly, including the order in which the map prints its
     * entries.
     */
    private static boolean logged(final String event)
    {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent"))
            if (item.msg.equals(event))
                return true;
        return false;
    }

    /**
     * The appcompat toolbar that serves as action bar holds a MenuBuilder, whose performItemAction
     * fires an item as a tap would.
     */
    private static MenuBuilder menu(final Activity activity)
    {
        return (MenuBuilder) ((Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
    }

    @Test
    public void startShowsThreeTabsOfCategoriesWithSavedProgress()
    {
        final SlidingTabStrip strip = tabStrip();
        assertEquals(3, strip.getChildCount());
        assertEquals("Phrases", ((TextView) strip.getChildAt(0)).getText());
        assertEquals("Quiz", ((TextView) strip.getChildAt(1)).getText());
        assertEquals("Study", ((TextView) strip.getChildAt(2)).getText());
        // Each row gives a category's phrase count, the same on the Phrases and Study tabs; Travel
        // is marked locked until it is bought.
        assertEquals(Arrays.asList("Greetings (3)", "Food (3)", "Travel (2) - locked"), rows(0));
        assertEquals(Arrays.asList("Greetings (3)", "Food (3)", "Travel (2) - locked"), rows(2));
        assertEquals(2, PhraseRepository.getInstance().getCards(new Track(PhraseRepository.getInstance()
                .getCategories().get(0), false)).size());
    }

    @Test
    public void tapAndSwipeMoveTheSelectionAndIndicator()
    {
        final SlidingTabStrip strip = tabStrip();
        // A tap on a tab label moves the pager, and the strip marks only the current tab as
        // selected, whether the page changed by tap or by setCurrentItem.
        strip.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(strip.getChildAt(1).isSelected());
        showTab(2);
        assertTrue(strip.getChildAt(2).isSelected());
        assertFalse(strip.getChildAt(1).isSelected());
        // Holds the left, right and colour of the last rectangle the strip draws, taken as the
        // selection indicator.
        final float[] indicator = new float[3];
        strip.draw(new Canvas()
        {
            @Override
            public void drawRect(final float left, final float top, final float right, final float bottom, final Paint paint)
            {
                indicator[0] = left;
                indicator[1] = right;
                indicator[2] = paint.getColor();
            }
        });
        // The indicator must span exactly the selected tab's bounds, with no tolerance, in the
        // colour amberA200.
        assertEquals(strip.getChildAt(2).getLeft(), indicator[0], 0);
        assertEquals(strip.getChildAt(2).getRight(), indicator[1], 0);
        assertEquals(ContextCompat.getColor(activity, R.color.amberA200), indicator[2], 0);
    }

    @Test
    public void categoryTapOpensAFlashcardTrackInQuizAndStudy()
    {
        // Tab 1 is Quiz and row 0 is Greetings; the intent carries the chosen Track as a
        // serializable extra under "TRACK".
        Intent intent = tapCategory(1, 0);
        assertEquals(StudyDetailActivity.class.getName(), intent.getComponent().getClassName());
        final Track quiz = (Track) intent.getSerializableExtra("TRACK");
        assertEquals(R.string.quiz, quiz.getTitleResId());
        // Quiz takes every card, due or not, so 3 here against 2 for the Study track below.
        assertEquals(3, PhraseRepository.getInstance().getCards(quiz).size());
        intent = tapCategory(2, 0);
        final Track study = (Track) intent.getSerializableExtra("TRACK");
        assertEquals(R.string.study, study.getTitleResId());
        assertEquals(2, PhraseRepository.getInstance().getCards(study).size());
    }

    @Test
    public void phrasesTabOpensTheCategorysPhrases()
    {
        // Row 1 of the Phrases tab is Food; since Robolectric does not start the activity, the
        // intent is handed to PhraseActivity directly.
        final Intent intent = tapCategory(0, 1);
        final PhraseActivity phrases = Robolectric.buildActivity(PhraseActivity.class, intent).setup().get();
        assertEquals(3, phrases.adapter.getCount());
        // Each phrase row prints as English, a newline, then the Chinese and the pinyin separated
        // by two spaces.
        assertEquals("water\n水  shuǐ", phrases.adapter.getItem(0).toString());
    }

    @Test
    public void unpaidPurchaseLeavesTheCategoryLocked()
    {
        // Row 2 is the locked Travel category, so the tap starts Store's purchase screen for a
        // result.
        tapCategory(0, 2);
        final IntentForResult purchase = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Store.class.getName(), purchase.intent.getComponent().getClassName());
        // The result is delivered by hand, as Store's screen answers: RESULT_CANCELED must log
        // Bought=false for CategoryId=3 and leave the row locked.
        shadowOf(activity).receiveResult(purchase.intent, Activity.RESULT_CANCELED, null);
        assertTrue(logged("CategoryPurchase {CategoryId=3, Bought=false}"));
        assertEquals("Travel (2) - locked", rows(0).get(2));
    }

    @Test
    public void purchasePendingOverRecreationUnlocksItsCategory()
    {
        tapCategory(0, 2);
        final IntentForResult purchase = shadowOf(activity).getNextStartedActivityForResult();
        // Recreating the activity between the request and its result checks that the new instance
        // still knows which category the result belongs to.
        activity = controller.recreate().get();
        // Category 3 is sold under the SKU "category_3", recorded before RESULT_OK arrives so the
        // set of purchases already holds it.
        Store.recordPurchase(activity, "category_3");
        shadowOf(activity).receiveResult(purchase.intent, Activity.RESULT_OK, null);
        assertTrue(logged("CategoryPurchase {CategoryId=3, Bought=true}"));
        // Pausing and resuming shows the list again, now without the "- locked" suffix.
        controller.pause().resume();
        assertEquals("Travel (2)", rows(0).get(2));
    }

    @Test
    public void otherResultsAreNotTakenForPurchases()
    {
        // A request code picked arbitrarily, with RESULT_OK, must not be handled as a purchase.
        activity.onActivityResult(7, Activity.RESULT_OK, null);
        assertFalse(logged("CategoryPurchase {CategoryId=3, Bought=false}"));
    }

    @Test
    public void premiumUnlocksEveryCategory()
    {
        // The "premium" SKU unlocks every category; row 2 on the Quiz tab now shows Travel
        // unlocked.
        Store.recordPurchase(activity, "premium");
        controller.pause().resume();
        assertEquals("Travel (2)", rows(1).get(2));
    }

    @Test
    public void menuOpensSearchAndSettingsOnly()
    {
        final MenuBuilder menu = menu(activity);
        // Two items on the home screen, search and then settings, each starting its activity; the
        // search screen's own menu holds just one item.
        assertEquals(2, menu.size());
        menu.performItemAction(menu.getItem(0), 0);
        assertEquals(SearchResultsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        menu.performItemAction(menu.getItem(1), 0);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, menu(Robolectric.setupActivity(SearchResultsActivity.class)).size());
    }
}
