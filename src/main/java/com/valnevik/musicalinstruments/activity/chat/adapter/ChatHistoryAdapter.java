/*
 * Binds a list of ChatHistoryBean entries to rows inflated from chat_item_history and held by
 * ChatHistoryHolder. For each position, onBindViewHolder fills the avatar and nickname from the
 * user profile, a summary and time from the message, and an unread marker from the conversation.
 * When one of these is null, its part of the row is blanked or hidden instead. Row clicks go to a
 * listener of type PoiLocationAdapter.OnItemClickListener. The list is kept by reference, so
 * whoever changes it must notify the adapter.
 */
package com.valnevik.musicalinstruments.activity.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.tim.face.FaceManager;
import com.valnevik.musicalinstruments.tim.model.MessageFactory;
import com.valnevik.musicalinstruments.tim.utils.TimeUtil;
import com.bg.baseutillib.tool.GlideManager;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import java.util.List;

public class ChatHistoryAdapter extends RecyclerView.Adapter<ChatHistoryHolder> {
    private List<ChatHistoryBean> mList;
    private Context context;
    /**
     * Null until setOnItemClickListener runs; rows bound while it is null get no click handler
     * from this adapter.
     */
    PoiLocationAdapter.OnItemClickListener mOnItemClickListener;

    public ChatHistoryAdapter(Context context, List<ChatHistoryBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public ChatHistoryHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.chat_item_history, viewGroup, false);
        return new ChatHistoryHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ChatHistoryHolder holder, final int position) {
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position was captured when the row was bound, so the listener gets that
                    // index. Afterwards every visible row is rebound.
                    mOnItemClickListener.onItemClick(v, position);
                    notifyDataSetChanged();
                }
            });
        }
        // A missing profile blanks the name and the avatar, so a recycled row does not keep the
        // previous contact's.
        if (mList.get(position).getUserProfile() != null) {
            GlideManager.loadAvatarUrl(mList.get(position).getUserProfile().getFaceUrl(), holder.imageView_avatar, R.drawable.tx);
            holder.textView_name.setText(mList.get(position).getUserProfile().getNickName());
        } else {
            GlideManager.loadAvatarUrl(null, holder.imageView_avatar, R.drawable.tx);
            holder.textView_name.setText("");
        }
        //显示消息摘要和时间
        if (mList.get(position).getMessage() != null) {
            // Only the first element's type is read, so the message needs at least one element.
            // Types other than these six leave the summary text unchanged.
            switch (mList.get(position).getMessage().getElement(0).getType()) {
                case Text:
                case Face:
                    // The summary comes from the message object that MessageFactory builds. Text
                    // and face messages also go through FaceManager.handlerEmojiText so their
                    // emoji render in the same view.
                    holder.textView_message.setText(MessageFactory.getMessage(mList.get(position).getMessage()).getSummary());
                    FaceManager.handlerEmojiText(holder.textView_message, MessageFactory.getMessage(mList.get(position).getMessage()).getSummary());
                    break;
                case Sound:
                    holder.textView_message.setText(MessageFactory.getMessage(mList.get(position).getMessage()).getSummary());
                    break;
                case Image:
                    holder.textView_message.setText(MessageFactory.getMessage(mList.get(position).getMessage()).getSummary());
                    break;
                case File:
                case Custom:
                    holder.textView_message.setText(MessageFactory.getMessage(mList.get(position).getMessage()).getSummary());
                    break;
            }
            // TimeUtil.getChatTimeStr formats the message's timestamp for display.
            holder.textView_time.setText(TimeUtil.getChatTimeStr(mList.get(position).getMessage().timestamp()));
        } else {
            // A conversation without messages shows no summary or time, not a recycled row's.
            holder.textView_message.setText("");
            holder.textView_time.setText("");
        }
        //有未读消息时显示标记
        if (mList.get(position).getConversation() != null) {
            // The unread count comes from a TIMConversationExt wrapped around the conversation. A
            // count of 3 shows the marker, while 0 or less hides it.
            TIMConversationExt conversationExt = new TIMConversationExt(mList.get(position).getConversation());
            long unreadMessageNum = conversationExt.getUnreadMessageNum();
            holder.unread_view.setVisibility(unreadMessageNum <= 0 ? View.GONE : View.VISIBLE);
        } else {
            holder.unread_view.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Follows the list size, so an empty list shows no rows.
        return mList.size();
    }

    /**
     * 创建一个回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * 将点击事件监听传递过来，并赋值给全局的监听
     */
    public void setOnItemClickListener(PoiLocationAdapter.OnItemClickListener mOnItemClickListener) {
        // The field and this setter take PoiLocationAdapter's listener interface, so a caller must
        // implement that one and not the interface nested here.
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
