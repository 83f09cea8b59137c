/*
 * Keeps one process-wide list of story posts, sourced from a network service, a JSON cache file in
 * app storage, or memory. getStories picks the source: a pending forced refresh goes to the
 * service, and an empty in-memory list is filled from the cache while its timestamp is still
 * fresh. Otherwise the service is queried, and a non-empty list is returned as it is. A successful
 * fetch renumbers the posts, rewrites the cache and stamps the update time in shared preferences,
 * while a failed one falls back to the cache file. Marking a story read edits memory and schedules
 * a debounced cache rewrite, and a separate Friday post lives directly in preferences.
 */
package com.cytanex.duavesureler.activities

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cytanex.duavesureler.MyApp
import com.cytanex.duavesureler.db.RestResult
import com.cytanex.duavesureler.db.StoryPost
import com.cytanex.duavesureler.util.Analytics
import com.cytanex.duavesureler.util.get
import com.cytanex.duavesureler.util.isToday
import com.cytanex.duavesureler.util.isYesterday
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import timber.log.Timber

object GlobalStories {
    private const val storiesCacheFileName = "stories_cache"
    private var stories: List<StoryPost> = ArrayList()
    var refreshNextTime: Boolean? = false

    val inMemStories: List<StoryPost>
        get() = stories

    /**
     * Every readStory call emits here, and only the last emission within a 4-second quiet period
     * triggers a file write.
     */
    private var saveCacheSubject: PublishSubject<Boolean> = PublishSubject.create()

    init {
        // seen-state changes are batched before the cache file is rewritten
        saveCacheSubject.debounce(4, TimeUnit.SECONDS, Schedulers.computation())
            .subscribe(
                { saveToFileStories(stories) },
                { e ->
                    Timber.e(e)
                    Analytics.exception(e)
                })
    }

    fun getStories(): Observable<List<StoryPost>> {
        // The flag is cleared before fetching, so one request forces exactly one service call.
        if (refreshNextTime == true) {
            refreshNextTime = false
            return getFromServiceAndWriteToFile()
        }

        if (stories.isEmpty()) {
            return if (hasCachedUpdatedStories()) {
                getFromFileStories().flatMap {
                    // A cache that parsed but held no posts still falls through to the service.
                    if (it && stories.isNotEmpty()) {
                        Observable.just(stories)
                    } else {
                        getFromServiceAndWriteToFile()
                    }
                }
            } else {
                getFromServiceAndWriteToFile()
            }
        }

        return Observable.just(stories)
    }

    private fun getFromServiceAndWriteToFile(): Observable<List<StoryPost>> {
        return MyApp.instance
            ?.netComponent
            ?.provideMBService()
            ?.stories()
            ?.map {
                stories = it.data
                // Ids become list positions in server order, and they stay attached to the posts
                // when a cached list is later re-sorted by seen.
                for ((i, o) in stories.withIndex()) {
                    o.id = i
                }
                // The timestamp advances only when the write succeeded, so freshness always
                // describes what is on disk.
                if (saveToFileStories(stories)) {
                    setLastTimeUpdated(Date())
                }
                stories
            }
            ?.onErrorResumeNext(Function<Throwable, Observable<List<StoryPost>>> { e ->
                e.printStackTrace()
                // A failed fetch leaves the cache file and timestamp untouched and serves the cached
                // stories, or none when there is no readable cache.
                getFromFileStories().map { loaded ->
                    if (!loaded) stories = emptyList()
                    stories
                }
            })!!
    }

    private fun hasCachedUpdatedStories(): Boolean {
        val lastTimeUpdated = this.getLastTimeUpdated() ?: return false

        return if (lastTimeUpdated.isToday()) {
            val hoursOnServer = lastTimeUpdated[Calendar.HOUR_OF_DAY]
            val hoursHere = Calendar.getInstance()[Calendar.HOUR_OF_DAY]

            // Example: fetched today at 8 and now 10 gives false (8 < 9 but 10 is not, and 8 is
            // not > 9), so the app refetches. Fetched at 10, the data stays fresh all day. Fetched
            // at exactly 9, it is never fresh.
            hoursOnServer < 9 && hoursHere < 9 || hoursOnServer > 9
        } else if (lastTimeUpdated.isYesterday()) {
            //yesterday's data stays valid until 9 o'clock
            val hoursHere = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
            hoursHere < 9
        } else {
            false
        }
    }

