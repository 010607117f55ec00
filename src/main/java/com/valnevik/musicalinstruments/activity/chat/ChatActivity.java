/*
 * A one-to-one chat screen built on the Tencent IM SDK. initData logs in, opens the conversation
 * with the peer named in the intent, loads the latest HISTORY messages oldest-first into the
 * messages list, and then listens for new ones. Received SDK messages go through show, which
 * converts them with MessageFactory. Outgoing ones go through send, which appends them before the
 * SDK call returns. add is the only place that grows messages, so the list and the adapter stay in
 * step. The location and file buttons start other activities, and their results come back through
 * onActivityResult to be sent.
 */
package com.valnevik.musicalinstruments.activity.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.bg.baseutillib.tool.ToastUtil;
import com.bg.baseutillib.view.TitleBarView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.valnevik.musicalinstruments.MiBaseActivity;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.net.user.AppUserData;
import com.valnevik.musicalinstruments.net.user.response.UserBean;
import com.valnevik.musicalinstruments.tim.adapter.ChatAdapter;
import com.valnevik.musicalinstruments.tim.model.C2CChatInfo;
import com.valnevik.musicalinstruments.tim.model.CustomMessage;
import com.valnevik.musicalinstruments.tim.model.FileMessage;
import com.valnevik.musicalinstruments.tim.model.Location;
import com.valnevik.musicalinstruments.tim.model.Message;
import com.valnevik.musicalinstruments.tim.model.MessageFactory;
import com.valnevik.musicalinstruments.tim.model.TextMessage;
import com.valnevik.musicalinstruments.tim.utils.FileUtil;
import com.valnevik.musicalinstruments.util.BitmapUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 单聊：显示与对方的消息，发送文字、位置和文件
 */
public class ChatActivity extends MiBaseActivity {

    /**
     * Request codes that tell onActivityResult whether a result came from the location picker or
     * from the file picker.
     */
    private static final int REQUEST_LOCATION = 1;
    private static final int REQUEST_FILE = 2;
    /**
     * How many of the latest messages are shown on opening.
     */
    private static final int HISTORY = 100;

    /**
     * Holds the peer id and title taken from the intent extras; its type selects the conversation
     * kind passed to getConversation.
     */
    private final C2CChatInfo chatInfo = new C2CChatInfo();
    /**
     * Shared with ChatAdapter and ordered oldest to newest, so the last index is always the newest
     * row.
     */
    private final List<Message> messages = new ArrayList<>();
    private TIMConversation conversation;
    private ChatAdapter adapter;
    private RecyclerView recyclerView;
    private EditText input;

