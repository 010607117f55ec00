/*
 * Lists the user's one-to-one chat conversations in a swipeable list, rebuilding it on every
 * resume and then filling in each peer's profile asynchronously. The list mList is shared by the
 * adapter, the click listeners and the profile callback, so all of them index the same beans.
 * initData attaches the adapter, and initViews installs a right-side delete menu and the click
 * handlers. onResume reloads the conversations, and getUsersProfile attaches profiles and
 * refreshes the view once its request returns.
 */
package com.valnevik.musicalinstruments.activity.chat;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.valnevik.musicalinstruments.MiBaseActivity;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.chat.adapter.ChatHistoryAdapter;
import com.valnevik.musicalinstruments.activity.chat.adapter.ChatHistoryBean;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatHistoryActivity extends MiBaseActivity {

    /**
     * Bound from the layout through the ButterKnife annotation.
     */
    @BindView(R.id.chat_history_recyclerView)
    SwipeMenuRecyclerView chat_history_recyclerView;

    /**
     * Backing list for the adapter; onResume clears and refills it, and the delete handler removes
     * from it, so the adapter must be notified after each change.
     */
    private List<ChatHistoryBean> mList = new ArrayList<>();
    private ChatHistoryAdapter adapter;
    @Override
    public void initData(Bundle bundle) {

        // The adapter receives mList itself, and later code refreshes it with notifyDataSetChanged
        // after changing that list.
        adapter = new ChatHistoryAdapter(this, mList);
        chat_history_recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        chat_history_recyclerView.setLayoutManager(linearLayoutManager);

    }

    @Override
    public void initViews(Bundle bundle) {
        super.initViews(bundle);
        chat_history_recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {

            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // Every row gets the same single delete item on its right side; a height of -1 is
                // the value of MATCH_PARENT.
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                        .setText("删除")
                        .setTextColor(getResources().getColor(R.color.white))
                        .setBackground(R.color.red_delete_button)
                        .setWidth(400)
                        .setHeight(-1);
                rightMenu.addMenuItem(deleteItem);
            }
        });
        chat_history_recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(final View itemView, int position) {
                // A click opens a chat only after the profile callback has set that row's user
                // profile, so it does nothing before then or for peers with no returned profile.
                // Any exception, such as a position no longer in mList, closes the activity
                // instead.
                try {
                    if (mList.get(position).getUserProfile() != null && mList.get(position).getUserProfile().getIdentifier() != null){
                        ChatActivity.navToChat(mContext, mList.get(position).getUserProfile().getIdentifier(), TIMConversationType.C2C,
                                mList.get(position).getUserProfile().getNickName(), mList.get(position).getUserProfile().getFaceUrl());
                    }
                }catch (Exception e){
                    finish();
                }


            }
        });
        chat_history_recyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
                int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
                // Only the right menu has an item, so only that side deletes. The conversation is
                // removed in the messaging SDK first, then from mList, then the view is refreshed
                // and the open menu closed, keeping the adapter in step with the list.
                if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                    TIMManagerExt.getInstance().deleteConversation(TIMConversationType.C2C, mList.get(adapterPosition).getConversation().getPeer());
                    mList.remove(adapterPosition);
                    adapter.notifyDataSetChanged();
                    chat_history_recyclerView.smoothCloseMenu();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume rebuilds the list from scratch, so clearing first avoids duplicate rows.
        mList.clear();
        List<TIMConversation> list = TIMManagerExt.getInstance().getConversationList();
        if (list != null) {
            Log.d("Chat","list: "+ list.size());
        } else {
            // A null conversation list is treated as empty, so the loop is skipped and no profile
            // request is sent.
            list = new ArrayList<>();
        }
        List<String> identifierList = new ArrayList<>();
        for (TIMConversation timConversation: list) {

            TIMConversationExt ext = new TIMConversationExt(timConversation);
            identifierList.add(timConversation.getPeer());
            if (TextUtils.isEmpty(timConversation.getPeer())){
                continue;
            }
            Log.e("Chat","unread msg num: "+ext.getUnreadMessageNum());
            // A conversation with a last message stores that message in its bean, and one without
            // gets a bean holding only the conversation, so both kinds appear as rows.
            if(ext.getLastMsgs(1) != null && ext.getLastMsgs(1).size() > 0){
                TIMMessage timMessage = ext.getLastMsgs(1).get(0);
                ChatHistoryBean bean = new ChatHistoryBean();
                bean.setMessage(timMessage);
                bean.setConversation(timConversation);
                if (timMessage != null){
                    mList.add(bean);
                }
            }else {
                ChatHistoryBean bean = new ChatHistoryBean();
                bean.setConversation(timConversation);
                mList.add(bean);
            }

        }
        // Profiles arrive later through a callback, so rows first render without them.
        getUsersProfile(identifierList);
    }

    private void getUsersProfile(List<String> list){
        if (list != null && list.size() > 0){
            TIMFriendshipManager.getInstance().getUsersProfile(list, new TIMValueCallBack<List<TIMUserProfile>>(){

                @Override
                public void onError(int i, String s) {
                    // On failure no profile is attached and the list is not refreshed, so rows
                    // stay without profiles until the next resume.
                    Log.e("Chat", "getUsersProfile failed: " + i + " desc");
                }

                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                    Log.e("Chat", "getUsersProfile succ");
                    // Profiles are indexed by identifier and matched to beans by conversation
                    // peer. With peers A and B but only A's profile returned, bean B keeps a null
                    // profile and its row stays unclickable. A repeated identifier keeps the last
                    // profile.
                    Map<String, TIMUserProfile> userMap = new HashMap<>();
                    for (TIMUserProfile user : timUserProfiles) {
                        userMap.put(user.getIdentifier(), user);
                        Log.e("Chat", "identifier: " + user.getIdentifier() + " nickName: " + user.getNickName() + " remark: " + user.getRemark() + "  faceUrl:  " + user.getFaceUrl());
                    }
                    for (ChatHistoryBean bean: mList) {
                        if (userMap.get(bean.getConversation().getPeer()) != null){
                            bean.setUserProfile(userMap.get(bean.getConversation().getPeer()));
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public int setLayoutResID() {
        return R.layout.activity_chat_history;
    }

}
