/*
 * Fills a full-screen list with phrases: after the base setup, the subclass sets results in
 * resetResults and the adapter shows each phrase's toString.
 */
package simply.learn.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

import simply.learn.model.Phrase;

/**
 * A screen listing the phrases in results.
 */
public abstract class SearchBaseActivity extends BaseActivity
{
    protected List<Phrase> results;

    protected PhraseAdapter adapter;

    private ListView listView;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);
        adapter = new PhraseAdapter(this);
        // resetResults must leave results non-null here, since adding a null list throws.
        resetResults();
        adapter.setPhrases(results);
        showAdapter(adapter);
    }

    abstract void resetResults();

    void showAdapter(final PhraseAdapter adapter)
    {
        listView.setAdapter(adapter);
    }

    static class PhraseAdapter extends ArrayAdapter<Phrase>
    {
        PhraseAdapter(final Context context)
        {
            super(context, android.R.layout.simple_list_item_1);
        }

        void setPhrases(final List<Phrase> phrases)
        {
            // Clearing first makes this replace the old list instead of adding to it.
            clear();
            addAll(phrases);
        }
    }
}
