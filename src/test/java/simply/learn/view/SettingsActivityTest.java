/*
 * Walks the settings screen end to end: reads the default text size, moves the text-size seek bar
 * to its top, checks the stored size and the logged analytics event, picks card type 2, and then
 * opens a flashcard track to see both choices on its question. The saved values are read back
 * through Settings and by StudyDetailActivity.
 */
package simply.learn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceScreen;
import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import simply.learn.logic.Settings;
import simply.learn.model.PhraseRepository;
import simply.learn.model.Track;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest
{
    @Test
    public void chosenTextSizeAndCardTypeReachTheFlashcards()
    {
        Robolectric.setupActivity(StartTabActivity.class);
        final SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        // 18 is the text size before any choice is saved.
        assertEquals(18, new Settings(activity).getTextSize());
        final SettingsFragment fragment = (SettingsFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        final PreferenceScreen screen = fragment.getPreferenceScreen();
        // The seekBar field is read right after this click on the first entry, so the click has to
        // come first.
        screen.onItemClick(null, null, 0, 0);
        final TextsizeBarPreference textSize = (TextsizeBarPreference) screen.getPreference(0);
        // Progress 10 of a maximum of 14 stands for size 18, so the size is 8 plus the progress:
        // moving it to 14 gives 8 + 14 = 22.
        assertEquals(10, textSize.seekBar.getProgress());
        assertEquals(14, textSize.seekBar.getMax());
        textSize.seekBar.setProgress(14);
        assertEquals(22, new Settings(activity).getTextSize());
        // FlurryAgent writes each event to the log under its own tag, so ShadowLog shows the
        // change with its key and new value.
        assertTrue(ShadowLog.getLogsForTag("FlurryAgent").toString().contains("SettingChanged {Key=text_size, Value=22}"));
        ((ListPreference) screen.getPreference(1)).setValue("2");

        // A new quiz flashcard screen for the second category (Food) must pick up both saved
        // choices.
        final StudyDetailActivity flashcards = Robolectric.buildActivity(StudyDetailActivity.class, new Intent()
                .putExtra("TRACK", new Track(PhraseRepository.getInstance().getCategories().get(1), true))).setup().get();
        // getTextSize returns pixels, so 22sp is converted with the display metrics, with a small
        // tolerance for float rounding.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, activity.getResources().getDisplayMetrics()),
                flashcards.question.getTextSize(), 0.01);
        // Card type 2 asks with the pinyin side, so the question is the pinyin of one of the Food
        // phrases, in whatever order the cards come.
        assertTrue(Arrays.asList("shuǐ", "mǐ fàn", "chá").contains(flashcards.question.getText().toString()));
    }
}
