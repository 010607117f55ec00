/*
 * Checks that the language chosen in SetLanguageActivity relabels an already open MainActivity and
 * is kept. choose builds a new settings screen, taps a language row, confirms through the title
 * bar's right text and asserts that MainActivity is started next. The first test reads the same
 * tvIndex view it captured before any choice, so the new label must reach the existing window, and
 * a second settings screen shows the chosen row checked. The second test writes the stored
 * "language" value directly and reruns MiApplication.onCreate to show that the value is applied at
 * start-up.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bg.baseutillib.view.TitleBarView;
import com.bg.baseutillib.tool.SharedPreferencesUtil;
import com.valnevik.musicalinstruments.Host;
import com.valnevik.musicalinstruments.MiApplication;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: the language setting relabels the open screens and is kept. */
@RunWith(RobolectricTestRunner.class)
public class SetLanguageActivityTest {

    @Before
    public void setUp() {
        Host.fresh();
    }

    /**
     * Each call builds a new SetLanguageActivity, so the checkmarks it shows come from the stored
     * choice and not from an earlier instance.
     */
    private static void choose(int row) {
        SetLanguageActivity activity = Robolectric.buildActivity(SetLanguageActivity.class).setup().get();
        activity.findViewById(row).performClick();
        ((TitleBarView) activity.findViewById(R.id.title_bar)).getRightTextView().performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Host.advance(0);
    }

    @Test
    public void theChoiceRelabelsTheOpenMainWindowAndIsCheckedNextTime() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets work posted during MainActivity's setup run before the label view is captured.
        Host.advance(0);
        // This one view object is read after both choices, so the assertions see the relabelled
        // existing view, not a newly inflated one.
        TextView index = main.findViewById(R.id.tvIndex);
        choose(R.id.rlSetTraditional);
        assertEquals("首頁", index.getText().toString());
        SetLanguageActivity again = Robolectric.buildActivity(SetLanguageActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.ivSetTraditional).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.ivSetSimplified).getVisibility());
        choose(R.id.rlSetEnglish);
        assertEquals("Home", index.getText().toString());
    }

    @Test
    public void theKeptChoiceIsAppliedWhenTheAppStarts() {
        // Written before onCreate runs, so the application reads it while starting.
        SharedPreferencesUtil.writeString("language", "zh_CN");
        ((MiApplication) RuntimeEnvironment.getApplication()).onCreate();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("首页", ((TextView) main.findViewById(R.id.tvIndex)).getText().toString());
    }
}
