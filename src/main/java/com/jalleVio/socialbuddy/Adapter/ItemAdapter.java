/*
 * Shows each saved link as a row holding its name, and a tap on the name passes that link's url to
 * the listener given at construction. The adapter keeps the list it was given rather than a copy.
 * Row count and binding therefore follow whatever that list holds when RecyclerView asks for them.
 */
package com.jalleVio.socialbuddy.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalleVio.socialbuddy.Model.Item;
import com.jalleVio.socialbuddy.R;

import java.util.List;

/** Shows each saved link by name; a tap hands its url to the listener. */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {

    /**
     * Receives only the tapped link's url, not the Item itself.
     */
    public interface OnClickTabItem {
        void onClickTab(String url);
    }

    private final Context context;
    private final List<Item> itemList;
    private final OnClickTabItem onClickTabItem;

    public ItemAdapter(Context context, List<Item> itemList, OnClickTabItem onClickTabItem) {
        this.context = context;
        this.itemList = itemList;
        this.onClickTabItem = onClickTabItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, and parent is passed
        // only so the layout's params are applied.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The Item is captured as final so that the listener below reports the link bound at this
        // position.
        final Item item = itemList.get(position);
        holder.name.setText(item.getName());
        // A new listener is set on every bind and replaces the previous one, so a recycled row
        // never opens the link it showed before.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTabItem.onClickTab(item.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tab_name);
        }
    }
}
