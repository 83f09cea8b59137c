/*
 * Connects an EzanDinleNew activity to its layout. The constructor finds the five radio buttons
 * and the three image buttons by id and stores them in the activity's fields. It also sends clicks
 * on the play/pause, stop and loop buttons to the activity's handler methods. unbind reverses all
 * of this and may run only once.
 */
package com.cytanex.duavesureler.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytanex.duavesureler.R;

public class EzanDinleNew_ViewBinding implements Unbinder {
  private EzanDinleNew target;

  private View view2131296349;

  private View view2131296331;

  private View view2131296348;

  @UiThread
  public EzanDinleNew_ViewBinding(EzanDinleNew target) {
    // Searches the window's decor view, so this works only after setContentView has installed the
    // layout, as EzanDinleNew.onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EzanDinleNew_ViewBinding(final EzanDinleNew target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout change shows up at bind time.
    target.btn_radio_sabah = Utils.findRequiredViewAsType(source, R.id.btn_radio_sabah, "field 'btn_radio_sabah'", RadioButton.class);
    target.btn_radio_ogle = Utils.findRequiredViewAsType(source, R.id.btn_radio_ogle, "field 'btn_radio_ogle'", RadioButton.class);
    target.btn_radio_ikindi = Utils.findRequiredViewAsType(source, R.id.btn_radio_ikindi, "field 'btn_radio_ikindi'", RadioButton.class);
    target.btn_radio_aksam = Utils.findRequiredViewAsType(source, R.id.btn_radio_aksam, "field 'btn_radio_aksam'", RadioButton.class);
    target.btn_radio_yatsi = Utils.findRequiredViewAsType(source, R.id.btn_radio_yatsi, "field 'btn_radio_yatsi'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_playPuseSound, "field 'btn_playPuseSound' and method 'button_playPauseSoundClicked'");
    target.btn_playPuseSound = Utils.castView(view, R.id.btn_playPuseSound, "field 'btn_playPuseSound'", ImageButton.class);
    // The view is kept here as well because unbind nulls the target's field first and then uses
    // this reference to remove the listener.
    view2131296349 = view;
    // DebouncingOnClickListener ignores a second click that arrives before it re-enables itself,
    // so a quick double tap calls button_playPauseSoundClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_playPauseSoundClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_StopSound, "field 'btn_StopSound' and method 'button_stopSoundClicked'");
    target.btn_StopSound = Utils.castView(view, R.id.btn_StopSound, "field 'btn_StopSound'", ImageButton.class);
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_stopSoundClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_loopSound, "field 'btn_loopSound' and method 'button_loopSoundClicked'");
    target.btn_loopSound = Utils.castView(view, R.id.btn_loopSound, "field 'btn_loopSound'", ImageButton.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_loopSoundClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EzanDinleNew target = this.target;
    // A second call throws here, since the first one sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_radio_sabah = null;
    target.btn_radio_ogle = null;
    target.btn_radio_ikindi = null;
    target.btn_radio_aksam = null;
    target.btn_radio_yatsi = null;
    target.btn_playPuseSound = null;
    target.btn_StopSound = null;
    target.btn_loopSound = null;

    // Clearing the listeners drops the anonymous classes' hold on the activity captured through
    // the final target parameter.
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
  }
}
