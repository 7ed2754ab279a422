/*
 * Checks search on two levels: through the SearchView in SearchResultsActivity's toolbar, whose
 * submitted queries refill the activity's adapter and whose close button ends the screen, and
 * directly through PhraseRepository.search. StartTabActivity is started before each test, as it is
 * in the other tests of this package, and the results are read from the PhraseRepository
 * singleton.
 */
package simply.learn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import simply.learn.chinese.R;
import simply.learn.model.PhraseRepository;

@RunWith(RobolectricTestRunner.class)
public class SearchResultsActivityTest
{
    @Before
    public void start()
    {
        Robolectric.setupActivity(StartTabActivity.class);
    }

    @Test
    public void queryListsMatchesAndClosingEndsTheScreen()
    {
        final SearchResultsActivity activity = Robolectric.setupActivity(SearchResultsActivity.class);
        // The SearchView is the action view of the R.id.search item in the appcompat toolbar that
        // serves as the action bar.
        final SearchView searchView = (SearchView) ((Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar))
                .getMenu().findItem(R.id.search).getActionView();
        // Passing true submits the query, which is what refills activity.adapter; "tea" must match
        // exactly one phrase and "qqq" none.
        searchView.setQuery("tea", true);
        assertEquals(1, activity.adapter.getCount());
        assertEquals("tea", activity.adapter.getItem(0).getText());
        searchView.setQuery("qqq", true);
        assertEquals(0, activity.adapter.getCount());
        // The query is cleared without submitting, so that the close button's click meets an empty
        // query and must finish the activity.
        searchView.setQuery("", false);
        searchView.findViewById(android.support.v7.appcompat.R.id.search_close_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchMatchesEnglishChineseAndPinyinIgnoringCase()
    {
        final PhraseRepository repository = PhraseRepository.getInstance();
        // Matching ignores case and covers all three sides of a phrase: "THANK" finds the English,
        // "再" the Chinese of "goodbye" and "Mǐ" the pinyin of "rice"; "ch" must hit three phrases.
        assertEquals("thank you", repository.search("THANK").get(0).getText());
        assertEquals("goodbye", repository.search("再").get(0).getText());
        assertEquals("rice", repository.search("Mǐ").get(0).getText());
        assertEquals(3, repository.search("ch").size());
    }
}
