/*
 * Builds one tab's category rows from the shared repository and routes a tap by lock state and
 * tab. A locked category goes to the unlock listener; an unlocked one opens its phrase list on tab
 * "0", or starts StudyDetailActivity with a Track on the other tabs.
 */
package simply.learn.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import simply.learn.chinese.R;
import simply.learn.model.Category;
import simply.learn.model.CategoryItem;
import simply.learn.model.PhraseRepository;
import simply.learn.model.Track;

/**
 * One tab's list of categories, with their phrase counts and locks. Its activity implements both listeners.
 */
public class PhraseListFragment extends ListFragment
{
    public interface CategoryUnlockListener
    {
        void onUnlockRequested(Category category);
    }

    public interface CategoryOpenListener
    {
        void onCategoryOpened(Category category);

        void setCategoryCount(CategoryItem item, int count);

        int getCategoryCount(CategoryItem item);
    }

    /**
     * Taken from the repository when the fragment is built, so the phrases must already be
     * imported; click positions index this list.
     */
    private final List<Category> categories = PhraseRepository.getInstance().getCategories();

    /**
     * @param position the tab: "0" Phrases, "1" Quiz, "2" Study
     */
    public static PhraseListFragment newInstance(final String position)
    {
        final PhraseListFragment fragment = new PhraseListFragment();
        final Bundle arguments = new Bundle();
        // Kept in the arguments bundle so the tab survives when the fragment is recreated.
        arguments.putString("position", position);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        final CategoryOpenListener listener = (CategoryOpenListener) getActivity();
        final List<String> rows = new ArrayList<String>();
        for (Category category : categories)
        {
            final CategoryItem item = new CategoryItem(category);
            // The count is stored through the activity and read back for the row, so the activity
            // decides the number shown.
            listener.setCategoryCount(item, PhraseRepository.getInstance().getPhrases(category).size());
            String row = category.getName(getActivity()) + " (" + listener.getCategoryCount(item) + ")";
            // The lock state is read from the store only while the rows are built, so a purchase
            // shows only after a rebuild.
            if (category.isLocked(getActivity()))
                row += " - " + getString(R.string.locked);
            rows.add(row);
        }
        setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void onListItemClick(final ListView list, final View view, final int position, final long id)
    {
        // Rows were added in category order, so the click position picks the matching category.
        final Category category = categories.get(position);
        final String tab = getArguments().getString("position");
        // The lock check comes first on every tab; tab "1" makes a quiz track and any other tab
        // makes a study track.
        if (category.isLocked(getActivity()))
            ((CategoryUnlockListener) getActivity()).onUnlockRequested(category);
        else if (tab.equals("0"))
            ((CategoryOpenListener) getActivity()).onCategoryOpened(category);
        else
            startActivity(new Intent(getActivity(), StudyDetailActivity.class)
                    .putExtra("TRACK", new Track(category, tab.equals("1"))));
    }
}
