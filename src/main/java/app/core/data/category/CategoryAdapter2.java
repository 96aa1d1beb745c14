package app.core.data.category;

import app.content.data.list.CategoryAdapter;

import com.mivovel.kheteasen.activity.MainActivity;
import com.mivovel.kheteasen.activity.SubActivity;

import java.util.ArrayList;

/**
 * The main list's adapter: a tap on a row opens SubActivity.
 */
public class CategoryAdapter2 extends CategoryAdapter {
    public CategoryAdapter2(ArrayList<Category> items, MainActivity activity) {
        // The base class's wildcard list type takes this ArrayList<Category> as it is, so each row
        // keeps its details.
        super(items, SubActivity.class);
    }
}
