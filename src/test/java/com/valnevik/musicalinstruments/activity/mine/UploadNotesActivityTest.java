/*
 * Exercises UploadNotesActivity, the editor for a practice note, for a logged-in user. time drives
 * the time-picker dialog through its layout, pickPicture answers the picture picker with a small
 * PNG file, and the shared LoginActivityTest helpers type, click and wait for toasts. The first
 * test starts from PracticeNotesActivity, passes the editor's result back to it, and finds the new
 * row by its content to check the synced label, the time range and one picture. The second test
 * walks the form's checks in the order the screen reports them, then calls Host.fresh to show that
 * the upload still needs a login.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bg.baseutillib.view.TitleBarView;
import com.luck.picture.lib.entity.LocalMedia;
import com.valnevik.musicalinstruments.Host;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.fragment.FriendFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

import static com.valnevik.musicalinstruments.activity.mine.LoginActivityTest.click;
import static com.valnevik.musicalinstruments.activity.mine.LoginActivityTest.toast;
import static com.valnevik.musicalinstruments.activity.mine.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 27: a new practice note (times, content, insight, pictures, sync to the circle). */
@RunWith(RobolectricTestRunner.class)
public class UploadNotesActivityTest {

    @Before
    public void setUp() {
        Host.fresh();
        Host.logIn("13800000001");
    }

    /** Picks the time in the picker behind the row: turns the hour and minute wheels and submits. */
    private static void time(Activity activity, int row, int hour, int minute) {
        click(activity, row);
        // The dialog's content view is searched for the confirm button by its text before the
        // wheels are changed.
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, activity.getString(R.string.determine), View.FIND_VIEWS_WITH_TEXT);
        // Relies on the dialog's layout: the second child of the first child holds the wheels,
        // with hour first and minute second.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) root.getChildAt(0)).getChildAt(1);
        int[] values = {hour, minute};
        for (int i = 0; i < 2; i++) {
            NumberPicker wheel = (NumberPicker) wheels.getChildAt(i);
            int old = wheel.getValue();
            wheel.setValue(values[i]);
            // NumberPicker.setValue does not fire the change listener, so the listener is called
            // by hand with the old and new values so that the dialog records the choice.
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, values[i]);
        }
        // The first view whose text matches the confirm string is clicked; if none was found,
        // get(0) throws.
        found.get(0).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void pickPicture(Activity activity) throws IOException {
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.llNotesContent)).getChildAt(0)).getChildAt(0).performClick();
        // The first tile in the first row of llNotesContent opens the picker for a result, and its
        // intent is kept so the result can be matched to it.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        File png = File.createTempFile("note", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // The picked file goes back as an ArrayList of LocalMedia under "result", the extra the
        // editor reads the picker's reply from.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result",
                new ArrayList<>(Collections.singletonList(new LocalMedia(png.getPath(), null, null)))));
    }

    @Test
    public void aNoteWithTimesAndAPictureIsSavedAndSyncedToTheCircle() throws IOException {
        PracticeNotesActivity list = Host.open(new Intent(RuntimeEnvironment.getApplication(), PracticeNotesActivity.class));
        // Advances Host by 600 so the list's first load finishes before the add button is tapped.
        Host.advance(600);
        ((TitleBarView) list.findViewById(R.id.title_bar)).getRightTextView().performClick();
        Intent write = shadowOf(list).getNextStartedActivityForResult().intent;
        final UploadNotesActivity activity = Host.open(write);
        time(activity, R.id.rlStartingTime, 9, 0);
        time(activity, R.id.rlEndTime, 10, 30);
        // 9:00 to 10:30 is 1 hour and 30 minutes, shown as hours, a dot and two-digit minutes:
        // "1.30".
        assertEquals("1.30", text(activity, R.id.tvDuration));
        type(activity, R.id.etNotesContent, "哈农第一条");
        type(activity, R.id.etNotesExperience, "手腕放松");
        pickPicture(activity);
        click(activity, R.id.cbAgree);
        click(activity, R.id.btnUpload);
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        // The editor finishes with result code 145, and that code and its result intent are passed
        // to the list as if returned normally.
        assertEquals(145, shadowOf(activity).getResultCode());
        shadowOf(list).receiveResult(write, 145, shadowOf(activity).getResultIntent());
        // FriendFragmentTest.row finds the list row by its content text.
        View row = FriendFragmentTest.row((RecyclerView) list.findViewById(R.id.xRecyclerView), "哈农第一条");
        assertTrue(Host.texts(row).contains(list.getString(R.string.notes_has_been_synchronized_to_the_circle_of_friends)));
        // The time column ends with the start and end clock times joined by a tilde.
        assertTrue(((TextView) row.findViewById(R.id.tvItemTime)).getText().toString().endsWith(" 09:00~10:30"));
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.llItemImgLayout)).getChildCount());
    }

    @Test
    public void timesContentInsightAndPicturesAreRequiredAndTheEndMustFollowTheStart() throws IOException {
        UploadNotesActivity activity = Host.open(new Intent(RuntimeEnvironment.getApplication(), UploadNotesActivity.class));
        click(activity, R.id.btnUpload);
        // With nothing filled in, the first field reported is the start time.
        toast(activity.getString(R.string.notes_please_choose_the_start_time));
        time(activity, R.id.rlStartingTime, 10, 0);
        // An end equal to the start is refused, so 10:00 to 10:00 fails and both times are
        // cleared, as the next assertion checks.
        time(activity, R.id.rlEndTime, 10, 0);
        toast(activity.getString(R.string.notes_not_greater_than_the_end_time));
        assertEquals("", text(activity, R.id.tvStartingTime) + text(activity, R.id.tvEndTime));
        time(activity, R.id.rlStartingTime, 9, 0);
        click(activity, R.id.btnUpload);
        toast(activity.getString(R.string.notes_please_choose_the_end_time));
        time(activity, R.id.rlEndTime, 9, 5);
        // 9:00 to 9:05 gives "0.05", with the minutes padded to two digits.
        assertEquals("0.05", text(activity, R.id.tvDuration));
        time(activity, R.id.rlStartingTime, 8, 0);
        // Choosing a new start clears the end time chosen before it.
        assertEquals("", text(activity, R.id.tvEndTime));
        time(activity, R.id.rlEndTime, 9, 0);
        click(activity, R.id.btnUpload);
        toast(activity.getString(R.string.notes_please_fill_in_the_contents_of_the_piano));
        type(activity, R.id.etNotesContent, "音阶");
        click(activity, R.id.btnUpload);
        toast(activity.getString(R.string.notes_please_fill_in_your_mind));
        type(activity, R.id.etNotesExperience, "慢练");
        click(activity, R.id.btnUpload);
        toast(activity.getString(R.string.release_please_add_pictures));

        pickPicture(activity);
        // Host.fresh drops the login while the form is complete, so the only refusal left is the
        // login prompt.
        Host.fresh();
        click(activity, R.id.btnUpload);
        toast("请先登录");
        assertFalse(activity.isFinishing());
    }
}
