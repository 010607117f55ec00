/*
 * Tests ReleaseActivity, which publishes a listing, against the server reached through Host. open
 * waits until KindsAllData holds the kinds, pick and find drive the picker dialogs by walking
 * their view trees, and tile and picked answer the picture row's pickers with files written by
 * file. mine asks the server directly through OkHttp for the user's listings, so the tests check
 * what was stored and not only what the screen shows. The tests cover a full publish with a city,
 * picture and video followed by an edit that keeps the id and images, the order of the field
 * checks with nothing sent, a video whose compression folder can't be made, and a repost whose
 * kinds fail to load.
 */
package com.valnevik.musicalinstruments.activity.release;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.entity.LocalMedia;
import com.valnevik.musicalinstruments.Host;
import com.valnevik.musicalinstruments.MiApplication;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.MainActivity;
import com.valnevik.musicalinstruments.activity.index.ChooseAreaActivity;
import com.valnevik.musicalinstruments.net.information.KindsAllData;
import com.valnevik.musicalinstruments.net.information.response.FindInfoByUserBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 20: publishing a listing (kinds, picture and video uploaded, city, price, contact) and editing it. */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class ReleaseActivityTest {

    @Before
    public void setUp() {
        Host.fresh();
    }

    /**
     * The kind pickers need KindsAllData filled, which the activity loads after it opens, so tests
     * that use the pickers open the screen through this wait.
     */
    private static ReleaseActivity open(Intent intent) {
        final ReleaseActivity activity = Host.open(intent);
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return KindsAllData.getInstance().getDataBean() != null;
            }
        });
        return activity;
    }

    private static Intent release() {
        return new Intent(RuntimeEnvironment.getApplication(), ReleaseActivity.class);
    }

    /**
     * Advances Host by zero after the click so work the click posted runs before the next step.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Host.advance(0);
    }

    /** Opens the row's picker and submits the item shown as text; returns the items offered. */
    private static java.util.List<String> pick(Activity activity, int row, String text) {
        // Opens the row's dialog and takes the first NumberPicker found in its view tree as the
        // column.
        click(activity, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker column = find(dialog.getWindow().getDecorView(), NumberPicker.class, null);
        // The displayed labels are in wheel order, so a label's index is the wheel value to set.
        java.util.List<String> items = Arrays.asList(column.getDisplayedValues());
        // With null text the dialog is only read: nothing is chosen before it is dismissed, which
        // the missing-field test uses to list the offered classifications.
        if (text != null) {
            column.setValue(items.indexOf(text));
            find(dialog.getWindow().getDecorView(), TextView.class, activity.getString(R.string.determine)).performClick();
        }
        // The dialog is dismissed after confirming too, so the next pick finds its own dialog as
        // the latest one.
        dialog.dismiss();
        Host.advance(0);
        return items;
    }

    /**
     * Depth-first search that returns the first view of the type whose text equals text, or the
     * first view of the type when text is null; a non-null text assumes the matching type is a
     * TextView, because of the cast.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // A null return tells the caller's loop to go on to the next sibling.
        return null;
    }

    /** Taps the picture row's tile at the index and returns the picker it opened. */
    private static Intent tile(ReleaseActivity activity, int index) {
        // Tiles sit four to a row, so index 2 is the third tile of the first row and index 5 would
        // be the second tile of the second row.
        ViewGroup rows = activity.findViewById(R.id.llImgLayout);
        ((ViewGroup) rows.getChildAt(index / 4)).getChildAt(index % 4).performClick();
        // The intent the tap started is returned so a result can be handed back against it.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void set(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Fills the form for a piano for sale, with the given description and price. */
    private static void fillPianoForSale(ReleaseActivity activity, String description, String price) {
        // The four pickers are set from the top classification down to the instrument.
        pick(activity, R.id.rlClassification, "出售");
        pick(activity, R.id.rlDetailedClassification, "乐器");
        pick(activity, R.id.rlInstrumentType, "键盘");
        pick(activity, R.id.rlMusicalInstruments, "钢琴");
        set(activity, R.id.etAddDescription, description);
        set(activity, R.id.etPrice, price);
        set(activity, R.id.etContact, "13800000001");
    }

    private static String file(String name, byte[] bytes) throws IOException {
        // Files go in the application's cache directory under the given name, and an existing file
        // with that name is overwritten.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
        return f.getPath();
    }

    private static Intent picked(String path) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(new LocalMedia(path, null, path));
        // "result" is the extra the activity reads picked media from, holding a single-item list.
        return new Intent().putExtra("result", list);
    }

    private static void save(ReleaseActivity activity) {
        // The save action is the title bar's right text, reached through the activity's
        // titleBarView field.
        activity.titleBarView.getRightTextView().performClick();
        Host.advance(0);
    }

    private static void waitToast(final String text) {
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The user's listings, newest first, as the server has them. */
    private static JsonArray mine(String sessionId) throws IOException {
        // POSTs an empty JSON body with the page and sessionId in the query, then reads
        // data.bussData from the reply; a reply of any other shape throws.
        Request request = new Request.Builder()
                .url(Host.server().base() + "api/app/information/findInfoByUser?pageIndex=1&pageSize=20&sessionId=" + sessionId)
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build();
        String reply = new OkHttpClient().newCall(request).execute().body().string();
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("bussData");
    }

    @Test
    public void publishesWithPictureVideoAndCityThenEditsIt() throws Exception {
        // The sessionId from logIn is kept so mine can ask the server as the same user.
        String session = Host.logIn("13800000001").get("sessionId").getAsString();
        // MainActivity is built first so its window can be checked for the new listing after
        // publishing.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ReleaseActivity activity = open(release());
        fillPianoForSale(activity, "雅马哈钢琴", "8000");

        click(activity, R.id.rlLocation);
        Intent area = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseAreaActivity.class.getName(), area.getComponent().getClassName());
        // The area result carries the city and district names and codes, and the location row
        // shows the city and district separated by a space.
        shadowOf(activity).receiveResult(area, 1234, new Intent().putExtra("cityName", "杭州市")
                .putExtra("cityCode", "330100").putExtra("adName", "西湖区").putExtra("adCode", "330106"));
        assertEquals("杭州市 西湖区", ((TextView) activity.findViewById(R.id.tvLocation)).getText().toString());

        Intent gallery = tile(activity, 0);
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, picked(file("a.png", pngBytes())));
        // The video result is passed back against tile 2's intent, and the activity handles it
        // asynchronously, so videoPath is polled before saving.
        Intent videos = tile(activity, 2);
        shadowOf(activity).receiveResult(videos, Activity.RESULT_OK, picked(file("v.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'})));
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.videoPath != null;
            }
        });
        save(activity);
        waitToast(activity.getString(R.string.release_release_success));
        assertTrue(activity.isFinishing());
        // The new listing's description appears in MainActivity's window once it refreshes.
        Host.waitFor(() -> Host.texts(main.getWindow().getDecorView()).contains("雅马哈钢琴"));

        // Entry 0 is the newest listing, the one just published.
        JsonObject listing = mine(session).get(0).getAsJsonObject();
        assertEquals("雅马哈钢琴", listing.get("memo").getAsString());
        assertEquals("出售", listing.get("infoKindsName").getAsString());
        assertEquals("钢琴", listing.get("musicKindsChildName").getAsString());
        // The city is stored as its code, while place keeps the displayed city and district text.
        assertEquals("330100", listing.get("city").getAsString());
        assertEquals("杭州市 西湖区", listing.get("place").getAsString());
        assertEquals(1, listing.getAsJsonArray("images").size());
        assertTrue(listing.getAsJsonObject("video").get("fileUrl").getAsString().endsWith(".mp4"));

        // Passing the stored listing back as "msgInfo" opens the screen on it for editing.
        FindInfoByUserBean.BussDataBean bean = MiApplication.getGson().fromJson(listing, FindInfoByUserBean.BussDataBean.class);
        ReleaseActivity edit = open(release().putExtra("msgInfo", bean));
        assertEquals("8000", ((EditText) edit.findViewById(R.id.etPrice)).getText().toString());
        set(edit, R.id.etPrice, "7500");
        // Reset so the wait below sees this save's success toast and not the one left over from
        // the first save.
        ShadowToast.reset();
        save(edit);
        waitToast(edit.getString(R.string.release_release_success));
        JsonArray after = mine(session);
        // There is still one listing, with the same id and images, so the edit changed it instead
        // of adding another.
        assertEquals(1, after.size());
        assertEquals("7500", after.get(0).getAsJsonObject().get("price").getAsString());
        assertEquals(listing.get("id"), after.get(0).getAsJsonObject().get("id"));
        assertEquals(listing.get("images"), after.get(0).getAsJsonObject().get("images"));
    }

    @Test
    public void eachMissingFieldIsNamedAndNothingIsSent() throws Exception {
        String session = Host.logIn("13800000001").get("sessionId").getAsString();
        ReleaseActivity activity = open(release());
        // With null, pick only lists the classifications; neither transport nor piano moving is
        // offered, and the assert message ties piano moving to merchants.
        java.util.List<String> offered = pick(activity, R.id.rlClassification, null);
        assertFalse(offered.contains("运输"));
        assertFalse("钢琴搬运 is for merchants", offered.contains("钢琴搬运"));
        // Each save reports only the first missing field, so fields are filled one at a time to
        // reach each message in turn.
        save(activity);
        assertEquals(activity.getString(R.string.release_please_choose_the_classification), ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.rlClassification, "招聘");
        pick(activity, R.id.rlDetailedClassification, "教师");
        save(activity);
        assertEquals(activity.getString(R.string.release_please_enter_the_description), ShadowToast.getTextOfLatestToast());
        set(activity, R.id.etAddDescription, "招钢琴老师");
        set(activity, R.id.etPrice, "100");
        save(activity);
        assertEquals(activity.getString(R.string.release_please_enter_the_contact_mode), ShadowToast.getTextOfLatestToast());
        set(activity, R.id.etContact, "13800000001");
        save(activity);
        assertEquals(activity.getString(R.string.release_please_add_pictures), ShadowToast.getTextOfLatestToast());
        // None of the refused saves reached the server.
        assertEquals(0, mine(session).size());
    }

    @Test
    public void aVideoWithNoCompressedCopyIsSentAsPicked() throws Exception {
        String session = Host.logIn("13800000001").get("sessionId").getAsString();
        // A file where the compression folder would go, so that folder can't be made.
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        movies.mkdirs();
        File blocker = new File(movies, "Silicompressor");
        // createNewFile returns false if the name already exists, so the test stops here if
        // anything is left over at that path.
        assertTrue(blocker.createNewFile());
        final ReleaseActivity activity = open(release());
        fillPianoForSale(activity, "电钢琴", "3000");
        // The picked video is passed straight back against the tile's picker intent.
        shadowOf(activity).receiveResult(tile(activity, 1), Activity.RESULT_OK, picked(file("w.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'})));
        // Saved once the 3gp pass is over: until then the screen asks to wait, with a toast.
        Host.waitFor(() -> {
            // Reset on each round so a null latest toast means this save raised none.
            ShadowToast.reset();
            save(activity);
            return ShadowToast.getTextOfLatestToast() == null;
        });
        waitToast(activity.getString(R.string.release_release_success));
        // With no compressed copy, the picked .mp4 is uploaded, so the stored file still ends in
        // .mp4.
        assertTrue(mine(session).get(0).getAsJsonObject().getAsJsonObject("video").get("fileUrl").getAsString().endsWith(".mp4"));
        blocker.delete();
    }

    @Test
    public void aRepostWhoseKindsFailToLoadSaysSoAndCloses() {
        Host.logIn("13800000001");
        // Clearing the cached kinds makes the activity fetch them, and failNext fails the one
        // findKindsAll request that follows.
        KindsAllData.getInstance().setDataBean(null);
        Host.server().failNext("app/information/findKindsAll", 1);
        // A small listing with an empty images array is enough to open the screen for editing.
        FindInfoByUserBean.BussDataBean bean = MiApplication.getGson().fromJson("{\"id\": \"A1\", \"infoKindsName\": \"出售\", "
                + "\"infoKindsChildName\": \"乐器\", \"memo\": \"旧钢琴\", \"price\": \"100\", \"contact\": \"1\", \"images\": []}",
                FindInfoByUserBean.BussDataBean.class);
        final ReleaseActivity activity = Host.open(release().putExtra("msgInfo", bean));
        // The failed load closes the screen, and the latest toast is the server-error message.
        Host.waitFor(() -> activity.isFinishing());
        assertEquals("服务器错误", ShadowToast.getTextOfLatestToast());
    }

    private static byte[] pngBytes() throws IOException {
        // A real 4 by 4 ARGB bitmap compressed to PNG, so the picture the test uploads is a
        // decodable image.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
