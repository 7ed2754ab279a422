/*
 * Speaks a phrase's Chinese text through the platform text-to-speech engine, which starts up
 * asynchronously and reports back through onInit.
 */
package simply.learn.logic;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

import simply.learn.model.Phrase;

public class SoundPlayer implements TextToSpeech.OnInitListener
{
    private final TextToSpeech textToSpeech;

    public SoundPlayer(final Context context)
    {
        textToSpeech = new TextToSpeech(context, this);
    }

    @Override
    public void onInit(final int status)
    {
        // The Chinese locale is set only after the engine reports success.
        if (status == TextToSpeech.SUCCESS)
            textToSpeech.setLanguage(Locale.CHINESE);
    }

    public void play(final Phrase phrase)
    {
        // QUEUE_FLUSH cuts off any phrase still being spoken; the phrase id becomes the utterance
        // id.
        textToSpeech.speak(phrase.getChinese(), TextToSpeech.QUEUE_FLUSH, null, "" + phrase.getId());
    }
}
