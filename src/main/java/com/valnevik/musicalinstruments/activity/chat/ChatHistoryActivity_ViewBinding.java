/*
 * Connects the activity's recycler view field to the view with id chat_history_recyclerView, and
 * clears that field again on unbind.
 */
package com.valnevik.musicalinstruments.activity.chat;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ChatHistoryActivity_ViewBinding implements Unbinder {
  private ChatHistoryActivity target;

  public ChatHistoryActivity_ViewBinding(ChatHistoryActivity target) {
    // With no source view given, the lookup searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChatHistoryActivity_ViewBinding(ChatHistoryActivity target, View source) {
    this.target = target;

    target.chat_history_recyclerView = Utils.findRequiredViewAsType(source, R.id.chat_history_recyclerView, "field 'chat_history_recyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatHistoryActivity target = this.target;
    // unbind may run only once; a second call throws because the target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chat_history_recyclerView = null;
  }
}
