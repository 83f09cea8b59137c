/*
 * Wires three view fields and two click handlers of the settings screen to views found under a
 * source view. The one-argument constructor uses the window's decor view as the source, so the
 * whole screen is searched. The two clickable views are kept in fields so that unbind can detach
 * their listeners as well as null the target's fields. The binding is valid from construction
 * until the first unbind.
 */
package com.cytanex.duavesureler.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytanex.duavesureler.R;

public class AyarlarFragment_ViewBinding implements Unbinder {
  private AyarlarFragment target;

  /**
   * Kept only so unbind can remove the click listener attached in the constructor.
   */
  private View btnChangeLanguageView;

  private View btnDestekReklamView;

  @UiThread
  public AyarlarFragment_ViewBinding(AyarlarFragment target) {
    // Searching from the decor view covers every view in the window, not one sub-tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AyarlarFragment_ViewBinding(final AyarlarFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted text names the member in that error.
    target.checkBox_gunlukBildirim = Utils.findRequiredViewAsType(source, R.id.checkBox_gunlukBildirim, "field 'checkBox_gunlukBildirim'", CheckBox.class);
    target.button_saatSec = Utils.findRequiredViewAsType(source, R.id.button_saatSec, "field 'button_saatSec'", Button.class);
    target.switchPrayerWidget = Utils.findRequiredViewAsType(source, R.id.switchPrayerWidget, "field 'switchPrayerWidget'", Switch.class);
    View view;
    // This view only needs a click handler, so it is fetched untyped; the quoted text names the
    // handler method in any error.
    view = Utils.findRequiredView(source, R.id.btn_change_language, "method 'btn_change_language'");
    btnChangeLanguageView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so btn_change_language runs once
    // per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_change_language();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_destek_reklam, "method 'btn_destek_reklam'");
    btnDestekReklamView = view;
    // This uses the same debounced wiring as above: a click calls btn_destek_reklam on the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_destek_reklam();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AyarlarFragment target = this.target;
    // Unbinding twice throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox_gunlukBildirim = null;
    target.button_saatSec = null;
    target.switchPrayerWidget = null;

    // Removing the listener cuts the path from the view back to the target through the anonymous
    // listener, which captured target.
    btnChangeLanguageView.setOnClickListener(null);
    btnChangeLanguageView = null;
    btnDestekReklamView.setOnClickListener(null);
    btnDestekReklamView = null;
  }
}
