/*
 * Opens the phrases.tsv asset as a UTF-8 line reader; the caller owns the reader and must close
 * it, as PhraseImporter does with try-with-resources.
 */
package simply.learn.model;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The bundled phrase file: a category's line (id, name, free or locked) is followed by its phrases' lines
 * (id, English, Chinese, pinyin), tab-separated.
 */
public class ImportSource
{
    public BufferedReader open(final Context context) throws IOException
    {
        return new BufferedReader(new InputStreamReader(context.getAssets().open("phrases.tsv"), "UTF-8"));
    }
}
