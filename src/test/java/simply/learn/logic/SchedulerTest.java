/*
 * Checks Scheduler's stage and interval arithmetic by scheduling a fresh card from a given stage
 * and interval and comparing a "stage interval" string.
 */
package simply.learn.logic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import simply.learn.model.AnswerQuality;
import simply.learn.model.Card;
import simply.learn.model.Phrase;

public class SchedulerTest
{
    private static String schedule(final int stage, final int interval, final AnswerQuality quality)
    {
        final Card card = new Card(new Phrase(1, 1, "tea", "茶", "chá"));
        // The due time does not matter here; only the stage and the interval are compared.
        card.setProgress(stage, interval, 0);
        Scheduler.schedule(card, quality);
        return card.getStage() + " " + card.getInterval();
    }

    @Test
    public void badSendsTheCardBackToStageZero()
    {
        assertEquals("0 0", schedule(3, 5, AnswerQuality.BAD_QUALITY));
    }

    @Test
    public void newCardsMoveUpADayOrTwo()
    {
        assertEquals("1 1", schedule(0, 0, AnswerQuality.GOOD_QUALITY));
        assertEquals("1 2", schedule(0, 0, AnswerQuality.EASY_QUALITY));
    }

    @Test
    public void intervalsGrowWithTheGradeAndTheLastInterval()
    {
        // Hard from one day: ceil(1 * 1.2) + 1 - 1 = 2.
        assertEquals("2 2", schedule(1, 1, AnswerQuality.HARD_QUALITY));
        assertEquals("2 3", schedule(1, 1, AnswerQuality.GOOD_QUALITY));
        assertEquals("2 5", schedule(1, 1, AnswerQuality.EASY_QUALITY));
        // Good from three days: ceil(3 * 2) + 2 - 1 = 7, with the stage going up from 3 to 4.
        assertEquals("4 7", schedule(3, 3, AnswerQuality.GOOD_QUALITY));
    }
}
