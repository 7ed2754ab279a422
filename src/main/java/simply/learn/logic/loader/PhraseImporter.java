/*
 * Parses the bundled phrase file into categories and cards in the shared repository, then copies
 * saved progress from the card table onto the matching cards. During parsing, cards are indexed by
 * phrase id so that each saved row finds its card with one lookup. The repository only appends, so
 * running execute twice adds everything again.
 */
package simply.learn.logic.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import simply.learn.logic.Settings;
import simply.learn.model.Card;
import simply.learn.model.Category;
import simply.learn.model.ImportSource;
import simply.learn.model.Phrase;
import simply.learn.model.PhraseRepository;

/**
 * Fills the PhraseRepository from the import source, with the card progress saved in the database.
 */
public class PhraseImporter
{
    private final Context context;

    private final SQLiteDatabase database;

    private final ImportSource source;

    public PhraseImporter(final Context context, final SQLiteDatabase database, final ImportSource source,
                          final Settings settings)
    {
        this.context = context;
        this.database = database;
        this.source = source;
    }

    public void execute()
    {
        final PhraseRepository repository = PhraseRepository.getInstance();
        final Map<Integer, Card> cards = new HashMap<Integer, Card>();
        try (BufferedReader reader = source.open(context))
        {
            Category category = null;
            for (String line; (line = reader.readLine()) != null; )
            {
                final String[] fields = line.split("\t");
                // Exactly three fields mark a category line; String.split drops trailing empty
                // fields, so a line ending in empty fields counts fewer fields.
                if (fields.length == 3)
                {
                    category = new Category(Integer.parseInt(fields[0]), fields[1], fields[2].equals("locked"));
                    repository.add(category);
                }
                else
                {
                    // Any other line is a phrase of the last category read, so it must come after
                    // a category line and have at least four fields.
                    final Card card = new Card(new Phrase(Integer.parseInt(fields[0]), category.getId(), fields[1],
                            fields[2], fields[3]));
                    // If a phrase id repeats, only the later card stays in the map, so saved
                    // progress reaches only that card.
                    cards.put(card.getPhrase().getId(), card);
                    repository.add(card);
                }
            }
        }
        catch (IOException e)
        {
            // Read failures surface as an unchecked exception.
            throw new IllegalStateException(e);
        }
        final Cursor cursor = database.rawQuery("SELECT phrase_id, stage, interval, due FROM card", null);
        // Saved rows whose phrase id is not in the file are skipped; the others restore stage,
        // interval and due.
        while (cursor.moveToNext())
            if (cards.containsKey(cursor.getInt(0)))
                cards.get(cursor.getInt(0)).setProgress(cursor.getInt(1), cursor.getInt(2), cursor.getLong(3));
        cursor.close();
    }
}
