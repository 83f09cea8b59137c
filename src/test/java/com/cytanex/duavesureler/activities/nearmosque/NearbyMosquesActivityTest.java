/*
 * Runs NearbyMosquesActivity against the places server started for the class. The screen first
 * asks for fine location; the test then supplies a last-known GPS fix in Istanbul, grants the
 * permission, replays the permission result and waits for the adapter to fill. It then checks the
 * list's size, order and radius and the distance text. Last, it checks what a tap on the first row
 * does without and with an installed navigation app.
 */
package com.cytanex.duavesureler.activities.nearmosque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Parcelable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.nearmosque.model.Mosque;
import com.cytanex.stubserver.PlacesServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Nearby mosques as the More grid starts it: the places search around the device, nearest first. */
@RunWith(RobolectricTestRunner.class)
public class NearbyMosquesActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PlacesServer.startForApp();
    }

    @AfterClass
    public static void stopServer() {
        PlacesServer.stop();
    }

    @Test
    public void listsTheMosquesNearTheDeviceNearestFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without the permission the screen asks for it.
        NearbyMosquesActivity screen = Robolectric.buildActivity(NearbyMosquesActivity.class).setup().get();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

        // Allowed; the device is in Istanbul (the screen's own manager: its context follows the app language).
        LocationManager locations = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(41.0086);
        here.setLongitude(28.9802);
        // The fix is set on the screen's own LocationManager and the provider is enabled before
        // the permission result arrives, so the search starts from this location.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The result is delivered by calling the callback directly; 0 is
        // PackageManager.PERMISSION_GRANTED.
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        RecyclerView list = screen.findViewById(R.id.rv_mosques);
        NearbyMosquesAdapter adapter = (NearbyMosquesAdapter) list.getAdapter();
        // The results arrive asynchronously, so this polls: up to 250 rounds of idling the main
        // looper and sleeping 20 ms, about 5 s in all, stopping as soon as the adapter has items.
        for (int i = 0; i < 250 && adapter.getItems().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Within the 5 km radius: six of the search's places, nearest first.
        List<Mosque> mosques = adapter.getItems();
        assertEquals(6, mosques.size());
        assertEquals("Sultanahmet Mosque", mosques.get(0).getName());
        assertEquals("Sultanahmet, Fatih, Istanbul", mosques.get(0).getAddress());
        // Each distance must be no greater than the next, which is the nearest-first order.
        for (int i = 1; i < mosques.size(); i++) {
            assertTrue(mosques.get(i - 1).getDistance() <= mosques.get(i).getDistance());
        }
        // The last entry is the farthest, so checking it against RADIUS_METRES covers every entry.
        assertTrue(mosques.get(5).getDistance() <= NearbyMosquesActivity.RADIUS_METRES);
        // Idling lets the RecyclerView lay out its rows, so a view holder exists for position 0.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        // 456 m, in km rounded down to one decimal (the separator follows the language).
        assertTrue(((TextView) first.itemView.findViewById(R.id.tvDistance)).getText().toString().matches("0[.,]4 Km"));

        // A tap opens the route chooser (the system's chooser, as on every device) when a route app is installed.
        ComponentName systemChooser = new ComponentName("android", "ChooserActivity");
        // Registering an activity for ACTION_CHOOSER lets the chooser resolve; with only that, the
        // tap below still finds no route app.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(systemChooser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(systemChooser, new IntentFilter(Intent.ACTION_CHOOSER));
        // With no route app a tap only tells so.
        first.itemView.findViewById(R.id.cv_near_mosque_item).performClick();
        assertEquals(app.getString(R.string.nearyby_mosques_navigation_error), ShadowToast.getTextOfLatestToast());
        ComponentName googleMaps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        // Once Maps is registered for ACTION_VIEW on the google.navigation scheme, the same tap
        // starts the chooser.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(googleMaps);
        IntentFilter navigation = new IntentFilter(Intent.ACTION_VIEW);
        navigation.addDataScheme("google.navigation");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(googleMaps, navigation);
        first.itemView.findViewById(R.id.cv_near_mosque_item).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The route intent inside the chooser carries the first mosque's latitude as lat_to, and
        // the initial intents put the Maps package first.
        Intent route = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(route.getDataString().contains("lat_to=" + mosques.get(0).getLat()));
        Parcelable[] maps = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals("com.google.android.apps.maps", ((Intent) maps[0]).getPackage());
    }
}
