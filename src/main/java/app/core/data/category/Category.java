package app.core.data.category;

import app.core.content.list.Category2;

/**
 * A row of the main list: its id, its name, shown as the title, and its details.
 */
public class Category extends Category2 {
    public final String details;

    public Category(int id, String name, String details) {
        // The parent and search fields are always "", so the name is the only text the row
        // carries.
        super(id, "", name, "");
        this.details = details;
    }
}
