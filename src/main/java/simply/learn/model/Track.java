/*
 * Pairs a category with quiz or study mode; being Serializable lets it travel as the TRACK intent
 * extra.
 */
package simply.learn.model;

import java.io.Serializable;

import simply.learn.chinese.R;

/**
 * A category studied in the Quiz tab (all its cards) or the Study tab (only its cards that are due).
 */
public class Track implements Serializable
{
    private final Category category;

    private final boolean quiz;

    public Track(final Category category, final boolean quiz)
    {
        this.category = category;
        this.quiz = quiz;
    }

    public Category getCategory()
    {
        return category;
    }

    public int getTitleResId()
    {
        return quiz ? R.string.quiz : R.string.study;
    }

    boolean contains(final Card card)
    {
        // The category must match first; the due check runs only for study tracks.
        return card.getPhrase().getCategoryId() == category.getId() && (quiz || card.isDue());
    }
}
