package app.core.content.list;

import app.content.data.list.CategoryAdapter;

import com.mivovel.kheteasen.activity.FinalActivity;

import java.util.ArrayList;

/**
 * The sub list's adapter: a tap on a row opens FinalActivity.
 */
public class CategoryAdapter3 extends CategoryAdapter {
    public CategoryAdapter3(ArrayList<Category2> items) {
        // The target screen is fixed here; callers cannot pass another.
        super(items, FinalActivity.class);
    }
}
