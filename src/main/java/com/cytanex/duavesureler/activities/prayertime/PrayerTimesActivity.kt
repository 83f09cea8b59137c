/*
 * Shows today's prayer times for the saved city, a live countdown to the next time, and schedules
 * alarms for the coming days. onResume reads the city and country from preferences and calls
 * getPrayerTimesFromServer. That method either loads a JSON cache file, if it is still valid, or
 * fetches the list from NVNetApi. Both paths replace the PrayerTimeDao contents, set
 * todayPrayerTime to today's row or the first row, and call fillPrayerTimeFields, which fills the
 * views, starts the countdown, updates the ongoing widget service and reschedules alarms. Because
 * of that order, todayPrayerTime must be set before anything that reads it with !!.
 */
package com.cytanex.duavesureler.activities.prayertime

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alnolin.timelyview.TimelyTimeView
import com.alnolin.utilcommon.NetUtils
import com.alnolin.utilcommon.RxUtils
import com.cytanex.duavesureler.MyApp
import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.activities.ChooseRegionActivity
import com.cytanex.duavesureler.activities.InAdvancePrayerTimes
import com.cytanex.duavesureler.activities.base.BaseActivity
import com.cytanex.duavesureler.activities.prayertime.model.City
import com.cytanex.duavesureler.activities.prayertime.model.Country
import com.cytanex.duavesureler.activities.prayertime.model.PrayerTime
import com.cytanex.duavesureler.activities.prayertime.model.PrayerTimeDao
import com.cytanex.duavesureler.activities.prayertime.network.NVNetApi
import com.cytanex.duavesureler.activities.prayertime.receiver.NVReceiver
import com.cytanex.duavesureler.activities.prayertime.receiver.OngoingWidgetService
import com.cytanex.duavesureler.activities.prayertime.utils.DateUtils
import com.cytanex.duavesureler.activities.prayertime.utils.NVAlarmUtils
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences
import com.cytanex.duavesureler.util.Analytics
import com.cytanex.duavesureler.util.add
import com.cytanex.duavesureler.util.doAfter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.Calendar
import java.util.Date
import timber.log.Timber

/**
 * onCreate only binds views and may finish early; the data is loaded in onResume, so it is
 * reloaded each time the screen comes back.
 */
class PrayerTimesActivity : BaseActivity() {
    /**
     * Either the row whose date equals today's, or the first row of the loaded list when no row
     * matches. setupNextTimeStuff returns early while it is null, but most other readers use !!.
     */
    var todayPrayerTime: PrayerTime? = null
    var imgFlag: TextView? = null
    var txtTarih: TextView? = null
    var txtImsak: TextView? = null
    var txtGunes: TextView? = null
    var txtOgle: TextView? = null
    var txtIkindi: TextView? = null
    var txtAksam: TextView? = null
    var txtYatsi: TextView? = null
    var currentCountry: Country? = null
    var currentCity: City? = null
    var prayerTimeDao: PrayerTimeDao? = null
    var tv_comingTimeHour: TextView? = null
    var tv_comingTimeName: TextView? = null
    /**
     * Empty until onCreate fills it with six views in the order imsak, gunes, ogle, ikindi, aksam,
     * yatsi. changeCurrentNamazTextColor indexes this array, the name array and VakitlerArray with
     * the same position, so all three must keep that order.
     */
    private var tv_NamazlarArray: Array<TextView?> = arrayOfNulls(0)
    private var tv_NamazlarNameArray: Array<TextView?> = arrayOfNulls(0)
    var ttv_commingTimeCounter: TimelyTimeView? = null
    /**
     * At most one timer is kept: setupNextTimeStuff cancels the old one before creating a new one,
     * and onPause cancels it.
     */
    private var countDownForNextTime: MyCountDown? = null
    /**
     * The target moment of the countdown, computed by setUpNextTimeTexts and read right after it
     * in setupNextTimeStuff.
     */
    private var date_nextTime: Date? = null
    var fab_settings: FloatingActionButton? = null

