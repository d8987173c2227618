package app.selfpickup;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.garrenia.model.PickedLocation;
import com.garrenia.ui.selfpickup.SelectPickUpActivity;

import app.ui.base.BaseActivity;

import mm.com.hope.R;

/**
 * Smart self pick-up: the user moves the map until the pin in its centre is on the wanted place and
 * confirms. SelectPickUpActivity then lists the outlets near that place; the prescription extras are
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

        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);

        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is picked until the map has shown a place.
                if (pickedLatLng == null) return;
                Intent intent = new Intent(PickupMapActivity.this, SelectPickUpActivity.class);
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

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        pickedLatLng = map.getCameraPosition().target;
        // The picked place follows the centre of the map whenever the camera comes to rest.
        map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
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
