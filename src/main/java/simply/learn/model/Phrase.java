/*
 * An immutable phrase: its id, its category's id, the English text, the Chinese characters and the
 * pinyin.
 */
package simply.learn.model;

public class Phrase
{
    private final int id;

    private final int categoryId;

    private final String text;

    private final String chinese;

    private final String pinyin;

    public Phrase(final int id, final int categoryId, final String text, final String chinese, final String pinyin)
    {
        this.id = id;
        this.categoryId = categoryId;
        this.text = text;
        this.chinese = chinese;
        this.pinyin = pinyin;
    }

    public int getId()
    {
        return id;
    }

    public int getCategoryId()
    {
        return categoryId;
    }

    public String getText()
    {
        return text;
    }

    public String getChinese()
    {
        return chinese;
    }

    public String getPinyin()
    {
        return pinyin;
    }

    boolean matches(final String query)
    {
        // Joining the fields with newlines means a match can span fields only if the query
        // contains a newline; an empty query matches every phrase.
        return (text + "\n" + chinese + "\n" + pinyin).toLowerCase().contains(query.toLowerCase());
    }

    @Override
    public String toString()
    {
        // ArrayAdapter rows in the phrase lists show this text.
        return text + "\n" + chinese + "  " + pinyin;
    }
}