    private val prayerTimesCacheFileName = "times_activity_cache"
    /**
     * Set as a side effect of getFromFilePrayerTimes. Once it holds rows, later calls of
     * getPrayerTimesFromServer with a valid cache return at once, so a resume does not reload the
     * file or rewrite the DAO.
     */
    private var fromFilePrayerTimesObj: List<PrayerTime>? = null

    var contentDialog: MaterialDialog? = null
    var alarmUtils: NVAlarmUtils? = null
    private var isFirstTime = true
    /**
     * Created in onCreate on the main thread. It carries the delayed restart from
     * MyCountDown.onFinish, and onPause clears every callback queued on it.
     */
    var uiHandler: Handler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The reverse pair of animations is applied in onBackPressed.
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
        setContentView(R.layout.activity_prayer_times)
        findViewById<ImageView>(R.id.btn_backButton).setOnClickListener { onBackPressed() }
        fab_settings = findViewById(R.id.fab_settings)
        imgFlag = findViewById(R.id.imgFlag)
        txtTarih = findViewById(R.id.txtTarih)
        txtImsak = findViewById(R.id.txtImsak)
        txtGunes = findViewById(R.id.txtGunes)
        txtOgle = findViewById(R.id.txtOgle)
        txtIkindi = findViewById(R.id.txtIkindi)
        txtAksam = findViewById(R.id.txtAksam)
        txtYatsi = findViewById(R.id.txtYatsi)
        tv_comingTimeName = findViewById(R.id.tv_comingTimeName)
        tv_comingTimeHour = findViewById(R.id.tv_currentTime)
        uiHandler = Handler()

        findViewById<CardView>(R.id.btn_times_change_location).setOnClickListener {
            ChooseRegionActivity.start(this)
        }
        findViewById<CardView>(R.id.btn_times_alarm).setOnClickListener {
            // The alarm settings screen opens only when NetUtils reports a connection; otherwise
            // the no-internet dialog is shown.
            if (NetUtils.isOnline(this))
                startActivity(Intent(this, NamazAlarmSettings::class.java))
            else
                noInternetDialog()
        }
        findViewById<CardView>(R.id.btn_monthly_times).setOnClickListener {
            startActivity(Intent(this, InAdvancePrayerTimes::class.java))
        }
        val ctx: Context = this
        currentCity = EasySharedPreferences.GetCity(ctx)
        currentCountry = EasySharedPreferences.GetCountry(ctx)

        // Hem internet yok hem şehir/ülke yok → bölge seçimine yönlendir
        if (!MyApp.isNetworkAvailable(ctx) && currentCity == null && currentCountry == null) {
            ChooseRegionActivity.start(ctx)
            finish()
            return
        }
        
        fab_settings!!.setOnClickListener {
            startActivity(Intent(this, PrayTimeSettingChoices::class.java))
        }
        // This check also applies when online: without a saved city there is nothing to query, so
        // the user is sent to region selection. The return skips the view-array setup below.
        if (currentCity == null) {
            ChooseRegionActivity.start(ctx)
            finish()
            return
        }

        // Initialize prayerTimeDao with null-safety
        prayerTimeDao = MyApp.instance?.session?.prayerTimeDao