    private fun setLastTimeUpdated(value: Date?) {
        if (value == null) return
        this.storiesPrefs?.edit()?.putLong("lst_dt", value.time)!!.apply()
    }

    private fun getLastTimeUpdated(): Date? {
        val long = this
            .storiesPrefs
            ?.getLong("lst_dt", -1L)

        // -1 is the marker for a timestamp that was never stored, and it maps to null.
        return if (long == null || long != -1L) Date(
            long ?: -1L
        ) else null
    }

    private val storiesPrefs: SharedPreferences?
        get() = MyApp.instance?.getSharedPreferences("stories", Context.MODE_PRIVATE)

    private fun getFromFileStories(): Observable<Boolean> {
        return Observable.create { emitter ->
            try {
                val file = File(MyApp.instance!!.filesDir, storiesCacheFileName)
                if (!file.exists()) {
                    emitter.onNext(false)
                    emitter.onComplete()
                    return@create
                }
                val fis = FileInputStream(file)
                val isr = InputStreamReader(fis)
                val bufferedReader = BufferedReader(isr)
                // use closes the whole reader chain, including the file stream.
                val text = bufferedReader.use { it.readText() }
                val userListType = object : TypeToken<List<StoryPost>>() {}.type

                val refreshStories: List<StoryPost>? = Gson().fromJson(text, userListType)
                // A null parse result leaves an empty list but still reports success.
                refreshStories(refreshStories)

                emitter.onNext(true)
                emitter.onComplete()
            } catch (e: java.lang.Exception) {
                Timber.e(e)
                emitter.onNext(false)
                emitter.onComplete()
            }
        }
    }

    private fun saveToFileStories(mc: List<StoryPost>?): Boolean {
        if (mc == null) {
            return false
        }

        var isSuccess = false

        try {
            val fos = MyApp.instance!!.openFileOutput(storiesCacheFileName, Context.MODE_PRIVATE)
            // The whole list is serialized and replaces the previous file contents.
            fos.use { it.write(Gson().toJson(mc).toByteArray()) }
            isSuccess = true
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return isSuccess
    }

    private fun refreshStories(mc: List<StoryPost>?) {
        // sortedBy is stable and orders false before true, so unseen posts come first and keep
        // their relative order.
        stories = mc?.sortedBy { it.seen } ?: emptyList()
    }

    fun readStory(storyPost: StoryPost) {
        // When no post matches the id, nothing is marked, but a save is still scheduled.
        val post = stories.firstOrNull { it.id == storyPost.id }
        if (post?.seen == true) {
            return
        }

        post?.seen = true
        saveCacheSubject.onNext(true)
    }
    //region FridayPost


    fun setLastTimeFridayPostUpdated(value: Date?) {
        if (value == null) return
        this.storiesPrefs?.edit()?.putLong("lst_f_dt", value.time)?.apply()
    }

    fun getLastTimeFridayPostUpdated(): Date? {
        val l = this
            .storiesPrefs
            ?.getLong("lst_f_dt", -1L)

        // Uses the same -1 marker under its own key.
        return if (l == null || l != -1L) Date(
            l ?: 0L
        ) else null
    }

    fun setFridayPost(value: StoryPost?) {
        if (value == null) return
        // The post and its timestamp are written in a single edit, so they are applied together.
        this.storiesPrefs?.edit()?.putLong("lst_f_dt", Date().time)?.putString("fpost", Gson().toJson(value))?.apply()
    }

    fun getFridayPost(): StoryPost? {
        val fPost = this.storiesPrefs?.getString("fpost", "")
        // The empty default means nothing has been stored yet.
        if (fPost.isNullOrEmpty()) {
            return null
        }

        return try {
            // A malformed stored value yields null rather than an exception.
            Gson().fromJson(fPost, StoryPost::class.java)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }
    //endregion
}
