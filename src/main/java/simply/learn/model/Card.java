/*
 * Pairs a phrase with its spaced-repetition progress: stage, interval in days and due time in
 * epoch milliseconds. Scheduler rewrites the progress through setProgress, save stores it, and the
 * card type from Settings picks which fields make the question and the answer.
 */
package simply.learn.model;

import android.database.sqlite.SQLiteDatabase;

import simply.learn.logic.Settings;

public class Card
{
    private final Phrase phrase;

    private int stage;

    /**
     * Days until the card is due again.
     */
    private int interval;

    /**
     * Starts at 0, so a card with no saved progress counts as due at once.
     */
    private long due;

    public Card(final Phrase phrase)
    {
        this.phrase = phrase;
    }

    /**
     * Copies the progress but shares the same Phrase object.
     */
    public Card(final Card card)
    {
        this(card.phrase);
        setProgress(card.stage, card.interval, card.due);
    }

    public Phrase getPhrase()
    {
        return phrase;
    }

    public int getStage()
    {
        return stage;
    }

    public int getInterval()
    {
        return interval;
    }

    public void setProgress(final int stage, final int interval, final long due)
    {
        this.stage = stage;
        this.interval = interval;
        this.due = due;
    }

    /**
     * A due time equal to the current clock already counts as due.
     */
    boolean isDue()
    {
        return due <= System.currentTimeMillis();
    }

    public String getQuestion(final Settings settings)
    {
        return getSide(settings.getCardType(), true);
    }

    public String getAnswer(final Settings settings)
    {
        return getSide(settings.getCardType(), false);
    }

    /**
     * The card types by number, as the card_types array names them; 1, 2 and 5 ask in Chinese.
     */
    private String getSide(final int cardType, final boolean question)
    {
        final String english = phrase.getText();
        final String chinese = phrase.getChinese();
        final String pinyin = phrase.getPinyin();
        // Card type 0, the stored default, and any unknown number ask in English and answer with
        // Chinese and pinyin on two lines.
        switch (cardType)
        {
            case 1:
                return question ? chinese : english + "\n" + pinyin;
            case 2:
                return question ? pinyin : english + "\n" + chinese;
            case 3:
                return question ? english : pinyin;
            case 4:
                return question ? english : chinese;
            case 5:
                return question ? chinese + "\n" + pinyin : english;
            default:
                return question ? english : chinese + "\n" + pinyin;
        }
    }

    public void save(final SQLiteDatabase database)
    {
        // phrase_id is the table's primary key, so a save replaces the card's earlier row instead
        // of adding a second one.
        database.execSQL("INSERT OR REPLACE INTO card (phrase_id, stage, interval, due) VALUES (?, ?, ?, ?)",
                new Object[]{phrase.getId(), stage, interval, due});
    }
}