        // The order must match the name array below and the index mapping in
        // changeCurrentNamazTextColor.
        tv_NamazlarArray = arrayOf(txtImsak, txtGunes, txtOgle, txtIkindi, txtAksam, txtYatsi)
        tv_NamazlarNameArray = arrayOf(
            findViewById(R.id.tv_times_imsak_name),
            findViewById(R.id.tv_times_gunes_name),
            findViewById(R.id.tv_times_ogle_name),
            findViewById(R.id.tv_times_ikindi_name),
            findViewById(R.id.tv_times_aksam_name),
            findViewById(R.id.tv_times_yatsi_name)
        )
        ttv_commingTimeCounter = findViewById(R.id.ttv_commingTimeCounter)
        // The theme's textColor attribute is resolved to a color integer.
        // changeCurrentNamazTextColor resolves the same value to reset views that are not
        // highlighted.
        val typedValue = TypedValue()
        theme.resolveAttribute(R.attr.textColor, typedValue, true)
        val textColor = typedValue.data
        ttv_commingTimeCounter!!.setTextColor(textColor)
        ttv_commingTimeCounter!!.setPadding(5, 5, 5, 5)
        ttv_commingTimeCounter!!.setStrokeWidth(6f)
        ttv_commingTimeCounter!!.setSeperatorsTextSize(10)
    }

    /**
     * Requires currentCity and todayPrayerTime to be non-null. allPrayerTimes is only passed on to
     * setAlarm; the displayed times come from todayPrayerTime.
     */
    private fun fillPrayerTimeFields(allPrayerTimes: List<PrayerTime>) {
        val hash_1To12 = hashMapOf(
            1 to getString(R.string.January),
            2 to getString(R.string.February),
            3 to getString(R.string.March),
            4 to getString(R.string.April),
            5 to getString(R.string.May),
            6 to getString(R.string.June),
            7 to getString(R.string.July),
            8 to getString(R.string.August),
            9 to getString(R.string.September),
            10 to getString(R.string.October),
            11 to getString(R.string.November),
            12 to getString(R.string.December)
        )

        // Keys follow java.util.Calendar's DAY_OF_WEEK numbering, where 1 is Sunday. A key that is
        // not found gives null, and the date line then shows the text "null".
        val daysOfWeek = hashMapOf(
            1 to getString(R.string.Sunday),
            2 to getString(R.string.Monday),
            3 to getString(R.string.Tuesday),
            4 to getString(R.string.Wednesday),
            5 to getString(R.string.Thursday),
            6 to getString(R.string.Friday),
            7 to getString(R.string.Saturday)
        )

        // GetThisMonth returns text that is parsed with toInt, so "03" becomes 3 and maps to
        // March. Text that is not a number throws here.
        val aylar = DateUtils.GetThisMonth()
        val monthName = hash_1To12[aylar.toInt()]
        val weekDay = daysOfWeek[DateUtils.GetWeekday()]

        // trimIndent strips the common leading indentation and any blank first and last lines from
        // the city name.
        imgFlag!!.text = currentCity!!.name.trimIndent()
        txtTarih!!.text = "${DateUtils.GetThisDay()} $monthName ${DateUtils.GetThisYear()} - $weekDay"
        txtImsak!!.text = (todayPrayerTime!!.imsak)
        txtGunes!!.text = (todayPrayerTime!!.gunes)
        txtOgle!!.text = (todayPrayerTime!!.ogle)
        txtIkindi!!.text = (todayPrayerTime!!.ikindi)
        txtAksam!!.text = (todayPrayerTime!!.aksam)
        txtYatsi!!.text = (todayPrayerTime!!.yatsi)
        // The countdown starts with the times, also when they arrive after onResume's timer.
        setupNextTimeStuff()

        // The widget service runs only while widget mode is on and is stopped otherwise, so
        // switching the setting off takes effect the next time the times are filled.
        if (EasySharedPreferences.getWidgetMode(this)) {
            OngoingWidgetService.startOrUpdate(this)
        } else {
            OngoingWidgetService.stop(this)
        }
        setAlarm(allPrayerTimes)
    }

    /**
     * Bugünün,tarihine göre namaz vakitlerini getirir.
     */
    private fun getTodayPrayertime(): PrayerTime? {
        // Matches on the date string in the format DateUtils produces for the stored rows, and
        // returns the first match or null.
        val date = DateUtils.GetTodaysDateNVFormate()
        val query = prayerTimeDao!!.queryBuilder().where(PrayerTimeDao.Properties.Date.eq(date)).list()
        return if (query.size >= 1) query[0] else null
    }

    private fun getPrayerTimesFromServer() {
        // hasCachePrayerTimes also clears the region-changed flag, so a region change forces
        // exactly one network fetch.
        if (hasCachePrayerTimes()) {
            if (!fromFilePrayerTimesObj.isNullOrEmpty()) {
                return
            }
            // getFromFilePrayerTimes always emits one Boolean. true with a non-empty list is
            // turned into that list, and anything else becomes an empty list, which the subscriber
            // ignores.
            addDisposable(
                RxUtils.androidDefaults(
                    getFromFilePrayerTimes()
                        .flatMap {
                            if (it && fromFilePrayerTimesObj?.isNotEmpty() == true) {
                                val cached = fromFilePrayerTimesObj!!
                                // deleteAll before insertInTx leaves the DAO holding exactly the
                                // cached rows, with no leftovers from an earlier city.
                                prayerTimeDao!!.deleteAll()
                                prayerTimeDao!!.insertInTx(cached)
                                // If the cache has no row for today, the first cached row is shown
                                // instead.
                                todayPrayerTime = getTodayPrayertime() ?: cached[0]
                                Observable.just(cached)
                            } else {
                                Observable.just<List<PrayerTime>>(emptyList())
                            }
                        }
                )
                    // The views are filled here, on the main thread.
                    .subscribe({ if (it.isNotEmpty()) fillPrayerTimeFields(it) }, {
                        Timber.e(it)
                    })
            )
        } else {
            // This path runs when there is no cache, the cache is older than its limit, or the
            // region has just changed.
            val servis = NVNetApi.getWebService()
            addDisposable(
                    RxUtils.androidDefaults(
                            servis.getTimesByCityID(
                                    currentCity!!.id
                            )
                    )
                            .subscribe(
                                    { result ->
                                        val times = result.prayerTimes
                                        // An empty response closes the screen instead of showing
                                        // blank fields.
                                        if (times.size > 0) {
                                            // Clear old data
                                            prayerTimeDao!!.deleteAll()
                                            prayerTimeDao!!.insertInTx(times)
                                            todayPrayerTime = getTodayPrayertime() ?: times[0]
                                            fillPrayerTimeFields(times)
                                            // Saving after filling also stores the update
                                            // timestamp that makes hasCachePrayerTimes return true
                                            // on later calls.
                                            saveToFilePrayerTimes(times)
                                        } else {
                                            finish()
                                        }
                                    },
                                {
                                    it.printStackTrace()
                                    // On failure the dialog appears only when the device is
                                    // offline; other errors are only printed.
                                    if (!MyApp.isNetworkAvailable(this)) {
                                        noInternetDialog()
                                    }
                                }
                        )
            )
        }
    }

    /**
     * The observable emits true after parsing the file into fromFilePrayerTimesObj, and false when
     * the file is missing or any exception occurs. It then completes, and never signals onError.
     */
    private fun getFromFilePrayerTimes(): Observable<Boolean> {
        return Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<Boolean> ->
            try {
                val context = MyApp.instance!!
                val file = File(context.getFilesDir(), prayerTimesCacheFileName)
                if (!file.exists()) {
                    emitter.onNext(false)
                    emitter.onComplete()
                    return@ObservableOnSubscribe
                }

                val fis = FileInputStream(file)
                val reader = BufferedReader(InputStreamReader(fis))
                // use closes the reader, and with it the stream, even if readText throws.
                val json = reader.use { it.readText() }

                // The anonymous TypeToken subclass keeps the List<PrayerTime> element type, which
                // Gson needs to build PrayerTime objects rather than generic maps.
                val type = object : TypeToken<List<PrayerTime>>() {}.type
                fromFilePrayerTimesObj = Gson().fromJson(json, type)

                emitter.onNext(true)
                emitter.onComplete()
            } catch (e: Exception) {
                Timber.e(e)
                emitter.onNext(false)
                emitter.onComplete()
            }
        })
    }

    /**
     * Writes the whole list as JSON to the app-private file, replacing its previous content. It
     * returns false for a null list or any exception.
     */
    private fun saveToFilePrayerTimes(allPrayerTimes: List<PrayerTime>?): Boolean {
        if (allPrayerTimes == null) return false
        var result: Boolean = true
        try {
            val fos =
                MyApp.instance!!.openFileOutput(
                    prayerTimesCacheFileName,
                    Context.MODE_PRIVATE
                )
            fos.use { it.write(Gson().toJson(allPrayerTimes).toByteArray()) }
            // The timestamp is stored only after the write succeeds, so a failed write leaves the
            // previous cache timing in place.
            EasySharedPreferences.setPrayerTimesActivityLastUpdated(this, Date().time)
        } catch (e: Exception) {
            result = false
            e.printStackTrace()
        }
        return result
    }

    /**
     * Returns false when the region has just changed, when nothing has been saved yet (timestamp
     * 0), or when more than 25 days have passed. For example, a cache saved on 20 December counts
     * as valid until the same time on 14 January.
     */
    private fun hasCachePrayerTimes(): Boolean {
        val context: Context = this
        val lastUpdated = EasySharedPreferences.getPrayerTimesActivityLastUpdated(context)
        // Dates, not days of the year, so that a cache saved late in December holds into January.
        val invalidDay = Date(lastUpdated).add(Calendar.DAY_OF_YEAR, 25)
        val regionChanged = EasySharedPreferences.getRegionChangedActivity(context)
        if (regionChanged) {
            EasySharedPreferences.setRegionChangedActivity(context, false);
            return false;
        }

        // cache invalid if:
        // - current day is beyond the invalidated day
        return lastUpdated != 0L && !Date().after(invalidDay)
    }

    /**
     * Reschedules alarms for six prayer slots per day, for today and the following rows. When the
     * preference arrays are missing, they are created with every slot on and a 0-minute offset,
     * and saved.
     */
    private fun setAlarm(allPrayerTimes: List<PrayerTime>) {
        val context: Context = this
        val receiverIntent = Intent(context, NVReceiver::class.java)

        alarmUtils = NVAlarmUtils(context, receiverIntent, 6)
        var activeNamazTimes = EasySharedPreferences.getActiveAlarmTiems(context)
        var minutesForNamaz = EasySharedPreferences.getMinutesForAlarmTiems(context)

        if (activeNamazTimes == null) {
            activeNamazTimes = BooleanArray(6) { true }
            EasySharedPreferences.setActiveAlarmTimes(context, activeNamazTimes)
        }

        if (minutesForNamaz == null) {
            minutesForNamaz = IntArray(6) { 0 }
            EasySharedPreferences.setMinutesForAlarmTimes(context, minutesForNamaz)
        }

        // Existing alarms are cancelled first, so refilling the times does not leave duplicate or
        // stale alarms.
        alarmUtils?.cancelAlarmsInArrayOfPendingIntents(context)

        val todayCode = todayPrayerTime?.date ?: "0000"
        var dayCodeIndex = -1

        // Rows whose date string sorts before today's are skipped, and so are rows seven or more
        // positions after today's row. For example, if today is at index 3, rows 3 to 9 get day
        // offsets 0 to 6. If no row matches today, dayCodeIndex stays -1, and rows 0 to 5 get
        // offsets 1 to 6.
        for (i in allPrayerTimes.indices) {
            if (allPrayerTimes[i].date == todayCode) {
                dayCodeIndex = i
            }

            if (allPrayerTimes[i].date.compareTo(todayCode) < 0) {
                continue
            }

            if (i >= dayCodeIndex + 7) {
                continue
            }

            alarmUtils?.setAlarmsForActivatedNamazTimesWithMinutes(
                minutesForNamaz,
                activeNamazTimes,
                allPrayerTimes[i].timesAsArray,
                i - dayCodeIndex
            )
        }
    }

    /**
     * The order matters: setUpNextTimeTexts sets date_nextTime, which the new MyCountDown then
     * measures against.
     */
    private fun setupNextTimeStuff() {
        todayPrayerTime ?: return
        if (countDownForNextTime != null) {
            countDownForNextTime!!.cancel()
            countDownForNextTime = null
        }

        setUpNextTimeTexts()
        changeCurrentNamazTextColor()

        countDownForNextTime = MyCountDown(DateUtils.diffBetweenNowAnd(date_nextTime), 1000)
        countDownForNextTime!!.start()
    }

    /**
     * nextTimeIndex k from 1 to 5 maps to position k-1, and 0 maps to position 5 (yatsi). For
     * example, 3 gives position 2, so txtOgle is highlighted, the ogle name is shown and the hour
     * is todayPrayerTime.ogle. Exceptions, such as an index past the arrays, are sent to Analytics
     * instead of being thrown.
     */
    private fun changeCurrentNamazTextColor() = try {
        val totalNumber = todayPrayerTime!!.nextTimeIndex
        val nextNamazIncrement = when (totalNumber) {
            0 ->  5
            1 -> 0
            else -> totalNumber - 1
        }
        tv_comingTimeName!!.text = resources.getStringArray(R.array.VakitlerArray)[nextNamazIncrement]
        val s = when (totalNumber) {
            0 -> todayPrayerTime?.yatsi
            1 -> todayPrayerTime?.imsak
            2 -> todayPrayerTime?.gunes
            3 -> todayPrayerTime?.ogle
            4 -> todayPrayerTime?.ikindi
            5 -> todayPrayerTime?.aksam
            else -> ""
        }

        tv_comingTimeHour!!.text = s
        for (tv_namaz in tv_NamazlarArray) {
            // Views are matched by id, so only the view at the chosen position gets colorPrimary,
            // and all the others return to the theme's text color.
            if (tv_namaz?.id == tv_NamazlarArray[nextNamazIncrement]?.id) {
                tv_namaz?.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            } else {
                val typedValue = TypedValue()
                theme.resolveAttribute(R.attr.textColor, typedValue, true)
                val textColor = typedValue.data
                tv_namaz?.setTextColor(textColor)
            }
        }
        for (vakit_isim in tv_NamazlarNameArray) {
            if (vakit_isim?.id == tv_NamazlarNameArray[nextNamazIncrement]?.id) {
                vakit_isim?.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            } else {
                val typedValue = TypedValue()
                this.theme.resolveAttribute(R.attr.textColor, typedValue, true)
                val textColor = typedValue.data
                vakit_isim?.setTextColor(textColor)
            }
        }
    } catch (e: Exception) {
        Analytics.exception(e)
    }

    private fun setUpNextTimeTexts() {
        // nextTime is moved onto today's date before it is compared with now.
        date_nextTime = todayPrayerTime!!.nextTime
        date_nextTime = DateUtils.getTodayWithSameTime(date_nextTime)

        // When the next time is yatsi and it is already past 11:30 today, the target moves to
        // tomorrow at the same hour. Before 11:30 it stays on today.
        if (todayPrayerTime!!.nextTimeIndex == 0) {  // it means that this is last prayer time today(equals to yatsı)
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = 11
            calendar[Calendar.MINUTE] = 30
            val date = calendar.time
            if (Calendar.getInstance().time.after(date)) {
                date_nextTime = DateUtils.getTomorrowWithSameHours(date_nextTime)
            }
        }
        // The counter is reset here, and the new MyCountDown's init then overwrites it with the
        // full remaining time.
        ttv_commingTimeCounter!!.setTime("00:00:00")
    }

    override fun onResume() {
        super.onResume()
        val ctx: Context = this
        // The preferences are read again on each resume, so a region picked in
        // ChooseRegionActivity shows up on return. Loading needs both a city and a country.
        currentCity = EasySharedPreferences.GetCity(ctx)
        currentCountry = EasySharedPreferences.GetCountry(ctx)

        if (currentCity != null && currentCountry != null) {
            getPrayerTimesFromServer()
        }
        // Runs after a one-second delay. If todayPrayerTime is still null by then,
        // setupNextTimeStuff does nothing; fillPrayerTimeFields starts it when the times arrive.
        doAfter(1_000L){
            setupNextTimeStuff()
        }
    }

    override fun onPause() {
        super.onPause()
        // The timer and any queued restart from onFinish are both dropped, so no countdown keeps
        // running while paused.
        countDownForNextTime?.cancel()
        countDownForNextTime = null
        uiHandler?.removeCallbacksAndMessages(null)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right)
    }

    /**
     * Shows the remaining time once at creation and then once per tick. When it finishes, a
     * restart is posted after 700 ms, which recomputes the next prayer time and begins a new
     * countdown.
     */
    private inner class MyCountDown(millisInFuture: Long, countDownInterval: Long) :
            CountDownTimer(millisInFuture, countDownInterval) {
        init {
            ttv_commingTimeCounter!!.setTime(millisInFuture)
        }

        override fun onTick(millisUntilFinished: Long) {
            ttv_commingTimeCounter!!.setTime(millisUntilFinished)
        }

        override fun onFinish() {
            uiHandler!!.postDelayed({ setupNextTimeStuff() }, 700)
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, PrayerTimesActivity::class.java)
            context.startActivity(intent)
        }
    }
}
