package com.google.android.gms.internal.skipjack;

import android.view.View;

/**
 * OnClickListener wrapper class that passes click event to the adInfo 
 * instance on which the click occurred.
 *
 */
final class AdClickListener implements View.OnClickListener {

  // Instance of the ad that was clicked.
  private final AdInfo adInfo;

  // The component that that was clicked.
  private final AdComponent adView;

  /**
   * Constructs an operator to record ad click.
   */
  AdClickListener(ClickBinder binder, AdInfo ad, AdComponent adView) {
    // The binder argument is not stored.
    this.adInfo = ad;
    this.adView = adView;
  }

  @Override
  public void onClick(View view) {
    // Passes the bound component, not the clicked view, to adInfo.
    adInfo.performClick(adView);
  }

}
