package app.core.content.list;

/**
 * A row of a content list: its id, the row it belongs to, its title and the text that the search
 * looks in.
 */
public class Category2 {
    public final int id;
    public final String parent;
    public final String title;
    public final String search;

    /**
     * Nothing is checked: a null or empty title or search is stored as given.
     */
    public Category2(int id, String parent, String title, String search) {
        this.id = id;
        this.parent = parent;
        this.title = title;
        this.search = search;
    }
}
