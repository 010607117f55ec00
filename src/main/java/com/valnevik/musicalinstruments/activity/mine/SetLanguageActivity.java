/*
 * Lets the user pick one of three app languages and apply it. initData reads the stored "language"
 * preference to preselect a check mark and the locale field. Tapping a row moves the single
 * visible check mark and updates locale. The title bar's right text then applies locale through
 * LanguageUtil, opens MainActivity and posts a ResetLanguageEvent. Nothing is applied until that
 * right text is tapped.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnevik.musicalinstruments.MiBaseActivity;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.MainActivity;
import com.valnevik.musicalinstruments.events.ResetLanguageEvent;
import com.valnevik.musicalinstruments.util.LanguageUtil;
import com.valnevik.musicalinstruments.util.MyProgressDialog;
import com.bg.baseutillib.tool.SharedPreferencesUtil;
import com.bg.baseutillib.view.TitleBarView;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class SetLanguageActivity extends MiBaseActivity {

    @BindView(R.id.ivSetEnglish)
    ImageView ivSetEnglish;
    @BindView(R.id.ivSetSimplified)
    ImageView ivSetSimplified;
    @BindView(R.id.ivSetTraditional)
    ImageView ivSetTraditional;

    @BindView(R.id.title_bar)
    TitleBarView titleBar;

    /**
     * Pending choice, applied only from the title bar; after a row tap it matches the row whose
     * check mark is visible.
     */
    private Locale locale;

    @Override
    public int setLayoutResID() {
        return R.layout.mine_activity_set_language;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each stored code maps to one locale, for example "zh_TW" to Locale.TRADITIONAL_CHINESE
        // and "en" to Locale.ENGLISH.
        if (SharedPreferencesUtil.readString("language").equals("zh_CN")) {
            ivSetSimplified.setVisibility(View.VISIBLE);
            ivSetTraditional.setVisibility(View.GONE);
            ivSetEnglish.setVisibility(View.GONE);
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (SharedPreferencesUtil.readString("language").equals("zh_TW")) {
            ivSetSimplified.setVisibility(View.GONE);
            ivSetTraditional.setVisibility(View.VISIBLE);
            ivSetEnglish.setVisibility(View.GONE);
            locale = Locale.TRADITIONAL_CHINESE;
        } else if (SharedPreferencesUtil.readString("language").equals("en")) {
            ivSetSimplified.setVisibility(View.GONE);
            ivSetTraditional.setVisibility(View.GONE);
            ivSetEnglish.setVisibility(View.VISIBLE);
            locale = Locale.ENGLISH;
        } else {
            // Any other stored value falls back to Simplified Chinese but leaves the three check
            // marks as the layout set them.
            locale = Locale.SIMPLIFIED_CHINESE;
        }
    }

    @Override
    public void initListener() {
        // The dialog obtained here is closed again in onPause.
        MyProgressDialog.getInstance(SetLanguageActivity.this, getString(R.string.please_wait));
        titleBar.setRightTextViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies whatever locale was last chosen; if no row was tapped, it is the one
                // derived from the stored preference.
                LanguageUtil.changeAppLanguage(getApplicationContext(), locale, true);
                Intent intent = new Intent(SetLanguageActivity.this, MainActivity.class);
                startActivity(intent);
                // This activity is not finished here; other screens learn of the change only
                // through this event.
                EventBus.getDefault().post(new ResetLanguageEvent());
            }
        });
    }

    @OnClick({R.id.rlSetSimplified, R.id.rlSetTraditional, R.id.rlSetEnglish})
    public void onViewClicked(View v) {
        // Each case shows exactly one check mark and hides the other two, so the three marks stay
        // mutually exclusive.
        switch (v.getId()) {
            case R.id.rlSetSimplified:
                ivSetSimplified.setVisibility(View.VISIBLE);
                ivSetTraditional.setVisibility(View.GONE);
                ivSetEnglish.setVisibility(View.GONE);
                locale = Locale.SIMPLIFIED_CHINESE;
                break;

            case R.id.rlSetTraditional:
                ivSetSimplified.setVisibility(View.GONE);
                ivSetTraditional.setVisibility(View.VISIBLE);
                ivSetEnglish.setVisibility(View.GONE);
                locale = Locale.TRADITIONAL_CHINESE;
                break;

            case R.id.rlSetEnglish:
                ivSetSimplified.setVisibility(View.GONE);
                ivSetTraditional.setVisibility(View.GONE);
                ivSetEnglish.setVisibility(View.VISIBLE);
                locale = Locale.ENGLISH;
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locale != null) {
            locale = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyProgressDialog.closeDialog();
    }
}
