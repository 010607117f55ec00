/*
 * Keeps the five views of one chat history row. They are looked up by id once, when the holder is
 * created, so each rebind reuses them.
 */
package com.valnevik.musicalinstruments.activity.chat.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnevik.musicalinstruments.R;

public class ChatHistoryHolder extends RecyclerView.ViewHolder {
    public ImageView imageView_avatar;
    public TextView textView_name;
    public TextView textView_message;
    public TextView textView_time;
    public View unread_view;

    public ChatHistoryHolder(View itemView) {
        super(itemView);

        // findViewById returns null when no view with the id exists, and binding would then fail
        // on the null field.
        imageView_avatar = itemView.findViewById(R.id.imageView_avatar);
        textView_name = itemView.findViewById(R.id.textView_name);
        textView_message = itemView.findViewById(R.id.textView_message);
        textView_time = itemView.findViewById(R.id.textView_time);
        unread_view = itemView.findViewById(R.id.unread_view);
    }
}
