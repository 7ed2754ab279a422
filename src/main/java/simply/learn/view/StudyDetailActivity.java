/*
 * Runs a flashcard study session for the track passed in the intent. onStart loads that track's
 * cards, shuffles them and shows the first. The show-answer button reveals the answer along with
 * ease buttons whose labels preview the interval each grade would give. Choosing a grade schedules
 * the real card and saves it, then either reshuffles the remaining cards or moves to the next one.
 * Once the index passes the last card, the master-mind study mode is launched and a no-cards-left
 * layout is shown.
 */
package simply.learn.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import simply.learn.chinese.R;
import simply.learn.logic.AdConfig;
import simply.learn.logic.Scheduler;
import simply.learn.logic.Settings;
import simply.learn.logic.SoundPlayer;
import simply.learn.logic.ads.AdsManager;
import simply.learn.logic.analytics.EventLogger;
import simply.learn.logic.billing.PremiumChecker;
import simply.learn.model.AnswerQuality;
import simply.learn.model.Card;
import simply.learn.model.Phrase;
import simply.learn.model.PhraseRepository;
import simply.learn.model.StudyMode;
import simply.learn.model.Track;

public class StudyDetailActivity extends BaseActivity
{
    @BindView(R.id.flashcard_question) TextView question;

    @BindView(R.id.flashcard_answer) TextView answer;

    @BindView(R.id.show_answer) Button showAnswerButton;

    @BindView(R.id.ease_layout) LinearLayout easeButtonsLayout;

    @BindView(R.id.buttonSound_flascard) Button soundButton;

    private List<Card> cards;

    private Track track;

    private SoundPlayer soundPlayer;

    /**
     * The activity itself, used as the Context for the sound player and the study-mode launch.
     */
    private Context context = this;

    private Card currentCard;

    /**
     * Position of currentCard in cards; the session is complete once it reaches cards.size().
     */
    private int cardIndex = 0;

    private Settings settings;

