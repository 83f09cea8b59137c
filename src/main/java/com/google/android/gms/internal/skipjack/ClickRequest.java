package com.google.android.gms.internal.skipjack;

import android.net.Uri;
import android.util.Log;

/**
 * Represents the request sent to the Ad click server.
 *
 */
public final class ClickRequest extends BaseRequest {

  // Store the rewritten URL.
  private final String url;

  /**
   * Constructs a ClickRequest.
   * @param url the URL to make the click request to
   * @param requestQueue the queue that should process the request
   * @param adShieldManager the shield manager that will scrub event params
   */
  public ClickRequest(String url, RequestQueue requestQueue,
      AdShieldManager adShieldManager) {
    super(requestQueue);

    if (url != null && url.startsWith("/")) {
      url = "https://www.google.com" + url;
    }
    Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
    // The "ai" value is read from the URL as it stands before any signals are appended.
    adShieldManager.appendSignals(uriBuilder,
        uriBuilder.build().getQueryParameter("ai"));
    // The final URL is fixed at construction, and getUrl always returns this string.
    this.url = uriBuilder.toString();
  }

  @Override
  protected String getUrl() {
    return url;
  }

  @Override
  protected Priority getPriority() {
    return Priority.MED;
  }

  @Override
  public void onResponse(String response) {
    String logResponse = "Successfully sent a request to the click server";
    Log.d("AdSense for Search", logResponse);
  }

  @Override
  public void onError(int statusCode, String responseString) {
    String logResponse = "Click Server Request Failed! Error Code: " +
        statusCode + " reason: " + responseString;
    Log.e("AdSense for Search", logResponse);
  }

}
