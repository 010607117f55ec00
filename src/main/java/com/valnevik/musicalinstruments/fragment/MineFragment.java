/*
 * The "mine" tab shows the logged-in user's nickname and avatar, or a log-in prompt with a
 * placeholder image, and sends taps on its header and eight entries to their screens. A logged-out
 * user who taps anything but settings goes to LoginActivity. The fragment registers with the
 * default EventBus in initData and unregisters in onDestroyView. Between those two calls, a login
 * event redraws the header, and a language event re-reads every entry label and the header. Login
 * state and user details come from the shared AppUserData, read fresh on each draw or tap.
 */
package com.valnevik.musicalinstruments.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.valnevik.musicalinstruments.MiBaseFragment;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.chat.ChatHistoryActivity;
import com.valnevik.musicalinstruments.activity.mine.AuthenticationActivity;
import com.valnevik.musicalinstruments.activity.mine.CollectionActivity;
import com.valnevik.musicalinstruments.activity.mine.LoginActivity;
import com.valnevik.musicalinstruments.activity.mine.MyReleaseActivity;
import com.valnevik.musicalinstruments.activity.mine.PersonalActivity;
import com.valnevik.musicalinstruments.activity.mine.PersonalCardActivity;
import com.valnevik.musicalinstruments.activity.mine.PracticeNotesActivity;
import com.valnevik.musicalinstruments.activity.mine.SettingActivity;
import com.valnevik.musicalinstruments.events.IsLoginEvent;
import com.valnevik.musicalinstruments.events.ResetLanguageEvent;
import com.valnevik.musicalinstruments.net.user.AppUserData;
import com.bg.baseutillib.tool.GlideManager;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的
 */
public class MineFragment extends MiBaseFragment {

    @BindView(R.id.ivMineAvatar)
    CircleImageView ivMineAvatar;
    @BindView(R.id.tvMineName)
    TextView tvMineName;
    /**
     * The eight entry views, in this id order. entries[i] takes its label from ENTRY_LABELS[i], so
     * reorder both arrays together, along with the id list in MineFragment_ViewBinding.
     */
    @BindViews({R.id.tvMinePersonal, R.id.tvMineCard, R.id.tvMineRelease, R.id.tvMineCollection,
            R.id.tvMineNotes, R.id.tvMineChat, R.id.tvMineAuthentication, R.id.tvMineSetting})
    TextView[] entries;

    /**
     * Parallel to entries. For example, index 6 is tvMineAuthentication, which gets
     * minetab_authentication. The loop runs to entries.length, so a shorter array here would throw
     * on indexing.
     */
    private static final int[] ENTRY_LABELS = {R.string.minetab_personal, R.string.minetab_card,
            R.string.minetab_release, R.string.minetab_collection, R.string.minetab_notes,
            R.string.minetab_chat, R.string.minetab_authentication, R.string.minetab_setting};

    @Override
    public int setLayoutResID() {
        return R.layout.mine_fragment_mine;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Guarded because EventBus throws when the same subscriber registers twice, and initData
        // can run again for a new view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Draws the header once on start. Later changes arrive through events.
        showUser();
    }

    @Override
    public void initListener() {
    }

    private void showUser() {
        // Logged in, the nickname and avatar URL come from the stored user bean. Logged out, the
        // prompt is read with getString on each call, so a language change shows up.
        if (AppUserData.getInstance().getIsLogin()) {
            tvMineName.setText(AppUserData.getInstance().getUserBean().getNickname());
            GlideManager.loadAvatarUrl(AppUserData.getInstance().getUserBean().getAvatarUrl(), ivMineAvatar);
        } else {
            tvMineName.setText(getString(R.string.minetab_login));
            ivMineAvatar.setImageResource(R.drawable.minetab_avatar_placeholder);
        }
    }

    /**
     * Logged out, the header and every entry but the settings open the log-in screen.
     */
    @OnClick({R.id.llMineUser, R.id.tvMinePersonal, R.id.tvMineCard, R.id.tvMineRelease, R.id.tvMineCollection,
            R.id.tvMineNotes, R.id.tvMineChat, R.id.tvMineAuthentication, R.id.tvMineSetting})
    public void onViewClicked(View view) {
        // Settings is tested before login, so it opens even when the user is logged out.
        if (view.getId() == R.id.tvMineSetting) {
            startActivity(SettingActivity.class);
            return;
        }
        // Every other id, the header included, stops here when logged out. The switch below
        // therefore runs only with a logged-in user and their user bean.
        if (!AppUserData.getInstance().getIsLogin()) {
            startActivity(LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            // The header and the personal entry both open PersonalActivity.
            case R.id.llMineUser:
            case R.id.tvMinePersonal:
                startActivity(PersonalActivity.class);
                break;
            case R.id.tvMineCard:
                // The card screen receives the current user's own id under the key "userId".
                Bundle bundle = new Bundle();
                bundle.putString("userId", AppUserData.getInstance().getUserBean().getUserId());
                startActivity(PersonalCardActivity.class, bundle);
                break;
            case R.id.tvMineRelease:
                startActivity(MyReleaseActivity.class);
                break;
            case R.id.tvMineCollection:
                startActivity(CollectionActivity.class);
                break;
            case R.id.tvMineNotes:
                startActivity(PracticeNotesActivity.class);
                break;
            case R.id.tvMineChat:
                startActivity(ChatHistoryActivity.class);
                break;
            case R.id.tvMineAuthentication:
                startActivity(AuthenticationActivity.class);
                break;
        }
    }

    @Subscribe
    public void onIsLoginEvent(IsLoginEvent event) {
        // The event's contents are not read. The header is rebuilt from AppUserData.
        showUser();
    }

    @Subscribe
    public void onResetLanguageEvent(ResetLanguageEvent event) {
        for (int i = 0; i < entries.length; i++) {
            entries[i].setText(getString(ENTRY_LABELS[i]));
        }
        // The header is redrawn as well, because its logged-out text is a string resource.
        showUser();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering with the view stops events from reaching fields whose views are gone. The
        // check skips unregister when the fragment is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
