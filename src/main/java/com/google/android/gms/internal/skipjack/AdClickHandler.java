package com.google.android.gms.internal.skipjack;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.ads.afsn.AdListener;

import java.util.Map;

/**
 * Responsible for handling user's click by opening a browser with the given url
 * and notifying custom click handler that the click has occurred.
 * 
 */
public final class AdClickHandler implements ClickHandler {

  private final ErrorReporter errorReporter;

  // The AdListener to send events from the ads.
  private final AdListener adListener;

  // Rewrites params and adds signals.
  private final AdShieldManager rewriter;

  /**
   * @param adListener to which to send ad events
   * @param rewriter the object that manages rewriting the url
   * @param errorReporter will report error during click
   */
  public AdClickHandler(AdListener adListener, AdShieldManager rewriter,
      ErrorReporter errorReporter) {
    this.adListener = adListener;
    this.rewriter = rewriter;
    this.errorReporter = errorReporter;
  }

  @Override
  public void handleClick(final View view, String url, AdInfo adInfo) {
    try {
      // The same relative-path rule applies as in ClickRequest.
      if (url != null && url.startsWith("/")) {
        url = "https://www.google.com" + url;
      }
      Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
      // append either the nb value or the ad's own params
      if (adInfo.getNb() != null) {
        uriBuilder.appendQueryParameter("nb", adInfo.getNb());
      } else {
        for (Map.Entry<String, String> param : adInfo.getParams().entrySet()) {
          uriBuilder.appendQueryParameter(param.getKey(), param.getValue());
        }
      }
      // The ai value is read after nb or the ad params are appended, so an ai among the ad params
      // is used.
      String qid = uriBuilder.build().getQueryParameter("ai");
      rewriter.appendSignals(uriBuilder, qid);
      // launch browser to open the url
      Intent i = new Intent(Intent.ACTION_VIEW);
      i.setData(uriBuilder.build());
      // Throws when no activity handles the intent. The catch below then reports it, and the
      // listener is not notified.
      view.getContext().startActivity(i);
      // notify listener that user left application
      if (adListener != null) {
        adListener.onAdLeftApplication();
      }
    } catch (RuntimeException e) {
      // Any runtime failure during the click is reported instead of propagating to the click
      // dispatch.
      errorReporter.reportError(e);
    }
  }
}
