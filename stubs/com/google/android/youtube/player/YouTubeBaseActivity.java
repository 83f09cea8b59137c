/*
 * Stand-in for the YouTube Android Player API (a jar Google handed out outside Maven). Plain: it
 * plays nothing; every player initialisation fails with SERVICE_MISSING, as the API does on a
 * device without the YouTube app.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
