/*
 * Finds mosques around the device. Once location permission is held, it takes the freshest last
 * known fix or waits for the first update from an enabled provider, then runs one places search
 * for that point. searchMosques makes the HTTP call and turns each result into a Mosque through
 * toMosque, dropping unusable results and sorting by distance. The searched flag lets only the
 * first fix start a search. The progress bar stays until the list arrives or showMessage replaces
 * it with a message.
 */
package com.cytanex.duavesureler.activities.nearmosque

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnolin.utilcommon.RxUtils
import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.activities.base.BaseActivityBannerAds
import com.cytanex.duavesureler.activities.nearmosque.model.FQResponse
import com.cytanex.duavesureler.activities.nearmosque.model.FQResult
import com.cytanex.duavesureler.activities.nearmosque.model.Mosque
import com.google.gson.Gson
import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber
import java.io.IOException

/**
 * Mosques near the device: the places search (PlacesConstants.placesUrl) around the current
 * location, shown nearest first with NearbyMosquesAdapter.
 */
class NearbyMosquesActivity : BaseActivityBannerAds(), LocationListener {

    companion object {
        /** The places search's category of mosques. */
        const val MOSQUE_CATEGORY = "12106"
        /**
         * Search radius in metres, sent as the radius parameter.
         */
        const val RADIUS_METRES = 5000
        private const val REQUEST_LOCATION = 1

        /** A result without a name or coordinates is no place to go to. */
        fun toMosque(result: FQResult): Mosque? {
            // A missing distance becomes 0, so such a mosque sorts ahead of every result with a
            // known distance. The address falls back from the formatted address to the plain
            // address, then to an empty string.
            val main = result.geocodes?.main
            val name = result.name
            if (name == null || main?.latitude == null || main.longitude == null) return null
            val address = result.location?.formattedAddress ?: result.location?.address ?: ""
            return Mosque(name, main.latitude, main.longitude, result.distance ?: 0, address)
        }
    }

    private val adapter = NearbyMosquesAdapter()
    private lateinit var locationManager: LocationManager
    /**
     * Set by the first fix that reaches onLocationChanged, so later fixes, from a second provider
     * or a late update, start no second search.
     */
    private var searched = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
        setContentView(R.layout.activity_nearby_mosques)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        findViewById<RecyclerView>(R.id.rv_mosques).apply {
            layoutManager = LinearLayoutManager(this@NearbyMosquesActivity)
            adapter = this@NearbyMosquesActivity.adapter
        }
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        // With permission already held, the location is looked up at once; otherwise
        // onRequestPermissionsResult does it once the user answers.
        if (hasLocationPermission()) {
            findLocation()
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                REQUEST_LOCATION
            )
        }
    }

    private fun hasLocationPermission() =
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_LOCATION) return
        if (hasLocationPermission()) findLocation() else showMessage(getString(R.string.mosques_location))
    }

    /** The last known location if there is one, else the first update from an enabled provider. */
    @SuppressLint("MissingPermission")
    private fun findLocation() {
        // Only enabled providers are used, and among their last known fixes the one with the
        // latest time is taken.
        val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .filter { locationManager.isProviderEnabled(it) }
        val last = providers.mapNotNull { locationManager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        when {
            // A stored fix wins. With no enabled provider the location message is shown. Only
            // otherwise are updates requested, with 0 ms and 0 m, so the first fix from any
            // provider arrives as soon as possible.
            last != null -> onLocationChanged(last)
            providers.isEmpty() -> showMessage(getString(R.string.mosques_location))
            else -> providers.forEach { locationManager.requestLocationUpdates(it, 0L, 0f, this) }
        }
    }

    override fun onLocationChanged(location: Location) {
        // Updates are removed before the flag check, so the first fix stops every provider even
        // when a search has already begun.
        locationManager.removeUpdates(this)
        if (searched) return
        searched = true
        // searchMosques blocks on the network, so it is wrapped in fromCallable and runs only on
        // subscription; the disposable is tracked with addDisposable.
        addDisposable(
            RxUtils.androidDefaults(Observable.fromCallable { searchMosques(location.latitude, location.longitude) })
                .subscribe({ mosques ->
                    findViewById<ProgressBar>(R.id.pb_mosques).visibility = View.GONE
                    adapter.items = mosques
                    // An empty list still hides the progress bar and then shows the no-mosques
                    // message.
                    if (mosques.isEmpty()) showMessage(getString(R.string.mosques_none))
                }, {
                    // Any failure, a non-success HTTP code included, is logged and shown as the
                    // connection-error message.
                    Timber.e(it)
                    showMessage(getString(R.string.internet_baglanti_hatasi))
                })
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }

    /** Asks the places search for mosques within RADIUS_METRES of the point, nearest first. */
    private fun searchMosques(latitude: Double, longitude: Double): List<Mosque> {
        // Example: latitude 41.0 and longitude 29.0 give
        // places/search?ll=41.0,29.0&radius=5000&categories=12106&limit=50 after the base URL.
        val request = Request.Builder()
            .url(
                PlacesConstants.placesUrl + "places/search?ll=$latitude,$longitude" +
                        "&radius=$RADIUS_METRES&categories=$MOSQUE_CATEGORY&limit=50"
            )
            .build()
        // use closes the response on every path, including when the IOException is thrown.
        OkHttpClient().newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("places search: HTTP ${response.code()}")
            val body = Gson().fromJson(response.body()!!.string(), FQResponse::class.java)
            // A null results list counts as empty. Example: distances 800, missing and 300 become
            // 800, 0 and 300 after toMosque, then 0, 300 and 800 after sortedBy.
            return body.results.orEmpty().mapNotNull { toMosque(it) }.sortedBy { it.distance }
        }
    }

    private fun showMessage(message: String) {
        // Hides the progress bar as well, so every message path ends the loading state.
        findViewById<ProgressBar>(R.id.pb_mosques).visibility = View.GONE
        findViewById<TextView>(R.id.tv_mosques_message).apply {
            text = message
            visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        // Stops any updates still pending when the screen closes before a fix arrives.
        locationManager.removeUpdates(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Plays the reverse of the entry animations set in onCreate.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right)
    }
}
