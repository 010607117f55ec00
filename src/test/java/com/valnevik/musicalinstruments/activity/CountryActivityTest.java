/*
 * Checks, for the register, forgot-password and bind-phone screens in turn, that tapping the area
 * row asks CountryActivity for a result, that searching 香港 leaves one country, and that clicking
 * it returns RESULT_OK with an intent which, handed back to the screen, sets its area text to 中国香港
 * and its prefix to +852. The backend is reset before the test.
 */
package com.valnevik.musicalinstruments.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.valnevik.musicalinstruments.Host;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.mine.BindPhoneActivity;
import com.valnevik.musicalinstruments.activity.mine.ForgetPasswordActivity;
import com.valnevik.musicalinstruments.activity.mine.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the country code, picked for register, forgot password and change phone. */
@RunWith(RobolectricTestRunner.class)
public class CountryActivityTest {

    @Before
    public void setUp() {
        // Resets the shared backend to seed data with nobody logged in, so earlier tests leave no
        // state behind.
        Host.fresh();
    }

    @Test
    public void aSearchedCountrySetsTheAreaAndPrefixOfEachPhoneScreen() {
        Class<?>[] screens = {RegisterActivity.class, ForgetPasswordActivity.class, BindPhoneActivity.class};
        // Row ids pair with the screens by index; on the bind-phone screen the clickable area row
        // is tvArea itself.
        int[] rows = {R.id.rlChooseArea, R.id.rlChooseArea, R.id.tvArea};
        for (int i = 0; i < screens.length; i++) {
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) screens[i]).setup().get();
            screen.findViewById(rows[i]).performClick();
            // The click must have started an activity for a result; the shadow records that
            // request instead of launching it, and Host.open then starts it.
            ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
            CountryActivity country = Host.open(asked.intent);
            ((EditText) country.findViewById(R.id.country_search)).setText("香港");
            RecyclerView list = country.findViewById(R.id.recyclerView);
            // Measuring and laying out the list makes the RecyclerView create its row views, so
            // getChildAt(0) below has a row to click.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            // The search text must narrow the list to exactly one country.
            assertEquals(1, list.getAdapter().getItemCount());
            list.getChildAt(0).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(country).getResultCode());
            Intent result = shadowOf(country).getResultIntent();
            // Hands the picked result back to the asking screen under the same request, as the
            // system would once CountryActivity finishes.
            shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, result);
            assertEquals("中国香港", ((TextView) screen.findViewById(R.id.tvArea)).getText().toString());
            assertEquals("+852", ((TextView) screen.findViewById(R.id.tvPhoneType)).getText().toString());
        }
    }
}
