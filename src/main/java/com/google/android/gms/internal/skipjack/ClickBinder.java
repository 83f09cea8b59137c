package com.google.android.gms.internal.skipjack;

/**
 * Binder that attaches a click listener which
 * dispatches clicks to the ad's AdInfo.
 */
public final class ClickBinder implements ViewBinder {

  @Override
  public void bind(AdComponent component, final AdInfo adInfo) {
    // Replaces any earlier click listener on the component's view. Each click goes to adInfo.
    component.getView().setOnClickListener(
        new AdClickListener(this, adInfo, component));
  }
}
