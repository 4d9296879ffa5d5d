/*
 * onCreate chooses between the map and the typed form, then loads the saved locations with request
 * code 1. Adding a place sends code 2 and choosing one sends code 3, and all three replies arrive
 * in onResponse, which redraws the list from the returned UserLocations. chosenLocation is set
 * just before the code 3 request and read when its reply arrives, which ties the tap to the
 * session update. On the map path, onMapReady is followed by a tap and then lookUpAddress on a
 * worker thread, which posts back to the main thread to update the marker's MarkerData. onError
 * reports only offline failures.
 */
package igniter.views.profile;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.trioangle.igniter.R;

import igniter.configs.AppController;
import igniter.configs.PermissionHelper;
import igniter.configs.SessionManager;
import igniter.data.model.LocationDetail;
import igniter.data.model.PageState;
import igniter.data.model.UserLocations;
import igniter.interfaces.ApiService;
import igniter.interfaces.ResponseListener;
import igniter.marker.MarkerData;
import igniter.marker.MarkerInfoWindowAdapter;
import igniter.menu.DropDownAdapter;
import igniter.utils.CommonMethods;
import igniter.utils.RequestCallback;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.base.BaseCallActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The search location: the current location or one of the user's saved locations (UserLocations)
 * to search from, and a map to add another (a tap drops a marker, MarkerInfoWindowAdapter shows
 * its address, a tap on that adds it). Where the map cannot render (no Maps API key or no Google Play services),
 * a plain stand-in takes a typed place name with its coordinates instead.
 */
public class AddLocationActivity extends BaseCallActivity implements ResponseListener {
    /**
     * These fields are public so the app component can fill them in onCreate, and they are null
     * before that.
     */
    public ApiService apiService;
    public CommonMethods commonMethods;
    public ConfirmDialog confirmDialog;
    public SessionManager sessionManager;
    public Gson gson;
    public PermissionHelper permissionHelper;

