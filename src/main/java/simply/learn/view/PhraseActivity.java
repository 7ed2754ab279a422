/*
 * Lists the phrases of one category, which arrives as a serialized Category extra.
 */
package simply.learn.view;

import simply.learn.model.Category;
import simply.learn.model.PhraseRepository;

/**
 * Lists the phrases of the category under "CATEGORY".
 */
public class PhraseActivity extends SearchBaseActivity
{
    @Override
    void resetResults()
    {
        // Runs from SearchBaseActivity.onCreate, before the results reach the adapter.
        results = PhraseRepository.getInstance().getPhrases((Category) getIntent().getSerializableExtra("CATEGORY"));
    }
}