    /**
     * Receives new messages from every conversation; it is added in initData and removed in
     * onDestroy.
     */
    private final TIMMessageListener listener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            for (TIMMessage msg : msgs) {
                // Only messages whose sender equals the peer are shown, so messages from other
                // chats never reach this list.
                if (chatInfo.getPeer().equals(msg.getSender())) {
                    show(msg);
                }
            }
            // Runs after every batch, even when no message in it belonged to this chat.
            markRead();
            return false;
        }
    };

    /**
     * The type argument is not put into the intent; the conversation kind comes from C2CChatInfo
     * instead.
     */
    public static void navToChat(Context context, String identify, TIMConversationType type, String name, String avatar) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("name", name);
        intent.putExtra("avatar", avatar);
        context.startActivity(intent);
    }

    /**
     * Logs the app's user in to the IM service and gives it the app profile's nickname and avatar.
     */
    public static void imLogin() {
        // The app user's id is used as the IM identifier, and the nickname and avatar come from
        // the same stored profile.
        final UserBean.BussDataBean me = AppUserData.getInstance().getUserBean();
        TIMManager.getInstance().login(me.getUserId(), "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e("Chat", "login failed: " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
                // Runs only inside the login's onSuccess, so a failed login leaves the IM profile
                // unchanged and only logs the error.
                TIMFriendshipManager.getInstance().modifyProfile(me.getNickname(), me.getAvatarUrl(), new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.e("Chat", "modifyProfile failed: " + code + " " + desc);
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
            }
        });
    }

    @Override
    public int setLayoutResID() {
        return R.layout.chat_activity_chat;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        chatInfo.setPeer(getIntent().getStringExtra("identify"));
        chatInfo.setChatName(getIntent().getStringExtra("name"));
        ((TitleBarView) findViewById(R.id.im_title_bar)).setCenterText(chatInfo.getChatName());
        input = findViewById(R.id.im_input);
        recyclerView = findViewById(R.id.im_messages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short conversation pinned to the bottom of the screen,
        // where new messages appear.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the peer's avatar from the intent and the user's own avatar from the
        // profile.
        adapter = new ChatAdapter(this, messages, getIntent().getStringExtra("avatar"),
                AppUserData.getInstance().getUserBean().getAvatarUrl());
        recyclerView.setAdapter(adapter);

        // imLogin returns before the login finishes; the conversation and history below are read
        // straight away.
        imLogin();
        conversation = TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getPeer());
        List<TIMMessage> history = new TIMConversationExt(conversation).getLastMsgs(HISTORY);
        // The reversal puts the oldest message first: the history [m3, m2, m1] becomes [m1, m2,
        // m3], which leaves the newest row at the bottom.
        Collections.reverse(history);
        for (TIMMessage msg : history) {
            show(msg);
        }
        markRead();
        TIMManager.getInstance().addMessageListener(listener);

        findViewById(R.id.im_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                // Whitespace-only input is ignored, but other text is sent untrimmed; for example,
                // "  hi " goes out with its spaces.
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }
                // The box is cleared before sending, so a failed send does not put the text back.
                input.setText("");
                send(new TextMessage(text));
            }
        });
        findViewById(R.id.im_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(ChatActivity.this, LocationMapActivity.class), REQUEST_LOCATION);
            }
        });
        findViewById(R.id.im_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_GET_CONTENT with any MIME type and the openable category lets the user
                // pick any file that can be opened as a stream; the Uri comes back in
                // onActivityResult.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, REQUEST_FILE);
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result sends nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_LOCATION) {
            Location location = new Location();
            // Missing coordinate extras default to 0, and the snapshot passed below is the image
            // that LocationMapActivity.send wrote to the same path.
            location.setLatitude(data.getDoubleExtra("latitude", 0));
            location.setLongitude(data.getDoubleExtra("longitude", 0));
            location.setName(data.getStringExtra("name"));
            location.setAddress(data.getStringExtra("address"));
            send(new CustomMessage(location, BitmapUtil.getLocationBitmapPath(), false));
        } else if (requestCode == REQUEST_FILE && data.getData() != null) {
            // The content Uri is resolved to a file path; null means it could not be resolved, so
            // the user gets a toast and nothing is sent.
            String path = FileUtil.getFilePath(this, data.getData());
            if (path == null) {
                ToastUtil.showShortToast(getString(R.string.im_file_unreadable));
                return;
            }
            send(new FileMessage(path));
        }
    }

    private void show(TIMMessage msg) {
        Message message = MessageFactory.getMessage(msg);
        // MessageFactory returns null for messages it does not convert, and those are left out of
        // the list.
        if (message != null) {
            add(message);
        }
    }

    private void add(Message message) {
        messages.add(message);
        // The row is inserted at the last index, and the list scrolls to it so the new message is
        // visible.
        adapter.notifyItemInserted(messages.size() - 1);
        recyclerView.scrollToPosition(messages.size() - 1);
    }

    private void send(Message message) {
        // The message is shown at once; both callbacks then rebind every row, so its displayed
        // state can change. A failed message stays in the list.
        add(message);
        conversation.sendMessage(message.getMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Log.e("Chat", "send failed: " + code + " " + desc);
                ToastUtil.showShortToast(getString(R.string.im_send_failed));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void markRead() {
        // Both callbacks are empty, so a failure to mark the conversation read is silently
        // ignored.
        new TIMConversationExt(conversation).setReadMessage(null, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy so that new messages stop reaching this
        // activity's views.
        TIMManager.getInstance().removeMessageListener(listener);
        super.onDestroy();
    }
}
