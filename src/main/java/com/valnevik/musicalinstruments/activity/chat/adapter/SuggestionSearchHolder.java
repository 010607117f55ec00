/*
 * Keeps the views of a suggestion row in the shared POI row layout, found once by id when the
 * holder is created.
 */
package com.valnevik.musicalinstruments.activity.chat.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnevik.musicalinstruments.R;

public class SuggestionSearchHolder extends RecyclerView.ViewHolder {
    public TextView textView_default;
    public TextView textView_name;
    public TextView textView_address;
    public ImageView imageView_selected;

    public SuggestionSearchHolder(View itemView) {
        super(itemView);

        textView_default = itemView.findViewById(R.id.textView_default);
        textView_name = itemView.findViewById(R.id.textView_name);
        textView_address = itemView.findViewById(R.id.textView_address);
        imageView_selected = itemView.findViewById(R.id.imageView_selected);
        // The default label and selection mark are hidden here, once. SuggestionSearchAdapter
        // never changes them, so they stay hidden through recycling.
        textView_default.setVisibility(View.GONE);
        imageView_selected.setVisibility(View.GONE);
    }
}
