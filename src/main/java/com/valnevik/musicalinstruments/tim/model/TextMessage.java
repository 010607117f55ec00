/*
 * Text chat item: joins all text elements of the wrapped message into one TextView inside the
 * side's bubble, and uses the same joined text as its summary unless the message was revoked.
 */
package com.valnevik.musicalinstruments.tim.model;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.tim.adapter.ChatAdapter;
import com.valnevik.musicalinstruments.tim.face.FaceManager;

/**
 * 文本消息
 */
public class TextMessage extends Message {

    public TextMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * Builds a new outgoing message that holds a single text element containing s.
     */
    public TextMessage(String s) {
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(s);
        message.addElement(elem);
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        clearView(viewHolder);
        if (checkRevoke(viewHolder)) {
            return;
        }
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(context.getResources().getColor(isSelf() ? R.color.white : R.color.black));
        FaceManager.handlerEmojiText(textView, getText());
        getBubbleView(viewHolder).addView(textView);
        // Status is shown only for unrevoked messages, since checkRevoke returns earlier.
        showStatus(viewHolder);
    }

    private String getText() {
        StringBuilder text = new StringBuilder();
        // Stops at the first index where getElement returns null and appends only text elements;
        // for text "a", a face, then text "b", the result is "ab".
        for (int i = 0; message.getElement(i) != null; i++) {
            if (message.getElement(i) instanceof TIMTextElem) {
                text.append(((TIMTextElem) message.getElement(i)).getText());
            }
        }
        return text.toString();
    }

    @Override
    public String getSummary() {
        String summary = getRevokeSummary();
        return summary != null ? summary : getText();
    }

    /**
     * A text message has nothing to save; ChatAdapter sets up save only for file messages.
     */
    @Override
    public void save() {
    }
}
