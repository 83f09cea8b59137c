/*
 * Static helpers that send named events and a purchase to Firebase Analytics and record throwables
 * as non-fatal Crashlytics reports.
 */
package com.cytanex.duavesureler.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.math.BigDecimal;
import java.util.Currency;

public class Analytics {

  public final static String ID_PREFIX   = "NV-Android-";

  public static void event(String name, String type, String id) {
  }

  public static void event(String name, String type, Context context) {
    Bundle analyticsBundle = new Bundle();
    analyticsBundle.putString("name", name);
    analyticsBundle.putString("type", type);
    // The event name is used both as the Firebase event name and as the "name" parameter.
    FirebaseAnalytics.getInstance(context).logEvent(name, analyticsBundle);
  }


  public static void eventCustom(String name) {
  }

  public static void eventPaid(String name, String type, String id, String itemName, int itemPrice) {
  }

  public static void purchase(double price, String name, String type, String id, Context context) {
    Bundle analyticsBundle = new Bundle();
    analyticsBundle.putString("name", name);
    analyticsBundle.putString("type", type);
    // Currency is always USD, whatever the price passed in.
    analyticsBundle.putString(FirebaseAnalytics.Param.CURRENCY, Currency.getInstance("USD").toString()); // the ISO 4217 currency code for the product being added
    analyticsBundle.putBoolean(FirebaseAnalytics.Param.SUCCESS, true);
    // BigDecimal.valueOf goes through the double's string form and back, so 0.99 arrives as 0.99.
    analyticsBundle.putDouble(FirebaseAnalytics.Param.PRICE, BigDecimal.valueOf(price).doubleValue());
    FirebaseAnalytics.getInstance(context).logEvent("Purchase", analyticsBundle);
  }

  public static void exception(Throwable t) {
    // BaseService.startServiceCompat sends failed service starts here.
    FirebaseCrashlytics.getInstance().recordException(t);
  }


}
