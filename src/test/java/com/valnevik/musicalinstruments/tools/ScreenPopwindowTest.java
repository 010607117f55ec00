/*
 * Checks the home list's filter popup. Two known listings, a piano and a violin, must show or hide
 * as kinds and instruments are picked. showing() polls the window's texts until each listing's
 * presence matches. filter() taps tvFilter and returns the popup just shown. chip() finds a choice
 * by its exact text inside the popup's flow layouts. Picks take effect when tvDetermine is tapped.
 */
package com.valnevik.musicalinstruments.tools;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnevik.musicalinstruments.Host;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Job 16: the home listings filtered by instrument kind and instrument. */
@RunWith(RobolectricTestRunner.class)
public class ScreenPopwindowTest {

    /**
     * Listing titles the tests watch: the piano under kind 键盘 and the violin under kind 管弦.
     */
    private static final String PIANO = "九成新立式钢琴，搬家转让";
    private static final String VIOLIN = "入门小提琴一把，音色好";

    @Before
    public void setUp() {
        Host.fresh();
    }

    /**
     * Waits until the piano and violin listings are each present or absent as asked, reading every
     * text in the window's decor view.
     */
    private static void showing(final MainActivity main, final boolean piano, final boolean violin) {
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> texts = Host.texts(main.getWindow().getDecorView());
                return texts.contains(PIANO) == piano && texts.contains(VIOLIN) == violin;
            }
        });
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly. Returns
     * null when none matches.
     */
    private static View chip(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = chip(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static PopupWindow filter(MainActivity main) {
        main.findViewById(R.id.tvFilter).performClick();
        Host.advance(0);
        // Robolectric records popup windows shown in the application, so the latest is the filter
        // panel this tap opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void filtersByKindAndInstrumentAndClearsAgain() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        showing(main, true, true);

        PopupWindow popup = filter(main);
        View panel = popup.getContentView();
        // Picks 钢琴, then kind 管弦, then 小提琴. The list ends with only the violin, so the later kind
        // and its instrument decide the filter.
        chip(panel.findViewById(R.id.flowContent), "钢琴").performClick();
        chip(panel.findViewById(R.id.flowType), "管弦").performClick();
        chip(panel.findViewById(R.id.flowContent), "小提琴").performClick();
        panel.findViewById(R.id.tvDetermine).performClick();
        // Confirming closes the popup.
        assertFalse(popup.isShowing());
        showing(main, false, true);

        popup = filter(main);
        panel = popup.getContentView();
        // Kind 键盘 alone shows the piano and hides the violin.
        chip(panel.findViewById(R.id.flowType), "键盘").performClick();
        panel.findViewById(R.id.tvDetermine).performClick();
        showing(main, true, false);

        popup = filter(main);
        // Confirming a reopened popup without picking anything shows both listings again.
        popup.getContentView().findViewById(R.id.tvDetermine).performClick();
        showing(main, true, true);
    }

    /** Another kind drops the former kind's instrument. */
    @Test
    public void anotherKindListsThatWholeKind() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        showing(main, true, true);
        View panel = filter(main).getContentView();
        chip(panel.findViewById(R.id.flowType), "键盘").performClick();
        chip(panel.findViewById(R.id.flowContent), "钢琴").performClick();
        // Picking 钢琴 under 键盘 and then switching to 管弦 lists all of 管弦: the violin shows and the
        // piano hides.
        chip(panel.findViewById(R.id.flowType), "管弦").performClick();
        panel.findViewById(R.id.tvDetermine).performClick();
        showing(main, false, true);
    }
}
