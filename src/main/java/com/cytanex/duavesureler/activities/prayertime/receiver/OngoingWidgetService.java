/*
 * Keeps a foreground service running whose ongoing notification shows a custom layout with today's
 * six prayer times, their labels and the chosen city. Callers use the static start, startOrUpdate
 * and stop helpers. Each sends an intent carrying an action code, and onStartCommand dispatches on
 * that code. Setup builds the RemoteViews and loads the prayer time and city on an io thread.
 * Then, on the main thread, it fills the views and posts them through startForeground. isRunning,
 * mRemoteViews, todayPrayerTime and mBuilder are shared across these steps, so an update relies on
 * a setup having run first.
 */
package com.cytanex.duavesureler.activities.prayertime.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.cytanex.duavesureler.MyApp;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.prayertime.PrayerTimesActivity;
import com.cytanex.duavesureler.activities.prayertime.model.City;
import com.cytanex.duavesureler.activities.prayertime.model.PrayerTime;
import com.cytanex.duavesureler.activities.prayertime.utils.AndroidVersionUtils;
import com.cytanex.duavesureler.activities.prayertime.utils.MBHNotificationHandler;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;
import com.cytanex.duavesureler.services.BaseService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OngoingWidgetService extends BaseService {
    /**
     * Set as soon as setup begins, not when the notification appears, so a second start that
     * arrives while data is still loading is ignored; cleared on setup error and on exit.
     */
    private boolean isRunning = false;
    private static final int NOTIF_ID = 9999;
    private static final int ACTION_START = 12;
    private static final int ACTION_UPDATE = 13;
    private static final int ACTION_EXIT = 14;
    /**
     * Intent extra holding one of the three action codes; onStartCommand ignores intents that lack
     * it.
     */
    private static final String KEY_ACTION = "action";
    private NotificationManager mNotificationManager;
    private RemoteViews mRemoteViews;
    private PrayerTime todayPrayerTime;
    private NotificationCompat.Builder mBuilder;
    private Notification mNotification;
    /**
     * Holds the setup subscription so that exit can dispose it before its result posts the
     * notification.
     */
    private Disposable mSetupDisposable;


    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // this is where most of the logic happens
        if (intent == null) return START_STICKY;
        if (intent.hasExtra(KEY_ACTION)) {
            // The default is never used because hasExtra was checked first; action codes other
            // than the three known ones fall through and do nothing.
            int action = intent.getIntExtra(KEY_ACTION, ACTION_START);
            if (action == ACTION_START) {
                // start
                if (isRunning) {
                    return START_STICKY;
                }

                setupNotificationOnBackground();
            } else if (action == ACTION_UPDATE) {
                // update
                if (isRunning) {
                    // Update reuses the existing RemoteViews and builder; if setup never ran they
                    // do not exist yet, so a full setup is done instead.
                    updateNotificationOnBackground();
                } else {
                    setupNotificationOnBackground();
                }
            } else if (action == ACTION_EXIT) {
                // stop
                setRunning(false);
                // Disposing first stops a setup that is still loading on the io thread from
                // calling startForeground after the notification is cancelled.
                if (mSetupDisposable != null) {
                    mSetupDisposable.dispose();
                    mSetupDisposable = null;
                }
                cancelNotification();
                stopSelf();
            }

        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // we don't need to implement this for now
        return null;
    }

    private void setRunning(boolean isRunning) {
        this.isRunning = isRunning;
    }

    private void setupNotificationOnBackground() {
        // The RemoteViews is created on the calling thread before loading starts, and all later
        // text and color actions accumulate on this one instance.
        mRemoteViews = new RemoteViews(getPackageName(), R.layout.ongoing_notification_layout);
        mRemoteViews.setImageViewResource(R.id.imageView, R.drawable.ic_launcher);

        setRunning(true);

        // The source runs on an io thread and the result arrives on the main thread; on failure
        // the running flag is reset so the next start or update retries the full setup.
        mSetupDisposable = setupInfoObjectsObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(city -> setUpNotification(city), e -> {
                    e.printStackTrace();
                    setRunning(false);
                });
    }

    private void updateNotificationOnBackground() {
        setRunning(true);

        // Errors here are only logged and isRunning stays true, so the next update tries again
        // with the same views.
        setupInfoObjectsObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(city -> updateNotification(city), e -> {
                    e.printStackTrace();
                });
    }

    private Observable<City> setupInfoObjectsObservable() {

        // Nothing runs until subscription, so the database and preference reads happen on the io
        // scheduler chosen by the callers. Only the City is emitted; the prayer times travel
        // through the todayPrayerTime field, which the main-thread subscriber reads afterwards.
        return Observable.create(emitter -> {
            try {

                todayPrayerTime = PrayerTime.GetTodayPrayertime(MyApp.Companion.getInstance().getSession().getPrayerTimeDao());

                // With no row for today, every time shows as --:-- so the layout is still filled
                // instead of failing.
                if (todayPrayerTime == null) {
                    todayPrayerTime = new PrayerTime();
                    todayPrayerTime.setGunes("--:--");
                    todayPrayerTime.setImsak("--:--");
                    todayPrayerTime.setOgle("--:--");
                    todayPrayerTime.setYatsi("--:--");
                    todayPrayerTime.setAksam("--:--");
                    todayPrayerTime.setIkindi("--:--");
                }

                City city = EasySharedPreferences.GetCity(getApplicationContext());
                // A missing city becomes a City built from two empty strings, so setTextViewsText
                // never receives null.
                if (city == null) {
                    city = new City("", "");
                }
                emitter.onNext(city);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }

        });
    }


    /**
     * startForeground is called once before the texts are set and again at the end of
     * setTextViewsText. The notification first appears with the bare layout and is then reposted
     * with the filled views.
     */
    private void setUpNotification(City city) {
        callStartForeGround();
        setTextViewsText(city);
    }

    /**
     * RemoteViews only records these actions; they reach the screen when a notification built from
     * the views is posted, which is why the method ends by calling callStartForeGround.
     */
    private void setTextViewsText(City city) {
        mRemoteViews.setTextViewText(R.id.textViewSabahImsak, todayPrayerTime.getImsak());
        mRemoteViews.setTextViewText(R.id.textViewSabahGunes, todayPrayerTime.getGunes());
        mRemoteViews.setTextViewText(R.id.textViewSabahOgle, todayPrayerTime.getOgle());
        mRemoteViews.setTextViewText(R.id.textViewSabahIkindi, todayPrayerTime.getIkindi());
        mRemoteViews.setTextViewText(R.id.textViewSabahAksam, todayPrayerTime.getAksam());
        mRemoteViews.setTextViewText(R.id.textViewSabahYatsi, todayPrayerTime.getYatsi());

        mRemoteViews.setTextViewText(R.id.textView21, getString(R.string.Imsak));
        mRemoteViews.setTextViewText(R.id.textView22, getString(R.string.Gunes));
        mRemoteViews.setTextViewText(R.id.textView23, getString(R.string.Ogle));
        mRemoteViews.setTextViewText(R.id.textView24, getString(R.string.Ikinde));
        mRemoteViews.setTextViewText(R.id.textView25, getString(R.string.Aksam));
        mRemoteViews.setTextViewText(R.id.textView26, getString(R.string.Yatsi));

        mRemoteViews.setTextViewText(R.id.textViewSabahCity, city.getName());

        //Widget Background color
        int info_backgroundColor = EasySharedPreferences.getWidgetBackgroundColor(getContext());
        // setInt invokes the named View method by reflection, here setBackgroundColor on the root
        // layout with the saved color.
        mRemoteViews.setInt(R.id.linearLayout1, "setBackgroundColor", info_backgroundColor);

        //Widget text color
        int info_textColor = EasySharedPreferences.getWidgetTextColor(getContext());
        mRemoteViews.setInt(R.id.textViewSabahCity, "setTextColor", info_textColor);
        mRemoteViews.setInt(R.id.textView21, "setTextColor", info_textColor);
        mRemoteViews.setInt(R.id.textView22, "setTextColor", info_textColor);
        mRemoteViews.setInt(R.id.textView23, "setTextColor", info_textColor);
        mRemoteViews.setInt(R.id.textView24, "setTextColor", info_textColor);
        mRemoteViews.setInt(R.id.textView25, "setTextColor", info_textColor);
        mRemoteViews.setInt(R.id.textView26, "setTextColor", info_textColor);
        mRemoteViews.setInt(R.id.textViewSabahImsak, "setTextColor", info_textColor);
        mRemoteViews.setInt(R.id.textViewSabahGunes, "setTextColor", info_textColor);
        mRemoteViews.setInt(R.id.textViewSabahOgle, "setTextColor", info_textColor);
        mRemoteViews.setInt(R.id.textViewSabahIkindi, "setTextColor", info_textColor);
        mRemoteViews.setInt(R.id.textViewSabahAksam, "setTextColor", info_textColor);
        mRemoteViews.setInt(R.id.textViewSabahYatsi, "setTextColor", info_textColor);

        callStartForeGround();
    }


    /**
     * The notification is rebuilt twice, once before and once after the texts are set, and then
     * posted again with notify under the same id, which replaces the shown one rather than adding
     * a second.
     */
    private void updateNotification(City city) {

        setRunning(true);

        callStartForeGround();

        setTextViewsText(city);

        // Below API 11 the legacy Notification object is reposted; otherwise the notification is
        // freshly built from the builder that callStartForeGround just created.
        if (Build.VERSION.SDK_INT < 11) {
            getNotificationManager().notify(getNotificationId(), mNotification);
        } else {
            getNotificationManager().notify(getNotificationId(), mBuilder.build());
        }
    }


    /**
     * @return The system service NotificationManager
     */
    private NotificationManager getNotificationManager() {
        // The manager is looked up once and cached for later notify and cancel calls.
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
        }
        return mNotificationManager;
    }


    private void cancelNotification() {
        getNotificationManager().cancel(getNotificationId());
    }


    /**
     * Uses plain startService, while startOrUpdate and stop go through
     * BaseService.startServiceCompat.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OngoingWidgetService.class);
        intent.putExtra(KEY_ACTION, ACTION_START);
        context.startService(intent);
    }


    /**
     * Sends an update, which also performs a full setup when the service is not running, and then
     * calls DailyUpdate.SetupDailyReceiver.
     */
    public static void startOrUpdate(Context context) {
        Intent intent = new Intent(context, OngoingWidgetService.class);
        intent.putExtra(KEY_ACTION, ACTION_UPDATE);
        BaseService.startServiceCompat(context, intent);

        DailyUpdate.SetupDailyReceiver(context);
    }

    public static void cancelNotification(Context ctx, int notifyId) {
        NotificationManager nMgr = (NotificationManager) ctx
                .getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancel(notifyId);
    }

    /**
     * The exit intent lets the running service dispose its setup and stop itself. The caller also
     * cancels the notification directly with the same NOTIF_ID, without waiting for the service to
     * handle the intent.
     */
    public static void stop(Context context) {
        Intent intent = new Intent(context, OngoingWidgetService.class);
        intent.putExtra(KEY_ACTION, ACTION_EXIT);
        startServiceCompat(context, intent);

        DailyUpdate.CancelDailyUpdate(context);

        cancelNotification(context, NOTIF_ID);
    }


    public void callStartForeGround() {

        // CLEAR_TOP with SINGLE_TOP brings an existing PrayerTimesActivity to the front instead of
        // stacking a new one on each tap.
        Intent notificationIntent = new Intent(this, PrayerTimesActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntent = null;

        // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
        // there. The fixed request code 345 with FLAG_UPDATE_CURRENT makes repeated calls reuse
        // one PendingIntent rather than create new ones.
        if (AndroidVersionUtils.isSorMore()) {

            pendingIntent =
                    PendingIntent.getActivity(this, 345, notificationIntent,
                            PendingIntent.FLAG_IMMUTABLE |
                                    PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent =
                    PendingIntent.getActivity(this, 345, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Below API 11 the notification is built by hand and marked ongoing and not clearable
        // through its flags.
        if (Build.VERSION.SDK_INT < 11) {
            mNotification = new Notification(R.drawable.ic_launcher, getString(R.string.app_name),
                    System.currentTimeMillis());
            mNotification.contentView = mRemoteViews;
            mNotification.contentIntent = pendingIntent;
            mNotification.flags = mNotification.flags | Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
            mNotification.defaults |= Notification.DEFAULT_LIGHTS;
            startForeground(getNotificationId(), mNotification);
        } else {

            // Channels exist from Android 8; on older versions the builder ignores the channel id,
            // so the app name only fills the argument.
            String channelId = AndroidVersionUtils.isOreoOrMore() ? MBHNotificationHandler.getChannelId(this) : getString(R.string.app_name);
            mBuilder =
                    new NotificationCompat.Builder(this, channelId);

            int version = Build.VERSION.SDK_INT;

            // The same RemoteViews serves the collapsed, expanded and heads-up layouts; setOngoing
            // marks the notification as ongoing and setAutoCancel(false) keeps a tap from
            // dismissing it.
            mBuilder.setAutoCancel(false)
                    .setOngoing(true)
                    .setContentIntent(pendingIntent)
                    .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                    .setContent(mRemoteViews)

                    .setCustomContentView(mRemoteViews)
                    .setCustomBigContentView(mRemoteViews)
                    .setCustomHeadsUpContentView(mRemoteViews)
                    .setTicker(getString(R.string.app_name));


            if (version >= Build.VERSION_CODES.LOLLIPOP) {
                mBuilder.setSmallIcon(R.drawable.app_icon_small);
            } else {

                mBuilder.setSmallIcon(R.drawable.app_icon_small);

            }
            // startForeground both shows the notification and keeps the service in the foreground;
            // each call replaces the notification posted under this id.
            startForeground(getNotificationId(), mBuilder.build());

        }
    }

    /**
     * startForeground, notify and cancel inside the service use this id, while the static stop
     * uses NOTIF_ID directly, so the two must stay equal.
     */
    @Override
    public int getNotificationId() {
        return NOTIF_ID;
    }
}
