/*
 * Binds five parallel string lists to RecyclerView rows. ViewHolder looks up a row's four
 * TextViews once, and onBindViewHolder fills them from the lists at the row's position. It also
 * sets a click listener that starts listinglist with that position's key as the "p" extra. The
 * adapter keeps the caller's own list objects, so later changes to them appear only after the
 * caller notifies the adapter.
 */
package com.melsalor.castingcrew;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The casting calls on Home, a row of R.layout.lisiting each. The lists are parallel; a tap opens
 * listinglist for the entry whose create_list key is at that row in keys.
 */
public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ViewHolder> {
    private final Context context;
    /**
     * The row count comes from date alone, so month, fun, location and keys must each hold at
     * least as many entries. If one is shorter, binding that row throws IndexOutOfBoundsException.
     */
    private final ArrayList<String> date;
    private final ArrayList<String> month;
    private final ArrayList<String> fun;
    private final ArrayList<String> location;
    private final ArrayList<String> keys;

    public ContactsAdapter(Context context, ArrayList<String> date, ArrayList<String> month, ArrayList<String> fun, ArrayList<String> location, ArrayList<String> keys) {
        this.context = context;
        this.date = date;
        this.month = month;
        this.fun = fun;
        this.location = location;
        this.keys = keys;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the layout's parameters are resolved against it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.lisiting, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.date.setText(date.get(position));
        holder.month.setText(month.get(position));
        holder.fun.setText(fun.get(position));
        holder.location.setText(location.get(position));
        // A recycled row gets a fresh listener each time it is rebound, replacing the old one, so
        // a tap sends the key of the position it was last bound to. For example, the row bound at
        // position 1 sends keys.get(1).
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, listinglist.class);
                intent.putExtra("p", keys.get(position));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return date.size();
    }

    /**
     * Caching the four views here means binding a recycled row doesn't call findViewById again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView date;
        final TextView month;
        final TextView fun;
        final TextView location;

        ViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.date);
            month = view.findViewById(R.id.month);
            fun = view.findViewById(R.id.fun);
            location = view.findViewById(R.id.location);
        }
    }
}
