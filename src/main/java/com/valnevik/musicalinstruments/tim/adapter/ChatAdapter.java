/*
 * Binds each Message of the list to one row inflated from im_item_message. The adapter decides
 * whether the time line shows and loads both avatars, then hands the ViewHolder to the message
 * itself, which picks the left or right side and fills the bubble. The list is held by reference,
 * and the adapter has no add method, so its owner changes the list and notifies the adapter.
 * Timestamps are compared in seconds, the unit TimeUtil.getChatTimeStr expects.
 */
package com.valnevik.musicalinstruments.tim.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bg.baseutillib.tool.GlideManager;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.tim.model.FileMessage;
import com.valnevik.musicalinstruments.tim.model.Message;
import com.valnevik.musicalinstruments.tim.utils.TimeUtil;

import java.util.List;

/**
 * 聊天消息列表：对方的消息在左，自己的在右；与上一条相隔五分钟以上时显示时间。点文件消息保存文件。
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {
    private final Context context;
    /**
     * Held by reference, not copied; positions in onBindViewHolder index it directly.
     */
    private final List<Message> list;
    private final String peerAvatar;
    private final String selfAvatar;

    public ChatAdapter(Context context, List<Message> list, String peerAvatar, String selfAvatar) {
        this.context = context;
        this.list = list;
        this.peerAvatar = peerAvatar;
        this.selfAvatar = selfAvatar;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while the parent still
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.im_item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Message message = list.get(position);
        long time = message.getMessage().timestamp();
        // The threshold is 300 seconds. Timestamps 1000 and 1301 differ by 301, so the time shows;
        // 1000 and 1300 differ by exactly 300, so it stays hidden. Position 0 always shows it.
        boolean showTime = position == 0 || time - list.get(position - 1).getMessage().timestamp() > 300;
        holder.systemMessage.setVisibility(showTime ? View.VISIBLE : View.GONE);
        // The text is set even when hidden, so a recycled row never keeps another message's time.
        holder.systemMessage.setText(TimeUtil.getChatTimeStr(time));
        // Both avatars load on every row; getBubbleView in the message hides the panel that
        // doesn't apply.
        GlideManager.loadAvatarUrl(peerAvatar, holder.leftAvatar, R.drawable.im_avatar);
        GlideManager.loadAvatarUrl(selfAvatar, holder.rightAvatar, R.drawable.im_avatar);
        // Must run before the listeners below, because TextMessage.showMessage calls clearView,
        // which sets the bubble's listener to null and would wipe a listener set earlier.
        message.showMessage(holder, context);
        // Only file messages get a click handler here.
        if (message instanceof FileMessage) {
            View.OnClickListener save = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    message.save();
                }
            };
            // Both bubbles get the listener, since which side is visible depends on isSelf.
            holder.leftMessage.setOnClickListener(save);
            holder.rightMessage.setOnClickListener(save);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up every view of the row once; the message classes write to these public fields
     * directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView systemMessage;
        public View leftPanel;
        public View rightPanel;
        public ImageView leftAvatar;
        public ImageView rightAvatar;
        public ViewGroup leftMessage;
        public ViewGroup rightMessage;
        /**
         * Message.showStatus toggles these two views from the wrapped message's send status.
         */
        public View sending;
        public View error;

        ViewHolder(View itemView) {
            super(itemView);
            systemMessage = itemView.findViewById(R.id.im_time);
            leftPanel = itemView.findViewById(R.id.im_left_panel);
            rightPanel = itemView.findViewById(R.id.im_right_panel);
            leftAvatar = itemView.findViewById(R.id.im_left_avatar);
            rightAvatar = itemView.findViewById(R.id.im_right_avatar);
            leftMessage = itemView.findViewById(R.id.im_left_message);
            rightMessage = itemView.findViewById(R.id.im_right_message);
            sending = itemView.findViewById(R.id.im_sending);
            error = itemView.findViewById(R.id.im_error);
        }
    }
}
