/*
 * Keeps one picked coordinate, pickedLatLng, which three steps update in order. onCreate seeds it
 * from the freshest last known fix. onMapReady then either moves the camera there or adopts the
 * camera's default target. Each camera idle replaces it with the map centre. The confirm button
 * sends it as PickedLocation JSON to the next screen. The MapView is given each activity lifecycle
 * callback by hand, and getMapAsync delivers the map later through onMapReady.
 */
package app.selfpickup;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.garrenia.model.PickedLocation;
import com.garrenia.ui.selfpickup.SelectPickUpActivity;

import app.ui.base.BaseActivity;

import mm.com.hope.R;

/**
 * Smart self pick-up: the map starts at the device's last known location, the user moves it until
 * the pin in its centre is on the wanted place and confirms. SelectPickUpActivity then lists the outlets near that place; the prescription extras are
 * passed on.
 */
public class PickupMapActivity extends BaseActivity implements OnMapReadyCallback {

    /** Extra holding the picked place as PickedLocation JSON. */
    public static final String pickedLocationKey = "picked_location";

    public MapView mapView;
    public GoogleMap map;
    public LatLng pickedLatLng;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup_map);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.select_pickup_location));

        pickedLatLng = lastKnownLocation();
        mapView = (MapView) findViewById(R.id.map);
        // mapView.onCreate takes the saved state before getMapAsync is called. The map arrives
        // asynchronously, so map stays null until onMapReady runs.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);

        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is picked until the map or the device has given a place.
                if (pickedLatLng == null) return;
                Intent intent = new Intent(PickupMapActivity.this, SelectPickUpActivity.class);
                // Extras are copied only when this screen was started with them. Without extras,
                // the next screen gets only the picked location.
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    intent.putExtra("PrescriptionID", extras.getString("PrescriptionID"));
                    intent.putExtra("is_pilcube", extras.getBoolean("is_pilcube"));
                    intent.putExtra("file_url", extras.getString("file_url"));
                }
                intent.putExtra(pickedLocationKey,
                        new PickedLocation(pickedLatLng.latitude, pickedLatLng.longitude).toJson());
                startActivity(intent);
            }
        });
    }

    /** The last place the device knew it was, when location may be read; otherwise null. */
    @SuppressLint("MissingPermission")
    public final LatLng lastKnownLocation() {
        // Either location permission is enough. Null is returned only when both are missing, and
        // onMapReady then falls back to the camera's default target.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        // Only enabled providers are asked, and the fix with the latest time wins, e.g. an older
        // GPS fix loses to a newer network fix. The result stays null when no provider has any
        // fix.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
        }
        return best == null ? null : new LatLng(best.getLatitude(), best.getLongitude());
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        if (pickedLatLng != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(pickedLatLng, 15f));
        } else {
            // With no device location, the pick starts at wherever the map first looks, so confirm
            // works even before the user moves the map.
            pickedLatLng = map.getCameraPosition().target;
        }
        // The picked place follows the centre of the map whenever the camera comes to rest.
        map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // The centre is read only when the camera stops, so a pan still in progress does
                // not change the pick until it settles.
                pickedLatLng = map.getCameraPosition().target;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // Pause, stop and destroy reach the map view before super, the reverse of start and
        // resume, where super runs first.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }
}
