/*
 * Shows Category2 rows as single TextViews and turns a tap into a start of the activity class held
 * in next, passing the row's id and title as extras. Subclasses only choose next, so binding,
 * counting and the extras are shared by every list built on this adapter.
 */
package app.content.data.list;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.content.list.Category2;

import com.mivovel.kheteasen.R;
import com.mivovel.kheteasen.activity.DetailActivity;

import java.util.ArrayList;

/**
 * Shows each row's title; a tap on a row opens the next screen with the row's "id" and "title".
 * The final list opens the reader; the lists before it pass their own next screen.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {
    public final ArrayList<? extends Category2> items;
    public final Class<?> next;

    public CategoryAdapter(ArrayList<Category2> items) {
        this(items, DetailActivity.class);
    }

    protected CategoryAdapter(ArrayList<? extends Category2> items, Class<?> next) {
        this.items = items;
        this.next = next;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The list_item layout's root must be a TextView, because binding casts itemView to one;
        // false leaves attaching the row to RecyclerView.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final Category2 item = items.get(position);
        TextView title = (TextView) holder.itemView;
        title.setText(item.title);
        // A new listener on each bind captures this position's item, so a recycled row opens the
        // row it now shows and not an earlier one.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = view.getContext();
                context.startActivity(new Intent(context, next).putExtra("id", item.id).putExtra("title", item.title));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
