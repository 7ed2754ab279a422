/*
 * Shows phrase search results that refresh on every submit and on every text change. Each query is
 * logged, run against the shared phrase repository, and the returned list is handed to the
 * inherited adapter and displayed. Closing the search box finishes the activity.
 */
package simply.learn.view;

import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;

import java.util.ArrayList;

import simply.learn.chinese.R;
import simply.learn.logic.analytics.EventLogger;
import simply.learn.model.PhraseRepository;

public class SearchResultsActivity extends SearchBaseActivity
{
    @Override
    void resetResults()
    {
        // Starts from a new empty list. A later search replaces this list with the one the
        // repository returns rather than filling it.
        results = new ArrayList<>();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu)
    {
        getMenuInflater().inflate(R.menu.main_activity_actions, menu);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        // Expanded at once, so the text field is open on entry instead of showing only the search
        // icon.
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(final String query)
            {
                return submitQuery(query);
            }

            @Override
            public boolean onQueryTextChange(final String query)
            {
                // Text changes run the same search as a submit, so results follow each typed
                // character, and each change is also logged as a submitted query.
                return submitQuery(query);
            }

            private boolean submitQuery(final String query)
            {
                EventLogger.log("SearchQuerySubmitted", "Query", query);
                results = PhraseRepository.getInstance().search(query);
                adapter.setPhrases(results);
                showAdapter(adapter);
                Log.d(getClass().getSimpleName(), "Query submitted: " + query);

                return true;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener()
        {
            @Override
            public boolean onClose()
            {
                // Closing the search view ends this screen. Returning true tells SearchView the
                // close was handled.
                finish();
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        analytics.trackScreen(getLocalClassName());
    }
}
