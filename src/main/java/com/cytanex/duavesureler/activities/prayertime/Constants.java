package com.cytanex.duavesureler.activities.prayertime;

import android.content.Context;

import com.cytanex.duavesureler.activities.prayertime.utils.DigestUtils;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;

import java.util.UUID;

/**
 * Bu sınıf genel sabitleri tutar
 */

public class Constants
{

    public static Boolean IS_ANOTHER_FRAGMENT_OPEN = false;
    public static Boolean IS_AT_HOME = false;

    /** System property that points the prayer-times API elsewhere (a run on this machine). */
    public final static String NV_URL_PROPERTY = "duavesureler.prayertimes.url";
    public final static String NVWebserviceUtl = System.getProperty(NV_URL_PROPERTY, "https://api.namazvakitleri.com.tr/v3/");


    public final static String NV_KEY = "YOUR_NV_KEY";

    public static String NV_TOKEN = "";
    public final static String NV_TOKEN_PREFIX = "YOUR_NV_TOKEN_PREFIX";
    public static String NV_CLIENT_ID = "";

    /**
     * Min version control
     */
    public static long MinVersion = 76;


    public static String GetUserID(Context context)
    {

        // The id is cached in a static field, so only the first call in a process reads
        // SharedPreferences. Later calls return the cached value without touching storage.
        if(NV_CLIENT_ID.isEmpty())
        {
            // Firstly check SharedPrefs
            NV_CLIENT_ID = EasySharedPreferences.GetUserID(context);

            // If sharedPrefs is empty generate new one
            if(NV_CLIENT_ID.isEmpty())
            {
                // A new id and its token are always created and stored together as a pair. The
                // token is the 32-character MD5 hex of NV_TOKEN_PREFIX followed by the id.
                NV_CLIENT_ID = UUID.randomUUID().toString();
                NV_TOKEN = DigestUtils.md5Hex(NV_TOKEN_PREFIX + NV_CLIENT_ID);

                EasySharedPreferences.PutUserIDAndToken(context, NV_CLIENT_ID, NV_TOKEN);
            }
        }
        return NV_CLIENT_ID;
    }

    /**
     * Burada TOKEN olusturuyoruz.
     */
    public static String GetUserToken(Context context)
    {

        // This mirrors GetUserID. When a new token has to be made, NV_CLIENT_ID is replaced as
        // well, so the stored id and token stay a matching pair.
        if(NV_TOKEN.isEmpty())
        {
            // Firstly check SharedPrefs
            NV_TOKEN = EasySharedPreferences.GetUserToken(context);

            // If sharedPrefs is empty generate new one
            if(NV_TOKEN.isEmpty())
            {
                NV_CLIENT_ID = UUID.randomUUID().toString();
                NV_TOKEN = DigestUtils.md5Hex(NV_TOKEN_PREFIX + NV_CLIENT_ID);

                EasySharedPreferences.PutUserIDAndToken(context, NV_CLIENT_ID, NV_TOKEN);
            }
        }
        return NV_TOKEN;
    }


}
