/*
 * Lets the user pick a city, either the located one or a tapped one, and returns it to the caller.
 * onCreate sets up the list and starts a first location attempt. startLocate asks for location
 * permission. locate then turns the newest cached fix into a locality name on a worker thread, and
 * the adapter's locate state becomes SUCCESS with that name or FAILED. A city tap ends the screen
 * through back.
 */
package com.elderix.tutuyue.city;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.city.adapter.CityListAdapter;
import com.elderix.tutuyue.city.model.City;
import com.elderix.tutuyue.city.model.LocateState;
import com.elderix.tutuyue.widget.ActivityTitle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Picks a city: the located one or a hot one. The pick goes back with result code 2 as
 * "picked_city".
 */
public class CityPickerActivity extends CheckPermissionsActivity {

    /**
     * Not RESULT_OK, so the caller must compare the result code against this constant, 2, to read
     * the pick.
     */
    public static final int RESULT_PICKED = 2;

    /**
     * No city table ships with the app, so the full list rows stay hidden.
     */
    public static boolean HIDE_ALL_CITY = true;

    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    private CityListAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_picker_b);
        ActivityTitle title = findViewById(R.id.city_title);
        title.setTitle("选择城市");
        ListView listView = findViewById(R.id.listview_all_city);
        mAdapter = new CityListAdapter(this, new ArrayList<City>());
        mAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onLocateClick() {
                // Shows LOCATING before each retry, since the earlier attempt may have left
                // FAILED.
                mAdapter.updateLocateState(LocateState.LOCATING, null);
                startLocate();
            }

            @Override
            public void onCityClick(String name) {
                back(name);
            }
        });
        listView.setAdapter(mAdapter);
        // A first attempt runs as soon as the screen opens, without a tap.
        startLocate();
    }

    private void startLocate() {
        requestPermissions(this, LOCATION_PERMISSIONS, new CheckPermissionsListener() {
            @Override
            public void onGranted() {
                locate();
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                // Denial ends the attempt at once with FAILED; locate is never called.
                mAdapter.updateLocateState(LocateState.FAILED, null);
            }
        });
    }

    /**
     * The geocoder lookup may go over the network, so it runs on its own thread and the result is
     * shown on the main thread.
     */
    @SuppressLint("MissingPermission")
    private void locate() {
        new Thread(() -> {
            String city = null;
            try {
                LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
                Location location = null;
                // Only enabled providers are asked, and each gives its cached last fix without
                // starting a new one, so a device with no cached fix ends in FAILED.
                for (String provider : manager.getProviders(true)) {
                    Location last = manager.getLastKnownLocation(provider);
                    // Keeps the newest fix, e.g. a gps fix with time 1000 and a network fix with
                    // time 2000 leave the network one.
                    if (last != null && (location == null || last.getTime() > location.getTime())) {
                        location = last;
                    }
                }
                // With no geocoder backend or no fix at all, city stays null and the result is
                // FAILED.
                if (location != null && Geocoder.isPresent()) {
                    // Asks for at most one address and uses Locale.CHINA.
                    List<Address> addresses = new Geocoder(this, Locale.CHINA)
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        // getLocality can itself be null, which also ends in FAILED below.
                        city = addresses.get(0).getLocality();
                    }
                }
            } catch (Exception e) {
                // Any failure, such as an I/O error from the geocoder, is treated the same as no
                // result.
                city = null;
            }
            // Copied into an effectively final local so the UI lambda can capture it.
            String found = city;
            runOnUiThread(() -> {
                if (TextUtils.isEmpty(found)) {
                    mAdapter.updateLocateState(LocateState.FAILED, null);
                } else {
                    mAdapter.updateLocateState(LocateState.SUCCESS, found);
                }
            });
        }).start();
    }

    private void back(String city) {
        // A null or empty name is ignored and the screen stays open.
        if (TextUtils.isEmpty(city)) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("picked_city", city);
        setResult(RESULT_PICKED, data);
        finish();
    }
}
