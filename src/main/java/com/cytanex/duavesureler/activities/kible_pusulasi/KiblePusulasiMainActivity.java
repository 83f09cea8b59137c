/*
 * Shows a qibla compass: the bearing from the location held in KiblePusulasi to the Kaaba is
 * computed once per location, while the device heading comes from the rotation-vector sensor or,
 * without one, from the accelerometer and magnetometer together. turnNeedle combines the two
 * whenever either changes. Location and sensor listeners are registered in onResume and removed in
 * onPause, so they run only while the screen is in front. Each new location fix is written back
 * into KiblePusulasi's stored values with its geocoded city and country, then read again, so the
 * stored values and the shown bearing stay in step.
 */
package com.cytanex.duavesureler.activities.kible_pusulasi;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.LocaleContext;
import com.cytanex.duavesureler.activities.language.LanguageUtils;

import java.util.List;
import java.util.Locale;

/**
 * The qibla compass. The needle points to the Kaaba: the great-circle bearing from the stored
 * location (KiblePusulasi, updated from the location provider) less the device heading from the
 * sensors. The background follows the theme chosen in setting; aboutUs explains the screen.
 */
public class KiblePusulasiMainActivity extends Activity implements SensorEventListener, LocationListener {

    /**
     * Kaaba coordinates in decimal degrees; qiblaBearing measures every bearing toward this point.
     */
    static final double KAABA_LATITUDE = 21.4225;
    static final double KAABA_LONGITUDE = 39.8262;
    /**
     * Request code that onRequestPermissionsResult matches to pick out this screen's location
     * request.
     */
    private static final int REQUEST_LOCATION = 1;

    ImageView imgViewAppbg, ivCompass, ivNeedle;
    TextView tvLocation, tvAngle;
    SensorManager sensorManager;
    LocationManager locationManager;
    /** Bearing to the Kaaba from the stored location, degrees clockwise from north. */
    double qiblaBearing;
    /** Device heading, degrees clockwise from north. */
    float heading;
    /**
     * Latest accelerometer and magnetometer readings, used only when there is no rotation-vector
     * sensor. Each stays null until its first event, and no heading is computed until both are
     * set.
     */
    private float[] gravity, geomagnetic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides this screen in from the right; onPause plays the reverse pair of animations.
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        setContentView(R.layout.main_kible_pusulasi);