    private AdsManager adsManager;

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flashcard);
        new AdConfig().apply(this);
        settings = new Settings(this);
        soundPlayer = new SoundPlayer(context);
        final android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        // Precondition: the intent carries a TRACK extra. Without it, track is null and the title
        // lookup below fails.
        track = (Track) getIntent().getSerializableExtra("TRACK");
        if (actionBar != null)
            actionBar.setTitle(getString(track.getTitleResId()));
        adsManager = new AdsManager(this, new AdConfig(), new PremiumChecker(this));
        adsManager.init();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        answer.setTextSize(settings.getTextSize());
        // Reloads and reshuffles on every start, so returning to the screen restarts the session
        // at index 0.
        loadCards();
        // For an empty track, the no-cards layout has already been shown and the button gets no
        // listener.
        if (!isSessionComplete())
            showAnswerButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    EventLogger.log("StudyAnswerButtonPressed", "CurrentCardText", currentCard.getQuestion(settings),
                            "CurrentCardId", "" + currentCard.getPhrase().getId());
                    // Set up per card because the labels and the hard button's visibility depend
                    // on the current card.
                    setupEaseButtons();
                    answer.setText(currentCard.getAnswer(settings));

                    showAnswerButton.setVisibility(View.GONE);
                    easeButtonsLayout.setVisibility(View.VISIBLE);
                }
            });
    }

    @Override
    public void onResume()
    {
        super.onResume();
        analytics.trackScreen(getLocalClassName(), track);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        adsManager.destroy();
    }

    /**
     * Move on after an answer. A card at stage 0 is shuffled back in together with the cards after it,
     * while the cards before the current index keep their place; any other card advances the index.
     */
    private void shuffleRemainingCards()
    {
        // The stage is read after recordAnswer has scheduled the card. Example: with cards
        // [A,B,C,D] and index 1 on B at stage 0, prev=[A] and remaining=[B,C,D] shuffled, giving
        // for instance [A,D,B,C]. The index stays 1, so D may come next and B stays in the
        // session.
        if (currentCard.getStage() == 0)
        {
            List<Card> prevCards = new ArrayList<Card>(cards.subList(0, cardIndex));
            List<Card> remainingCards = new ArrayList<Card>(cards.subList(cardIndex, cards.size()));

            Collections.shuffle(remainingCards);
            cards.clear();
            cards.addAll(prevCards);
            cards.addAll(remainingCards);
        }
        else
        {
            // Any other stage leaves the order unchanged and moves on to the next card.
            cardIndex++;
        }

        showCurrentCard();
    }

    /**
     * Show the card at the current index.
     *
     * @return false if there are no more cards to show
     */
    private boolean showCurrentCard()
    {
        if (isSessionComplete())
        {
            showNoCardsLeft();
            return false;
        }

        currentCard = cards.get(cardIndex);
        updateQuestion();

        final int questionType = settings.getCardType();
        showAnswerButton.setVisibility(View.VISIBLE);
        easeButtonsLayout.setVisibility(View.GONE);
        // Without a sound button the card is still shown; only the sound setup is skipped.
        if (soundButton == null)
            return true;

        // Card types 5, 1 and 2 get a visible sound button; every other type hides it.
        if (Arrays.asList(5, 1, 2).contains(questionType))
        {
            soundButton.setVisibility(View.VISIBLE);
            soundButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   final Phrase phrase = currentCard.getPhrase();
                    EventLogger.log("StudyActivityPlaySound", "PhraseId", "" + phrase.getId(),
                            "PhraseText", phrase.getText());
                   soundPlayer.play(phrase);
                }
            });
        }
        else
        {
            soundButton.setVisibility(View.GONE);
        }
        return true;
    }

    private boolean isSessionComplete()
    {
        return cardIndex >= cards.size();
    }

    private void showNoCardsLeft()
    {
        // Reached whenever the index passes the last card, including when an empty track is
        // loaded.
        StudyMode.MASTER_MIND.launch(context, this, this);
        new NoCardsLeftLayout(this, track, new Settings(this)).show();
    }

    public void updateQuestion()
    {
        if (question != null)
        {
            question.setText(currentCard.getQuestion(settings));
            question.setTextSize(settings.getTextSize());
        }
    }

    private void loadCards()
    {
        // Copied into a mutable list that this activity shuffles, clears and refills.
        cards = new ArrayList<Card>(PhraseRepository.getInstance().getCards(track));
        Collections.shuffle(cards);
        cardIndex = 0;
        showCurrentCard();
    }

    void recordAnswer(final AnswerQuality answerQuality)
    {
        EventLogger.log("StudyActivityAnswered", "AnswerQuality", answerQuality.name(),
                "PhraseId", "" + currentCard.getPhrase().getId(), "PhraseText", currentCard.getPhrase().getText(),
                "PhraseInterval", "" + currentCard.getInterval());
        analytics.trackEvent("flashcards", answerQuality.name(), String.valueOf(currentCard.getPhrase().getId()));
        // Scheduling comes before save so the new values are stored, and before
        // shuffleRemainingCards, which reads the updated stage.
        Scheduler.schedule(currentCard, answerQuality);
        // Cleared so the next card does not show the previous answer.
        answer.setText("");
        currentCard.save(database);
        shuffleRemainingCards();
    }

    private void setupEaseButtons()
    {
        Button easeAgainButton = findViewById(R.id.ease_again);
        easeAgainButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                recordAnswer(AnswerQuality.BAD_QUALITY);
            }
        });
        setEaseButtonLabel(easeAgainButton, AnswerQuality.BAD_QUALITY, R.string.ease_again);

        Button easeHardButton = findViewById(R.id.ease_hard);
        if (currentCard.getStage() == 0)
            // no hard option for cards still at stage 0
            easeHardButton.setVisibility(View.GONE);
        else
        {
            easeHardButton.setVisibility(View.VISIBLE);
            easeHardButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    recordAnswer(AnswerQuality.HARD_QUALITY);
                }
            });
            setEaseButtonLabel(easeHardButton, AnswerQuality.HARD_QUALITY, R.string.ease_hard);
        }

        Button easeGoodButton = findViewById(R.id.ease_good);
        easeGoodButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                recordAnswer(AnswerQuality.GOOD_QUALITY);
            }
        });
        setEaseButtonLabel(easeGoodButton, AnswerQuality.GOOD_QUALITY, R.string.ease_good);

        Button easeEasyButton = findViewById(R.id.ease_easy);
        easeEasyButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                recordAnswer(AnswerQuality.EASY_QUALITY);
            }
        });
        setEaseButtonLabel(easeEasyButton, AnswerQuality.EASY_QUALITY, R.string.ease_easy);
    }

    private void setEaseButtonLabel(Button button, AnswerQuality easeGrade, int stringId)
    {
        // Schedules a new Card built from the current one, so the label can preview each grade's
        // interval without touching the real card.
        Card projectedCard = new Card(currentCard);
        Scheduler.schedule(projectedCard, easeGrade);
        int numDays = projectedCard.getInterval();
        // Example: a projected interval of 3 gives the grade's label, a newline and the "day"
        // plural for 3. An interval of 0 or less shows the again label whatever the grade.
        if (numDays > 0)
        {
            String label = getResources().getString(stringId) + "\n";
            label += getResources().getQuantityString(R.plurals.day, numDays, numDays);
            button.setText(label);
        }
        else
        {
            button.setText(getResources().getString(R.string.ease_again));
        }
    }
}
