package com.google.android.gms.internal.skipjack;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

public final class UserAgentProvider {
  private static final Object lock = new Object();
  private static String userAgent;

  /**
   * A fixed agent is returned until initUserAgent has captured one from a WebView.
   */
  public static String getUserAgentString() {
    synchronized (lock) {
      return userAgent == null
          ? "Mozilla/5.0 (Linux; Android 4.4.2; Nexus 5 Build/KOT49H) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/32.0.1700.99 " +
          "Mobile Safari/537.36 afsn-sdk-android-2.0.0"
          : userAgent;
    }
  }

  /**
   * Pulls off the default UA and then appends the Android AFS sdk version name.
   */
  public static void initUserAgent(Context context) {
    // The WebView is created outside the lock. Any failure returns null and keeps the previous
    // value.
    String webViewUserAgent = getWebViewUserAgent(context);
    if (webViewUserAgent != null) {
      synchronized (lock) {
        // Appends the SDK suffix, so an agent "X" becomes "X afsn-sdk-android-2.0.0"; 23 is the
        // suffix length.
        userAgent = new StringBuilder(String.valueOf(webViewUserAgent).length() + 23).append(webViewUserAgent).append(" afsn-sdk-android-2.0.0").toString();
      }
    }
  }

  private static String getWebViewUserAgent(Context context) {
    try {
      return new WebView(context).getSettings().getUserAgentString();
    } catch (Exception e) {
      Log.d("AdSense for Search", "Something went wrong trying to obtain the user agent");
      return null;
    }
  }
}
