/*
 * A centred text view, sized by the text-size setting, saying that the track's tab and category
 * have no cards left; show replaces the activity's whole content with it.
 */
package simply.learn.view;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import simply.learn.chinese.R;
import simply.learn.logic.Settings;
import simply.learn.model.Track;

/**
 * The end screen of a flashcard session: no cards are left in its track.
 */
public class NoCardsLeftLayout extends TextView
{
    private final Activity activity;

    public NoCardsLeftLayout(final Activity activity, final Track track, final Settings settings)
    {
        super(activity);
        this.activity = activity;
        setGravity(Gravity.CENTER);
        setTextSize(settings.getTextSize());
        // The no_cards_left string takes the track's title and the category name as its two format
        // arguments.
        setText(activity.getString(R.string.no_cards_left, activity.getString(track.getTitleResId()),
                track.getCategory().getName(activity)));
    }

    public void show()
    {
        activity.setContentView(this);
    }
}
