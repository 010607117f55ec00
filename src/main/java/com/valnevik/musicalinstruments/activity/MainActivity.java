/*
 * Hosts the four tab fragments and a release button, and after launch tries to fill AppUserData
 * with the user's position and area. showTab switches tabs and keeps one tagged fragment per tab
 * in flContent. Once location permission is granted, locate takes the newest cached fix,
 * reverse-geocodes it off the main thread and matches the names against the server's area
 * dictionary, fetching the dictionary first if AreaDictData has none. Listeners learn the result
 * from LocationEvent on EventBus, and ResetLanguageEvent makes the tab labels reload their
 * strings.
 */
package com.valnevik.musicalinstruments.activity;

import android.Manifest;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnevik.musicalinstruments.MiBaseActivity;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.mine.LoginActivity;
import com.valnevik.musicalinstruments.activity.release.ReleaseActivity;
import com.valnevik.musicalinstruments.events.LocationEvent;
import com.valnevik.musicalinstruments.events.ResetLanguageEvent;
import com.valnevik.musicalinstruments.fragment.FriendFragment;
import com.valnevik.musicalinstruments.fragment.IndexFragment;
import com.valnevik.musicalinstruments.fragment.InformationFragment;
import com.valnevik.musicalinstruments.fragment.MineFragment;
import com.valnevik.musicalinstruments.net.sys.AreaDictData;
import com.valnevik.musicalinstruments.net.sys.response.LoadDictionaryBean;
import com.valnevik.musicalinstruments.net.user.AppUserData;
import com.bg.baseutillib.base.permissions.inter.PermissionsResultListener;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主页：首页、发现、圈子、发布、我的
 */
public class MainActivity extends MiBaseActivity {

    @BindView(R.id.llIndex)
    LinearLayout llIndex;
    @BindView(R.id.tvIndex)
    TextView tvIndex;
    @BindView(R.id.tvFind)
    TextView tvFind;
    @BindView(R.id.tvCircle)
    TextView tvCircle;
    @BindView(R.id.tvMine)
    TextView tvMine;
    @BindView(R.id.tvRelease)
    TextView tvRelease;

    /**
     * Fragment tags by tab index. The order must match tabLabels and newTab, so index 1 is the
     * find tab, which holds InformationFragment.
     */
    private static final String[] TAGS = {"index", "find", "circle", "mine"};
    private static final int REQUEST_LOCATION = 100;
    private TextView[] tabLabels;
    /**
     * -1 means no tab is shown yet, so the first showTab(0) always runs.
     */
    private int current = -1;

    /**
     * Stand-in for the native ffmpeg entry (argc, argv). Its native library can't be had here, so
     * no conversion is made and the result is non-zero: both callers then keep the original file.
     */
    public static int ffmpegcore(int argc, String[] argv) {
        return 1;
    }

