/*
 * Holds every imported category and card in memory, in file order, in one eagerly created
 * singleton shared by all screens. Categories come back as the live list, while cards and phrases
 * are filtered into a new list on each call.
 */
package simply.learn.model;

import java.util.ArrayList;
import java.util.List;

public class PhraseRepository
{
    private static final PhraseRepository instance = new PhraseRepository();

    private final List<Category> categories = new ArrayList<Category>();

    private final List<Card> cards = new ArrayList<Card>();

    public static PhraseRepository getInstance()
    {
        return instance;
    }

    public boolean isEmpty()
    {
        return cards.isEmpty();
    }

    public void add(final Category category)
    {
        categories.add(category);
    }

    public void add(final Card card)
    {
        cards.add(card);
    }

    public List<Category> getCategories()
    {
        // Callers get the backing list itself, so PhraseListFragment's row positions follow its
        // order.
        return categories;
    }

    public List<Card> getCards(final Track track)
    {
        final List<Card> trackCards = new ArrayList<Card>();
        for (Card card : cards)
            if (track.contains(card))
                trackCards.add(card);
        return trackCards;
    }

    public List<Phrase> getPhrases(final Category category)
    {
        // The empty query matches every phrase, so this returns the whole category.
        return getPhrases(category, "");
    }

    /**
     * Phrases whose English, Chinese or pinyin contain the query, ignoring case.
     */
    public List<Phrase> search(final String query)
    {
        // A null category turns off the category filter, so every card's phrase is tested.
        return getPhrases(null, query);
    }

    private List<Phrase> getPhrases(final Category category, final String query)
    {
        final List<Phrase> phrases = new ArrayList<Phrase>();
        for (Card card : cards)
        {
            final Phrase phrase = card.getPhrase();
            if ((category == null || phrase.getCategoryId() == category.getId()) && phrase.matches(query))
                phrases.add(phrase);
        }
        return phrases;
    }
}