        imgViewAppbg = findViewById(R.id.imgviewappbg);
        ivCompass = findViewById(R.id.iv_compass);
        ivNeedle = findViewById(R.id.iv_qibla_needle);
        tvLocation = findViewById(R.id.tv_location);
        tvAngle = findViewById(R.id.tv_qibla_angle);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.iv_setting).setOnClickListener(
                v -> startActivity(new Intent(this, setting.class)));
        findViewById(R.id.iv_about).setOnClickListener(
                v -> startActivity(new Intent(this, aboutUs.class)));

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Below Android M hasLocationPermission is always true, so the request is made only on M
        // and above. Granting either fine or coarse location lets onRequestPermissionsResult start
        // the updates.
        if (!hasLocationPermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The theme may have changed in setting, and the location in an earlier visit.
        KiblePusulasi.loadData(this);
        showTheme(KiblePusulasi.themeCode);
        showLocation();
        startLocationUpdates();

        // The rotation-vector sensor is preferred. Otherwise both accelerometer and magnetometer
        // are needed, because onSensorChanged needs both readings. With neither, no listener is
        // registered and heading keeps its last value (0 at first), so the needle is turned by the
        // bearing alone.
        Sensor rotation = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (rotation != null) {
            sensorManager.registerListener(this, rotation, SensorManager.SENSOR_DELAY_UI);
        } else if (accelerometer != null && magnetometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
            sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI);
        } else {
            Toast.makeText(this, R.string.no_compass, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both listeners are removed here and registered again in onResume, so sensors and
        // location updates run only while the screen is in the foreground.
        sensorManager.unregisterListener(this);
        locationManager.removeUpdates(this);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    /** The same code-to-background mapping as setting. */
    void showTheme(int themeCode) {
        // Codes 1 to 4 map in order to appbg and theme2bg to theme4bg, while code 5 maps to
        // theme1bg. Any other code leaves the current background unchanged.
        int[] backgrounds = {R.drawable.appbg, R.drawable.theme2bg, R.drawable.theme3bg,
                R.drawable.theme4bg, R.drawable.theme1bg};
        if (themeCode >= 1 && themeCode <= 5) {
            imgViewAppbg.setImageResource(backgrounds[themeCode - 1]);
        }
    }

    private void showLocation() {
        // Recomputes the bearing from the stored coordinates; turnNeedle then applies it together
        // with the current heading.
        qiblaBearing = qiblaBearing(KiblePusulasi.latitude, KiblePusulasi.longitude);
        // Trimming drops the separating space when the city or the country is empty.
        tvLocation.setText((KiblePusulasi.cityName + " " + KiblePusulasi.countryName).trim());
        tvAngle.setText(getString(R.string.qibla_angle, qiblaBearing));
        turnNeedle();
    }

    private boolean hasLocationPermission() {
        // Either fine or coarse permission counts as granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressWarnings("MissingPermission")
    private void startLocationUpdates() {
        if (!hasLocationPermission()) {
            return;
        }
        // Network is tried before GPS. Each enabled provider applies its last known fix at once,
        // so the needle can move before any new fix, and then asks for updates with at least 60000
        // ms and 100 m between them. When both providers have a last fix, the GPS one is applied
        // second and is the one shown.
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) {
                    onLocationChanged(last);
                }
                locationManager.requestLocationUpdates(provider, 60000, 100, this);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are ignored.
        if (requestCode != REQUEST_LOCATION) {
            return;
        }
        if (hasLocationPermission()) {
            startLocationUpdates();
        } else {
            Toast.makeText(this, R.string.location_permission, Toast.LENGTH_LONG).show();
        }
    }

    /** Stores the new location (as strings, as KiblePusulasi reads them) with its city and country. */
    @Override
    public void onLocationChanged(Location location) {
        // KiblePusulasi is loaded before its editor is used and again after the commit, so
        // showLocation reads the values just written.
        KiblePusulasi.loadData(this);
        KiblePusulasi.qiblaDirectionEditor
                .putString("latitude", String.valueOf(location.getLatitude()))
                .putString("longitude", String.valueOf(location.getLongitude()))
                .putBoolean("isGpschange", true);
        try {
            // Only the first address is used. Its admin area is stored as the city, and a missing
            // area or country name is stored as an empty string. When the list is null or empty,
            // the old city and country stay while the coordinates still change.
            List<Address> addresses = new Geocoder(this, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                KiblePusulasi.qiblaDirectionEditor
                        .putString("cityName", addresses.get(0).getAdminArea() != null
                                ? addresses.get(0).getAdminArea() : "")
                        .putString("countryName", addresses.get(0).getCountryName() != null
                                ? addresses.get(0).getCountryName() : "");
            }
        } catch (Exception ignored) {
            // Without a geocoder the city stays as it was; the bearing needs only the coordinates.
        }
        // A single commit writes the coordinates, the flag and the place names together.
        KiblePusulasi.qiblaDirectionEditor.commit();
        KiblePusulasi.loadData(this);
        showLocation();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The rotation vector gives the rotation matrix directly. The accelerometer path instead
        // stores each reading and rebuilds the matrix from the latest pair.
        float[] rotationMatrix = new float[9];
        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        } else {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                gravity = event.values.clone();
            } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                geomagnetic = event.values.clone();
            }
            // The heading is computed only once both readings exist and getRotationMatrix
            // succeeds. Otherwise the event is dropped and the needle keeps its last position.
            if (gravity == null || geomagnetic == null
                    || !SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)) {
                return;
            }
        }
        float[] orientation = new float[3];
        SensorManager.getOrientation(rotationMatrix, orientation);
        // The azimuth from getOrientation is in radians from -pi to pi. Adding 360 degrees before
        // the modulo maps it into 0..360, so -90 degrees becomes 270.
        heading = (float) ((Math.toDegrees(orientation[0]) + 360) % 360);
        turnNeedle();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** The dial turns so north stays north; the needle points at the qibla. */
    private void turnNeedle() {
        ivCompass.setRotation(-heading);
        // Example: bearing 120 and heading 300 give (120 - 300 + 360) % 360 = 180, so the needle
        // is turned 180 degrees from its unrotated position. Adding 360 keeps the result
        // non-negative.
        ivNeedle.setRotation((float) ((qiblaBearing - heading + 360) % 360));
    }

    /** Initial great-circle bearing from the point to the Kaaba, 0..360 degrees from north. */
    static double qiblaBearing(double latitude, double longitude) {
        double phi1 = Math.toRadians(latitude), phi2 = Math.toRadians(KAABA_LATITUDE);
        double deltaLambda = Math.toRadians(KAABA_LONGITUDE - longitude);
        // y and x are the east and north components of the initial direction toward the Kaaba;
        // atan2 turns them into an angle from north, positive toward east.
        double y = Math.sin(deltaLambda) * Math.cos(phi2);
        double x = Math.cos(phi1) * Math.sin(phi2) - Math.sin(phi1) * Math.cos(phi2) * Math.cos(deltaLambda);
        // Example: from a point due north of the Kaaba on its meridian, deltaLambda is 0, so y is
        // 0 and x is negative, and atan2 gives 180, due south. Adding 360 before the modulo maps
        // negative, westward angles into 0..360.
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Resources on this screen are resolved in the language LanguageUtils returns rather than
        // in the system language.
        super.attachBaseContext(LocaleContext.wrap(newBase, LanguageUtils.getLanguage()));
    }
}
