package com.cytanex.duavesureler.activities.kible_pusulasi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ImageView;

import com.cytanex.duavesureler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The compass as the home screen and the More grid start it: the needle points to the Kaaba for the heading. */
@RunWith(RobolectricTestRunner.class)
public class KiblePusulasiMainActivityTest {

    private static float needle(KiblePusulasiMainActivity compass) {
        return ((ImageView) compass.findViewById(R.id.iv_qibla_needle)).getRotation();
    }

    @Test
    public void needlePointsToTheKaabaEastAndWestOfMecca() {
        Application app = RuntimeEnvironment.getApplication();
        // Jakarta, east of Mecca, stored by an earlier visit.
        app.getSharedPreferences(KiblePusulasi.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString("latitude", "-6.2088").putString("longitude", "106.8456").commit();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        shadowOf(sensors).addSensor(rotation);
        ActivityController<KiblePusulasiMainActivity> controller =
                Robolectric.buildActivity(KiblePusulasiMainActivity.class).setup();
        KiblePusulasiMainActivity compass = controller.get();

        // The device lies flat, its top towards the east (heading 90).
        double half = Math.toRadians(-90) / 2;
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(rotation)
                .setValues(new float[]{0, 0, (float) Math.sin(half), (float) Math.cos(half)}).build());
        assertEquals(-90, ((ImageView) compass.findViewById(R.id.iv_compass)).getRotation(), 0.5);
        assertEquals(295.15 - 90, needle(compass), 0.5);

        // Location allowed: Istanbul, west of Mecca, replaces the stored place.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The screen's own manager: its context follows the app language.
        LocationManager locations = (LocationManager) compass.getSystemService(Context.LOCATION_SERVICE);
        Location istanbul = new Location(LocationManager.GPS_PROVIDER);
        istanbul.setLatitude(41.0082);
        istanbul.setLongitude(28.9784);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, istanbul);
        controller.pause().resume();
        assertEquals(151.62 - 90, needle(compass), 0.5);
        KiblePusulasi.loadData(app);
        assertEquals(41.0082, KiblePusulasi.latitude, 1e-6);

        // Its menu: the theme chooser and the about page.
        compass.findViewById(R.id.iv_setting).performClick();
        Intent next = shadowOf(compass).getNextStartedActivity();
        assertEquals(setting.class.getName(), next.getComponent().getClassName());
        compass.findViewById(R.id.iv_about).performClick();
        assertEquals(aboutUs.class.getName(), shadowOf(compass).getNextStartedActivity().getComponent().getClassName());

        // A theme chosen there is the compass's background on return.
        setting chooser = Robolectric.buildActivity(setting.class, next).setup().get();
        chooser.findViewById(R.id.rlorange).performClick();
        controller.pause().resume();
        ImageView background = compass.findViewById(R.id.imgviewappbg);
        assertEquals(R.drawable.theme3bg, shadowOf(background.getDrawable()).getCreatedFromResId());
    }
}
