/*
 * Tests the place picker in two modes. With no extras it lets the user pick a place: it lists the
 * user's own spot and nearby places, offers search suggestions, and returns the chosen place as
 * its result. Given coordinates and an address, it only shows that place. setUp stores the user's
 * city, district and coordinates and gives PoiSearch three places, one of them in another city, so
 * filtering by city can be checked. send taps the title bar's right text and checks that the
 * screen finished with RESULT_OK before returning its result intent.
 */
package com.valnevik.musicalinstruments.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bg.baseutillib.view.TitleBarView;
import com.valnevik.musicalinstruments.Host;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.net.user.AppUserData;
import com.valnevik.musicalinstruments.util.BitmapUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 34: picking a place to send, and showing a received one. */
@RunWith(RobolectricTestRunner.class)
public class LocationMapActivityTest {

    @Before
    public void setUp() {
        Host.fresh();
        AppUserData user = AppUserData.getInstance();
        user.setCityName("北京市");
        user.setAdName("朝阳区");
        user.setLatitude("39.92");
        user.setLongitude("116.44");
        // Only the two places in the user's city are expected in the lists below; the third lies
        // in another city and must never appear.
        PoiSearch.setPlaces(Arrays.asList(place("星海琴行", "朝阳路8号", "北京市", 39.91, 116.45),
                place("音乐厅", "东城区1号", "北京市", 39.93, 116.41),
                place("外滩琴房", "中山东路", "上海市", 31.23, 121.49)));
    }

    private static PoiInfo place(String name, String address, String city, double lat, double lng) {
        PoiInfo p = new PoiInfo();
        p.name = name;
        p.address = address;
        p.city = city;
        p.location = new LatLng(lat, lng);
        return p;
    }

    private static LocationMapActivity open(Intent intent) {
        // The class is set on the given intent, so callers can pass bare intents that carry only
        // extras.
        return Host.open(intent.setClassName("com.valnevik.musicalinstruments", LocationMapActivity.class.getName()));
    }

    private static List<String> texts(RecyclerView list) {
        // Laying the list out at a fixed size lets it bind rows before their texts are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return Host.texts(list);
    }

    private static Intent send(LocationMapActivity map) {
        ((TitleBarView) map.findViewById(R.id.im_location_title_bar)).getRightTextView().performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        assertTrue(map.isFinishing());
        return shadowOf(map).getResultIntent();
    }

    @Test
    public void picksANearbyPlaceToSend() {
        LocationMapActivity map = open(new Intent());
        RecyclerView pois = map.findViewById(R.id.im_location_pois);
        // The first row is the user's own spot, labelled city plus district, followed by each
        // nearby place's name and address. The map text starts with that label over the
        // coordinates printed to six decimals.
        assertEquals(Arrays.asList("北京市朝阳区", "星海琴行", "朝阳路8号", "音乐厅", "东城区1号"), texts(pois));
        assertTrue(((TextView) map.findViewById(R.id.im_location_map)).getText().toString().startsWith("北京市朝阳区\n39.920000, 116.440000"));

        // Child 0 is the own-spot row and child 1 the first place, so child 2 is the second place,
        // which becomes the pick.
        pois.getChildAt(2).performClick();
        assertTrue(((TextView) map.findViewById(R.id.im_location_map)).getText().toString().startsWith("音乐厅"));
        Intent result = send(map);
        assertEquals("音乐厅", result.getStringExtra("name"));
        assertEquals("东城区1号", result.getStringExtra("address"));
        assertEquals(39.93, result.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(116.41, result.getDoubleExtra("longitude", 0), 1e-9);
        // Sending also writes a map bitmap to a file, which must be non-empty.
        assertTrue(new File(BitmapUtil.getLocationBitmapPath()).length() > 0);
    }

    @Test
    public void searchFindsPlacesInTheCityAndPicksOne() {
        LocationMapActivity map = open(new Intent());
        RecyclerView suggestions = map.findViewById(R.id.im_location_suggestions);
        ((EditText) map.findViewById(R.id.im_location_search)).setText("琴");
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        assertEquals(Arrays.asList("星海琴行", "朝阳路8号"), texts(suggestions));

        // Choosing a suggestion hides the list and clears the box. The chosen place then heads the
        // nearby list by its name alone, in place of the own-spot row.
        suggestions.getChildAt(0).performClick();
        assertEquals(View.GONE, suggestions.getVisibility());
        assertEquals("", ((EditText) map.findViewById(R.id.im_location_search)).getText().toString());
        assertEquals(Arrays.asList("星海琴行", "音乐厅", "东城区1号"), texts((RecyclerView) map.findViewById(R.id.im_location_pois)));
        assertEquals("星海琴行", send(map).getStringExtra("name"));
    }

    @Test
    public void showsAReceivedPlace() {
        LocationMapActivity map = open(new Intent().putExtra("latitude", 31.23).putExtra("longitude", 121.49)
                .putExtra("address", "中山东路"));
        // In view mode the map text is the passed address over the coordinates, the pick list is
        // hidden, and the send action is absent from the title bar.
        assertEquals("中山东路\n31.230000, 121.490000", ((TextView) map.findViewById(R.id.im_location_map)).getText().toString());
        assertEquals(View.GONE, map.findViewById(R.id.im_location_pick).getVisibility());
        assertFalse(Host.texts(map.findViewById(R.id.im_location_title_bar)).contains(map.getString(R.string.im_send)));
    }
}