    private AlertDialog alertDialog;
    private ListView locationList;
    /**
     * Every reply replaces this list. Item clicks index into it, so it must stay in step with what
     * the adapter shows.
     */
    private ArrayList<LocationDetail> locations = new ArrayList<>();
    /**
     * Null stands for the current location. The value only matters between a chooseLocation call
     * and its reply.
     */
    private LocationDetail chosenLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_location);
        // Injection must come before the next line, which is the first use of commonMethods.
        AppController.getAppComponent().inject(this);
        alertDialog = commonMethods.getAlertDialog(this);

        View backArrow = findViewById(R.id.tv_left_arrow);
        commonMethods.arrowrotation(this, backArrow);
        backArrow.setOnClickListener(v -> onBackPressed());
        locationList = findViewById(R.id.lv_locations);
        // The position maps straight into locations. This is valid because showLocations builds
        // the adapter from the same list, in the same order.
        locationList.setOnItemClickListener((parent, view, position, id) -> chooseLocation(locations.get(position)));
        findViewById(R.id.tv_current_location).setOnClickListener(v -> chooseLocation(null));

        if (canShowMap()) {
            findViewById(R.id.map_container).setVisibility(View.VISIBLE);
            SupportMapFragment mapFragment = SupportMapFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.map_container, mapFragment).commit();
            // onMapReady runs later, once the map is available, and the map has no tap listeners
            // until then.
            mapFragment.getMapAsync(this::onMapReady);
        } else {
            findViewById(R.id.llt_map_stand_in).setVisibility(View.VISIBLE);
            EditText nameText = findViewById(R.id.edt_location_name);
            EditText latitudeText = findViewById(R.id.edt_latitude);
            EditText longitudeText = findViewById(R.id.edt_longitude);
            // The typed form sends an empty street and the trimmed texts as they are. The
            // coordinates are passed on as strings without being parsed.
            findViewById(R.id.btn_add_location).setOnClickListener(v -> addLocation(nameText.getText().toString().trim(), "",
                    latitudeText.getText().toString().trim(), longitudeText.getText().toString().trim()));
        }

        commonMethods.showProgressDialog(this);
        // Request code 1 loads the saved list, and the progress dialog stays up until a reply or
        // an error arrives.
        apiService.getUserLocations(sessionManager.getAccessToken()).enqueue(new RequestCallback(1, this));
    }

    /**
     * A map renders only with a Maps API key in the manifest and Google Play services installed.
     */
    private boolean canShowMap() {
        try {
            // GET_META_DATA is needed for metaData to be filled. Because of &&, Play services is
            // only checked once the key is known to be present.
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null && info.metaData.containsKey("com.google.android.geo.API_KEY")
                    && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception has to be handled, and failing here selects the typed form.
            return false;
        }
    }

    private void onMapReady(GoogleMap googleMap) {
        googleMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
        googleMap.setOnMapClickListener(latLng -> {
            // Clearing the map first keeps at most one marker on it, so an earlier marker, even
            // one whose lookup is still pending, is dropped.
            googleMap.clear();
            MarkerData markerData = new MarkerData();
            // Status 1 marks the lookup as pending, and the info-window click ignores any status
            // other than 0.
            markerData.status = 1;
            Marker marker = googleMap.addMarker(new MarkerOptions().position(latLng));
            // The MarkerData tag is how the lookup thread and the info-window click share this
            // marker's state.
            marker.setTag(markerData);
            marker.showInfoWindow();
            lookUpAddress(marker, latLng);
        });
        googleMap.setOnInfoWindowClickListener(marker -> {
            MarkerData markerData = (MarkerData) marker.getTag();
            // Only a found address (status 0) adds a location. A pending lookup (1) or a failed
            // one (2) does nothing.
            if (markerData.status == 0)
                addLocation(markerData.address, "", String.valueOf(marker.getPosition().latitude), String.valueOf(marker.getPosition().longitude));
        });
    }

    /**
     * The geocoder blocks, so it runs off the main thread; the marker then shows the address
     * (status 0) or that none was found (status 2).
     */
    private void lookUpAddress(Marker marker, LatLng latLng) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String address = null;
            try {
                // At most one result is requested. The locality is preferred, and the first
                // address line is used when there is no locality.
                List<Address> addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(latLng.latitude, latLng.longitude, 1);
                if (addresses != null && !addresses.isEmpty())
                    address = addresses.get(0).getLocality() != null ? addresses.get(0).getLocality() : addresses.get(0).getAddressLine(0);
            } catch (Exception e) {
                // Any failure, an I/O error included, leaves address null, which ends as status 2.
                e.printStackTrace();
            }
            // The value is copied into an effectively final local so the posted lambda can capture
            // it.
            final String found = address;
            // Marker updates must happen on the main thread, which is why the result is posted
            // through the main-looper handler.
            mainHandler.post(() -> {
                MarkerData markerData = (MarkerData) marker.getTag();
                markerData.address = found;
                // For example, a null or empty result gives status 2, and a non-empty locality
                // gives status 0 with that text as the address.
                markerData.status = TextUtils.isEmpty(found) ? 2 : 0;
                marker.showInfoWindow();
            });
        }).start();
    }

    private void addLocation(String location, String street, String latitude, String longitude) {
        commonMethods.showProgressDialog(this);
        // This is request code 2. Its reply refreshes the list but neither closes the screen nor
        // reads chosenLocation.
        apiService.addLocation(sessionManager.getAccessToken(), location, street, latitude, longitude).enqueue(new RequestCallback(2, this));
    }

    /** A saved location, or null for the current location (location id 0). */
    private void chooseLocation(LocationDetail location) {
        // chosenLocation is set before the request so onResponse knows which one was picked. A
        // second tap before the reply overwrites it.
        chosenLocation = location;
        commonMethods.showProgressDialog(this);
        apiService.chooseLocation(sessionManager.getAccessToken(), location == null ? 0 : location.getLocationId()).enqueue(new RequestCallback(3, this));
    }

    /**
     * The chosen location is marked with a check.
     */
    private void showLocations() {
        // labels and icons are parallel arrays, indexed the same way as locations.
        String[] labels = new String[locations.size()];
        int[] icons = new int[locations.size()];
        for (int i = 0; i < locations.size(); i++) {
            LocationDetail location = locations.get(i);
            // For example, location "A" with street "B" shows as "A, B", while an empty or null
            // street shows just "A".
            labels[i] = TextUtils.isEmpty(location.getStreet()) ? location.getLocation() : location.getLocation() + ", " + location.getStreet();
            // An icon of 0 means no icon. Only a default value of "yes", in any case, gets the
            // check.
            icons[i] = "yes".equalsIgnoreCase(location.getDefaultValue()) ? android.R.drawable.checkbox_on_background : 0;
        }
        locationList.setAdapter(new DropDownAdapter(this, icons, labels));
    }

    /**
     * Every call answers with the saved locations. Choosing one (3) also makes the session search
     * from it, or without the filter and its coordinates for the current location, and closes the
     * screen.
     */
    @Override
    public void onResponse(PageState pageState, String data) {
        if (!commonMethods.isUsableReply(this, alertDialog, pageState, data))
            return;
        // Every request code is parsed as UserLocations, so all three endpoints must return that
        // shape.
        UserLocations userLocations = gson.fromJson(pageState.responseJson, UserLocations.class);
        locations = userLocations.getUserLocationDetails();
        showLocations();
        if (pageState.requestCode == 3) {
            sessionManager.setLocationFilter(chosenLocation == null ? "no" : "yes");
            // The coordinates are stored as strings, and the current location clears both to empty
            // strings.
            sessionManager.setLatitude(chosenLocation == null ? "" : String.valueOf(chosenLocation.getLatitude()));
            sessionManager.setLongitude(chosenLocation == null ? "" : String.valueOf(chosenLocation.getLongitude()));
            // The screen closes only after all three session values are written.
            finish();
        }
    }

    @Override
    public void onError(PageState pageState, String message) {
        commonMethods.hideProgressDialog();
        // Only an offline failure shows the network message, and other errors just close the
        // dialog.
        if (!pageState.online)
            commonMethods.showMessage(this, alertDialog, getResources().getString(R.string.network_failure));
    }
}
