/*
 * Updates a card's progress in place from one graded answer, timing the next review from the
 * current clock in whole days.
 */
package simply.learn.logic;

import simply.learn.model.AnswerQuality;
import simply.learn.model.Card;

/**
 * Spaced repetition: a bad answer sends the card back to stage 0, any other moves it up a stage with an
 * interval that grows with the grade and with the interval it had.
 */
public class Scheduler
{
    /**
     * Milliseconds per day as a long, so interval * DAY below is computed in long arithmetic.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static final double[] FACTORS = {0, 1.2, 2, 3};

    public static void schedule(final Card card, final AnswerQuality quality)
    {
        final long now = System.currentTimeMillis();
        if (quality == AnswerQuality.BAD_QUALITY)
        {
            card.setProgress(0, 0, now);
            return;
        }
        // From stage 0 (interval 0) good gives 1 day and easy 2; from 1 day, hard 2, good 3, easy 5.
        final int grade = quality.ordinal();
        // The grade is the answer's ordinal and also indexes FACTORS; from 2 days, easy gives
        // ceil(2 * 3) + 3 - 1 = 8, while hard on a new card gives ceil(0) + 1 - 1 = 0, so that
        // card is due again at once.
        final int interval = (int) Math.ceil(card.getInterval() * FACTORS[grade]) + grade - 1;
        card.setProgress(card.getStage() + 1, interval, now + interval * DAY);
    }
}
