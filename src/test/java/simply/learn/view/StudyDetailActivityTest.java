/*
 * Drives the flashcard screen for a Track of a category: the question and answer sides of each
 * card type, the sound button that reads the question aloud, the answer buttons with their next
 * intervals, the saving of each answer to the activity's database, and the end-of-track message
 * and toast. It also checks the ad banner, which is only shown without premium. The card type is
 * written straight into the default shared preferences under "card_type", and StartTabActivity is
 * started before each test.
 */
package simply.learn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.vending.billing.Store;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import simply.learn.chinese.R;
import simply.learn.logic.Settings;
import simply.learn.model.Card;
import simply.learn.model.Category;
import simply.learn.model.PhraseRepository;
import simply.learn.model.Track;

@RunWith(RobolectricTestRunner.class)
public class StudyDetailActivityTest
{
    /**
     * Category 0, whose phrases are hello, thank you and goodbye.
     */
    private Category greetings;

    @Before
    public void start()
    {
        Robolectric.setupActivity(StartTabActivity.class);
        greetings = PhraseRepository.getInstance().getCategories().get(0);
    }

    /**
     * Stored as a string, the form in which "card_type" is kept; commit() writes at once, so the
     * next activity or getQuestion call sees it.
     */
    private static void setCardType(final int cardType)
    {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("card_type", "" + cardType).commit();
    }

    /**
     * true builds a quiz track and false a study track; setup() brings the activity up to resumed.
     */
    private static ActivityController<StudyDetailActivity> flashcards(final Category category, final boolean quiz)
    {
        return Robolectric.buildActivity(StudyDetailActivity.class,
                new Intent().putExtra("TRACK", new Track(category, quiz))).setup();
    }

    /**
     * Gives null for a hidden button, so asserts can tell a hidden ease button from a visible one
     * by its text.
     */
    private static String label(final StudyDetailActivity activity, final int id)
    {
        final Button button = activity.findViewById(id);
        return button.getVisibility() == View.VISIBLE ? button.getText().toString() : null;
    }

    @Test
    public void quizShowsEachCardUntilNoneAreLeft()
    {
        // Card type 1 asks with the Chinese side, which the sound button then reads aloud.
        setCardType(1);
        final StudyDetailActivity activity = flashcards(greetings, true).get();
        assertEquals("Quiz", activity.getSupportActionBar().getTitle());
        final String question = activity.question.getText().toString();
        assertTrue(Arrays.asList("你好", "谢谢", "再见").contains(question));
        // ShadowTextToSpeech records the text passed to speak, so it can be compared with the
        // question.
        activity.soundButton.performClick();
        final TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals(question, shadowOf(speech).getLastSpokenText());

        activity.showAnswerButton.performClick();
        assertEquals(View.GONE, activity.showAnswerButton.getVisibility());
        assertEquals(View.VISIBLE, activity.easeButtonsLayout.getVisibility());
        assertTrue(activity.answer.getText().toString().contains("\n"));
        // For a card without progress, Hard stays hidden, while Good and Easy show their next
        // intervals of 1 and 2 days.
        assertEquals("Again", label(activity, R.id.ease_again));
        assertEquals(null, label(activity, R.id.ease_hard));
        assertEquals("Good\n1 day", label(activity, R.id.ease_good));
        assertEquals("Easy\n2 days", label(activity, R.id.ease_easy));
        // Again clears the answer and keeps the card in the session, which is why the loop below
        // needs three Good answers for three cards.
        activity.findViewById(R.id.ease_again).performClick();
        assertEquals("", activity.answer.getText().toString());
        // setProgress(1, 0, 0) on every card of the track brings them to a state in which the Hard
        // button is shown, as the loop checks.
        for (Card card : PhraseRepository.getInstance().getCards(new Track(greetings, true)))
            card.setProgress(1, 0, 0);

        for (int answered = 0; answered < 3; answered++)
        {
            activity.showAnswerButton.performClick();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ease_hard).getVisibility());
            activity.findViewById(R.id.ease_good).performClick();
        }
        // With no card left, the activity's content is a single TextView naming the track and the
        // category.
        final View end = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("No cards left in Quiz: Greetings", ((TextView) end).getText().toString());
        assertEquals("Track mastered!", ShadowToast.getTextOfLatestToast());
        // Each Good answer was saved: three rows, each with stage 2 and interval 1.
        final Cursor saved = activity.database.rawQuery("SELECT stage, interval FROM card", null);
        assertEquals(3, saved.getCount());
        while (saved.moveToNext())
            assertEquals("2 1", saved.getInt(0) + " " + saved.getInt(1));
    }

    @Test
    public void returningMidSessionGoesOnWithEveryCardLeft()
    {
        // Food in study mode; nothing is seeded in this class, so the saved rows come only from
        // the answers below.
        final ActivityController<StudyDetailActivity> controller = flashcards(PhraseRepository.getInstance().getCategories().get(1), false);
        final StudyDetailActivity activity = controller.get();
        for (int answered = 0; answered < 3; answered++)
        {
            activity.showAnswerButton.performClick();
            activity.findViewById(R.id.ease_good).performClick();
            // After the first answer the activity is stopped and restarted; the session must go on
            // with the two cards still left rather than start over.
            if (answered == 0)
                controller.pause().stop().restart().resume();
        }
        // One toast: the track was finished once; restarting after that must show the end again
        // with a second toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(3, activity.database.rawQuery("SELECT * FROM card", null).getCount());
        controller.pause().stop().restart().resume();
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void cardTypesAskAndAnswerWithTheirSides()
    {
        final Card hello = PhraseRepository.getInstance().getCards(new Track(greetings, true)).get(0);
        final Settings settings = new Settings(RuntimeEnvironment.getApplication());
        // The rows are indexed by card type 0 to 5 and give question, then answer, for "hello":
        // types 0 to 2 ask with one side and answer with the other two, types 3 to 5 pair fewer
        // sides.
        final String[][] sides = {{"hello", "你好\nnǐ hǎo"}, {"你好", "hello\nnǐ hǎo"}, {"nǐ hǎo", "hello\n你好"},
                {"hello", "nǐ hǎo"}, {"hello", "你好"}, {"你好\nnǐ hǎo", "hello"}};
        for (int cardType = 0; cardType < sides.length; cardType++)
        {
            setCardType(cardType);
            assertEquals(sides[cardType][0], hello.getQuestion(settings));
            assertEquals(sides[cardType][1], hello.getAnswer(settings));
        }
    }

    @Test
    public void soundButtonOnlyForCardsAskedInChinese()
    {
        setCardType(0);
        // Card type 0 asks in English, so the sound button is hidden.
        assertEquals(View.GONE, flashcards(greetings, false).get().soundButton.getVisibility());
    }

    @Test
    public void bannerShowsUnlessPremium()
    {
        // Without premium, the content view holds the card layout and then an AdView as its second
        // child.
        assertTrue(((ViewGroup) flashcards(greetings, true).get().findViewById(android.R.id.content)).getChildAt(1) instanceof AdView);
        Store.recordPurchase(RuntimeEnvironment.getApplication(), "premium");
        // Once premium is recorded, a new activity adds no banner, leaving one child.
        assertEquals(1, ((ViewGroup) flashcards(greetings, true).get().findViewById(android.R.id.content)).getChildCount());
    }
}
