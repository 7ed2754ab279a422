/*
 * Wraps a category with a count that the list screen can set and read.
 */
package simply.learn.model;

public class CategoryItem
{
    private final Category category;

    private int count;

    public CategoryItem(final Category category)
    {
        this.category = category;
    }

    public int getCount()
    {
        return count;
    }

    public void setCount(final int count)
    {
        this.count = count;
    }

    @Override
    public boolean equals(final Object other)
    {
        // Equality and the hash use only the category id, so they stay consistent and the count
        // never affects matching.
        return other instanceof CategoryItem && ((CategoryItem) other).category.getId() == category.getId();
    }

    @Override
    public int hashCode()
    {
        return category.getId();
    }
}