    @Override
    public int setLayoutResID() {
        return R.layout.main_activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // EventBus throws when an already registered subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Built here because ButterKnife has bound the fields by the time initData runs.
        tabLabels = new TextView[]{tvIndex, tvFind, tvCircle, tvMine};
        showTab(0);
        // If either permission is missing, both are requested. A denial leaves the position unset
        // and posts no LocationEvent.
        performRequestPermissions("", new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION, new PermissionsResultListener() {
            @Override
            public void onPermissionGranted() {
                locate();
            }

            @Override
            public void onPermissionDenied() {
            }
        });
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.llIndex, R.id.llFind, R.id.llCircle, R.id.llRelease, R.id.llMine})
    public void viewOnClick(View view) {
        switch (view.getId()) {
            case R.id.llIndex:
                showTab(0);
                break;
            case R.id.llFind:
                showTab(1);
                break;
            case R.id.llCircle:
                showTab(2);
                break;
            case R.id.llMine:
                showTab(3);
                break;
            case R.id.llRelease:
                // Release is not a tab: it opens ReleaseActivity, or LoginActivity for a user who
                // is not logged in, and the current tab stays.
                if (AppUserData.getInstance().getIsLogin()) {
                    startActivity(ReleaseActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
        }
    }

    /**
     * Each tab's fragment is added once and then only shown or hidden, so it keeps its state.
     */
    private void showTab(int index) {
        if (index == current) return;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // For example, moving from tab 0 to tab 2 hides "index", hides "find" and "mine" if they
        // exist, and adds or shows "circle".
        for (int i = 0; i < TAGS.length; i++) {
            Fragment fragment = manager.findFragmentByTag(TAGS[i]);
            if (i == index) {
                if (fragment == null) {
                    // The tags also let fragments restored after recreation be found and shown
                    // rather than added twice.
                    transaction.add(R.id.flContent, newTab(i), TAGS[i]);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            tabLabels[i].setSelected(i == index);
            tabLabels[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.mainColor : R.color.textColorGray));
        }
        // This does not throw when the state is already saved, but the switch may then be lost on
        // restore.
        transaction.commitAllowingStateLoss();
        current = index;
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new IndexFragment();
            case 1:
                return new InformationFragment();
            case 2:
                return new FriendFragment();
            // Any index other than 0 to 2 gives MineFragment.
            default:
                return new MineFragment();
        }
    }

    /**
     * Stores the device's last known position, then its city and district with the codes the
     * server's area dictionary gives those names, and posts LocationEvent.
     */
    private void locate() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location location = null;
        try {
            // Only enabled providers are asked, and only for cached fixes; no new fix is
            // requested.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                // Keeps the newest fix: a network fix at time 2000 beats a GPS fix at time 1000.
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        } catch (SecurityException e) {
            // Without location permission the lookup throws, and the method stops silently.
            return;
        }
        // With no cached fix at all, the method also ends without a LocationEvent.
        if (location == null) return;
        final double latitude = location.getLatitude();
        final double longitude = location.getLongitude();
        // The coordinates are stored as strings before any geocoding, so they survive a failed
        // lookup.
        AppUserData.getInstance().setLatitude(String.valueOf(latitude));
        AppUserData.getInstance().setLongitude(String.valueOf(longitude));
        // Without a geocoder backend, only the coordinates are set.
        if (!Geocoder.isPresent()) {
            EventBus.getDefault().post(new LocationEvent());
            return;
        }
        // The lookup blocks, so it runs on the io scheduler. Names come back in Simplified
        // Chinese, and setArea compares them by exact equality with the dictionary. A thrown
        // exception, such as an IOException, reaches the error handler, which still posts
        // LocationEvent.
        Observable.fromCallable(() -> new Geocoder(this, Locale.SIMPLIFIED_CHINESE).getFromLocation(latitude, longitude, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addresses -> {
                    // When no address is found, the event is posted without area data.
                    if (addresses.isEmpty()) {
                        EventBus.getDefault().post(new LocationEvent());
                    } else if (AreaDictData.getInstance().getDataBean() != null) {
                        setArea(addresses.get(0), AreaDictData.getInstance().getDataBean());
                    } else {
                        AreaDictData.getInstance().requestHttp(mContext, new RxNetCallback<LoadDictionaryBean>() {
                            @Override
                            public void onSuccess(LoadDictionaryBean bean) {
                                // Cached so that later lookups skip the request.
                                AreaDictData.getInstance().setDataBean(bean.getBussData());
                                setArea(addresses.get(0), bean.getBussData());
                            }

                            @Override
                            public void onError(ApiException e) {
                                // A failed dictionary request still posts LocationEvent, with city
                                // and district left as they were.
                                EventBus.getDefault().post(new LocationEvent());
                            }
                        });
                    }
                }, e -> EventBus.getDefault().post(new LocationEvent()));
    }

    /**
     * The city is looked up by name among the provinces (municipalities such as 北京市 are their
     * own city) and their cities, the district among that city's areas. A city the dictionary
     * lacks is not stored.
     */
    private void setArea(Address address, LoadDictionaryBean.BussDataBean dict) {
        // A null locality falls back to the admin area. If both are null, nothing matches.
        String city = address.getLocality() != null ? address.getLocality() : address.getAdminArea();
        // May be null; then no district matches and the stored district code and name stay empty.
        String district = address.getSubLocality();
        for (LoadDictionaryBean.BussDataBean.AreaDictBean province : dict.getAreaDict()) {
            // Provinces are scanned in dictionary order, and the first name match at either level
            // wins.
            if (province.getValue().equals(city)) {
                String[] ad = {"", ""};
                // For a province match, the district is sought among its direct children and also
                // among their children; a later match overwrites an earlier one.
                for (LoadDictionaryBean.BussDataBean.AreaDictBean.ChildsBeanX child : province.getChilds()) {
                    // A new array is assigned here, and findDistrict then writes into that new
                    // array.
                    if (child.getValue().equals(district)) ad = new String[]{child.getKey(), child.getValue()};
                    findDistrict(child.getChilds(), district, ad);
                }
                // The province's own key becomes the city code.
                storeArea(province.getKey(), city, ad);
                return;
            }
            for (LoadDictionaryBean.BussDataBean.AreaDictBean.ChildsBeanX child : province.getChilds()) {
                if (child.getValue().equals(city)) {
                    // An empty code and name are stored when no area matches the district.
                    String[] ad = {"", ""};
                    findDistrict(child.getChilds(), district, ad);
                    storeArea(child.getKey(), city, ad);
                    return;
                }
            }
        }
        // Listeners get LocationEvent even when no city matched.
        EventBus.getDefault().post(new LocationEvent());
    }

    private void findDistrict(List<LoadDictionaryBean.BussDataBean.AreaDictBean.ChildsBeanX.ChildsBean> areas, String district, String[] ad) {
        // A city or district with no children has nothing to search.
        if (areas == null) return;
        for (LoadDictionaryBean.BussDataBean.AreaDictBean.ChildsBeanX.ChildsBean area : areas) {
            // There is no break, so when two areas share a name, the key of the last one is kept.
            if (area.getValue().equals(district)) {
                ad[0] = area.getKey();
                ad[1] = area.getValue();
            }
        }
    }

    /**
     * The codes and names are written before the event, so listeners read the new values.
     */
    private void storeArea(String cityCode, String cityName, String[] ad) {
        AppUserData.getInstance().setCityCode(cityCode);
        AppUserData.getInstance().setCityName(cityName);
        AppUserData.getInstance().setAdCode(ad[0]);
        AppUserData.getInstance().setAdName(ad[1]);
        EventBus.getDefault().post(new LocationEvent());
    }

    @Subscribe
    public void onResetLanguageEvent(ResetLanguageEvent event) {
        tvIndex.setText(getString(R.string.home_tab_index));
        tvFind.setText(getString(R.string.home_tab_find));
        tvCircle.setText(getString(R.string.home_tab_circle));
        tvRelease.setText(getString(R.string.home_tab_release));
        tvMine.setText(getString(R.string.home_tab_mine));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering drops EventBus's reference to this finished activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
