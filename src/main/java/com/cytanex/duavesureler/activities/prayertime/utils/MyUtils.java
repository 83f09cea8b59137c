/*
 * Static helpers used across the prayer-time screens: stream copying and first-entry zip access,
 * network checks with a no-internet dialog, a date label, orientation-based fullscreen, random
 * ints, bitmap decoding, a running-service check, integer parsing with a fallback and an app
 * restart. The only shared state is one static wake lock: acquire replaces any lock already held,
 * and release must follow, because the lock has no timeout.
 */
package com.cytanex.duavesureler.activities.prayertime.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import com.cytanex.duavesureler.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MyUtils {
    private static final String TAG = "MyUtils";

    /**
     * Copies until read returns 0 or -1, then closes both streams, so neither can be reused
     * afterwards. If read or write throws, neither stream is closed.
     */
    public static void writeExtractedFileToDisk(InputStream in, OutputStream outs) throws IOException {
        int BUFFER_SIZE = 1024;
        byte[] buffer = new byte[BUFFER_SIZE];
        int length;

        while ((length = in.read(buffer)) > 0) {
            outs.write(buffer, 0, length);
        }

        outs.flush();
        outs.close();
        in.close();

    }

    /**
     * Moves to the first entry and returns the same stream, so reading from it yields that entry's
     * bytes until the entry ends. Later entries are never reached, and an empty archive gives
     * null. Pairs with writeExtractedFileToDisk, which copies the entry and closes the stream.
     */
    public static ZipInputStream getFileFromZip(InputStream zipFileStream) throws IOException {
        ZipInputStream zis = new ZipInputStream(zipFileStream);
        ZipEntry ze;

        if ((ze = zis.getNextEntry()) != null) {
            Log.w(TAG, "extracting file: '" + ze.getName() + "'...");
            return zis;
        }

        return null;
    }

    public static String convertStreamToString(InputStream is) {
        @SuppressWarnings("resource")
        Scanner s = new Scanner(is).useDelimiter("\\A");
        return s.next();
    }

    /**
     * A network that is still connecting counts as available. True only means a link exists, not
     * that the internet is reachable.
     */
    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null
        // otherwise check if we are connected
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Unlike isNetworkAvailable, this requires a fully connected network and looks only at
     * networks whose type name is WIFI or MOBILE, compared case-insensitively. Other network types
     * never make it return true.
     */
    public static boolean haveInternetConnection(Context ctx) {
        // check network type --> wifi or mobile
        boolean isWifiOn = false;
        boolean isMobileOn = false;

        ConnectivityManager connMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netArr = connMgr.getAllNetworkInfo();

        for (NetworkInfo netInfo : netArr) {
            // check wifi
            if (netInfo.getTypeName().equalsIgnoreCase("WIFI")) {
                if (netInfo.isConnected())
                    isWifiOn = true;
            }
            // check mobile data
            if (netInfo.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (netInfo.isConnected())
                    isMobileOn = true;
            }
        }
        if (isWifiOn || isMobileOn)
            return true;
        else
            return false;

    }

    /**
     * The dialog cannot be cancelled, so the user must pick a button. The settings button casts
     * ctx to Activity and finishes it, so a non-Activity context throws ClassCastException on tap.
     * The exit button kills the process. The dialog is returned unshown.
     */
    public static AlertDialog showAlertDialogTakeUserToSettingsOfWifi(final Context ctx) {
        AlertDialog dialog = new AlertDialog.Builder(ctx).create();
        dialog.setTitle(R.string.dialog_no_internet_title);
        dialog.setMessage(ctx.getResources().getString(R.string.dialog_no_internet_msg));
        dialog.setCancelable(false);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, ctx.getResources().getString(R.string.dialog_no_internet_settings_btn), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ctx.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                ((Activity) ctx).finish();
            }
        });
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, ctx.getResources().getString(R.string.dialog_no_internet_exit_btn), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Process.killProcess(Process.myPid());
                System.exit(1);
            }
        });
        return dialog;

    }

    public static String getTarihString() {
        Calendar c = Calendar.getInstance();
        // Year, abbreviated month name, day of month, then the abbreviated weekday, all in the
        // device's default locale and time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MMM/dd EE", Locale.getDefault());
        return df.format(c.getTime()).toString();
    }

    public static boolean isOrientationPortrait(Context context) {
        return context.getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static void makeItFullscreenIfLandscape(Activity context) {
        // Each branch clears the opposite flag before adding its own, so the window never carries
        // both FULLSCREEN and FORCE_NOT_FULLSCREEN after this runs.
        if (isOrientationPortrait(context)) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static int randInt(int min, int max) {
        // Usually this can be a field rather than a method variable
        Random rand = new Random();
        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        int randomNum = rand.nextInt((max - min) + 1) + min;
        return randomNum;
    }

    /**
     * Check if the version is Froyo or higher; the argument is not used.
     *
     * @return true when version is Froyo or higher
     */
    public static boolean checkSdkVersionHigherThanThis(int sdkVersion) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }


    public static Bitmap convertDrawableToBitmap(Context context, int resourceId) {
        // Returns null when the resource cannot be decoded as a bitmap, for example a vector
        // drawable.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        return bitmap;
    }

    private static int getDrawableId(Context context, String imgName) {
        // Returns 0 when no drawable has that name.
        return context.getResources().getIdentifier(imgName, "drawable", context.getPackageName());
    }

    public static boolean isServiceRunning(Context myContext, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) myContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches by fully qualified class name. On Android 8+ getRunningServices reports only the
        // caller's own services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Single lock shared by the whole process, written by acquire and cleared by release.
     */
    private static PowerManager.WakeLock wakeLock;

    /**
     * Any held lock is released first, so at most one is ever held. A new lock is taken only while
     * the screen is off: ACQUIRE_CAUSES_WAKEUP turns the screen on and ON_AFTER_RELEASE keeps it
     * lit briefly after release. With the screen on, the field stays null.
     */
    public static void acquire(Context ctx) {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }

        PowerManager pm = (PowerManager) ctx.getSystemService(ctx.POWER_SERVICE);
        boolean isScreenOn = pm.isScreenOn();
        if (!isScreenOn) {
            int flags = PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE;
            wakeLock = pm.newWakeLock(flags, "PrayerTimes");
            wakeLock.acquire();
        }
    }

    /**
     * Only clears the field when no lock is held.
     */
    public static void release() {
        if (wakeLock != null) wakeLock.release();
        wakeLock = null;
    }

    /**
     * Null also returns the fallback, because parseInt(null) throws NumberFormatException.
     * Example: "08" gives 8, and "8a" gives valueToReturnIfFail.
     */
    public static int TryParseInt(String txt, int valueToReturnIfFail) {
        try {
            return Integer.parseInt(txt);
        } catch (NumberFormatException e) {
            return valueToReturnIfFail;
        }
    }

    public static void restartApp(Context context) {

        int PendingIntent_Id = 223344;
        try {
            if (context != null) {
                PackageManager pm = context.getPackageManager();
                if (pm != null) {
                    final Intent mStartActivity = pm.getLaunchIntentForPackage(context.getPackageName());
                    if (mStartActivity != null) {
                        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with request code
                        // 223344 before this one is made.
                        PendingIntent mPendingIntent = PendingIntent.getActivity(context, PendingIntent_Id, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                        // The launch intent fires 100 ms from now on the wall clock. By then
                        // System.exit has ended the process, so the alarm starts a fresh one. Each
                        // null check that fails only logs, and the app keeps running.
                        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
                        System.exit(0);
                    } else Log.e("do Restart", "Was not able to restart application, mStartActivity null");
                } else Log.e("do Restart", "Was not able to restart application, PM null");
            } else Log.e("do Restart", "Was not able to restart application, Context null");
        } catch (Exception ex) {
            Log.e("do Restart", "Was not able to restart application");
        }
    }
}
