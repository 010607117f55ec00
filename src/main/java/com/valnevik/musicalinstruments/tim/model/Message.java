/*
 * Abstract base for chat items: each subclass wraps one TIMMessage in the protected field and
 * implements showMessage, getSummary and save, while the helpers here handle the parts of a row
 * they share. TextMessage's showMessage shows the order they are used in: clearView first, then
 * checkRevoke (stopping if it returns true), then filling getBubbleView and calling showStatus.
 * Without clearView a recycled row would keep the previous bubble's content.
 */
package com.valnevik.musicalinstruments.tim.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.valnevik.musicalinstruments.MiApplication;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.tim.adapter.ChatAdapter;

/**
 * 消息基类：包着一条 TIMMessage，在聊天列表的一行里显示它
 */
public abstract class Message {

    /**
     * Set by each subclass constructor; every helper here dereferences it, so it must not be null.
     */
    protected TIMMessage message;

    public TIMMessage getMessage() {
        return message;
    }

    public boolean isSelf() {
        return message.isSelf();
    }

    public abstract void showMessage(ChatAdapter.ViewHolder viewHolder, Context context);

    public abstract String getSummary();

    public abstract void save();

    /**
     * Shows the row's own side (right) or the peer's side (left) and returns that side's bubble.
     */
    protected ViewGroup getBubbleView(ChatAdapter.ViewHolder viewHolder) {
        // Both panels are set each time because a recycled row may have shown the other side.
        viewHolder.leftPanel.setVisibility(isSelf() ? View.GONE : View.VISIBLE);
        viewHolder.rightPanel.setVisibility(isSelf() ? View.VISIBLE : View.GONE);
        return isSelf() ? viewHolder.rightMessage : viewHolder.leftMessage;
    }

    /**
     * Clears the children and click listener of the current side's bubble only; getBubbleView
     * hides the other side's panel.
     */
    protected void clearView(ChatAdapter.ViewHolder viewHolder) {
        getBubbleView(viewHolder).removeAllViews();
        getBubbleView(viewHolder).setOnClickListener(null);
    }

    /**
     * Sending shows the sending view and SendFail the error view; any other status hides both.
     */
    protected void showStatus(ChatAdapter.ViewHolder viewHolder) {
        viewHolder.sending.setVisibility(message.status() == TIMMessageStatus.Sending ? View.VISIBLE : View.GONE);
        viewHolder.error.setVisibility(message.status() == TIMMessageStatus.SendFail ? View.VISIBLE : View.GONE);
    }

    /**
     * A revoked message shows only the revoke notice in the row's centre line.
     */
    protected boolean checkRevoke(ChatAdapter.ViewHolder viewHolder) {
        String summary = getRevokeSummary();
        if (summary == null) {
            return false;
        }
        viewHolder.leftPanel.setVisibility(View.GONE);
        viewHolder.rightPanel.setVisibility(View.GONE);
        // Forces the centre line visible even where ChatAdapter hid it for the time gap, and
        // replaces the time text.
        viewHolder.systemMessage.setVisibility(View.VISIBLE);
        viewHolder.systemMessage.setText(summary);
        return true;
    }

    protected String getRevokeSummary() {
        // Null means not revoked; checkRevoke and TextMessage.getSummary both fall through to the
        // normal content on null.
        return message.status() == TIMMessageStatus.HasRevoked ? MiApplication.getContext().getString(R.string.im_revoked) : null;
    }
}
