/*
 * Looks up every view the activity uses from one root view, stores each in the activity's matching
 * field, and hooks six clickable views to the activity's handler methods through debounced
 * listeners. The constructor does all of this at once, so the layout must already be in place.
 * unbind undoes it by clearing the activity's fields and removing the six listeners. The private
 * View fields exist so unbind can reach the views that got listeners, and an instance can be
 * unbound only once.
 */
package com.cytanex.duavesureler.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.cytanex.duavesureler.R;

public class DuaVeSurelerActivity_ViewBinding implements Unbinder {
  private DuaVeSurelerActivity target;

  /**
   * Keeps the play/pause button so unbind can detach its listener; the other five View fields do
   * the same for their own buttons.
   */
  private View view7f0b0182;

  private View view7f0b0177;

  private View view7f0b0170;

  private View view7f0b0172;

  private View view7f0b00c2;

  private View view7f0b00c0;

  public DuaVeSurelerActivity_ViewBinding(DuaVeSurelerActivity target) {
    // Searches from the window's decor view, so any view in the activity's content is found; if
    // setContentView has not run yet, the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public DuaVeSurelerActivity_ViewBinding(final DuaVeSurelerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws instead of returning null when the id is missing or the view has
    // another type, and the quoted text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_contentAr = Utils.findRequiredViewAsType(source, R.id.tv_contentAr, "field 'tv_contentAr'", TextView.class);
    target.tv_arabicTitle = Utils.findRequiredViewAsType(source, R.id.tv_arabicTitle, "field 'tv_arabicTitle'", TextView.class);
    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.iv_rekatTable = Utils.findRequiredViewAsType(source, R.id.iv_rekatTable, "field 'iv_rekatTable'", ImageView.class);
    // One lookup serves both the field and the listener: the view is cast for the field but kept
    // uncast for unbind.
    view = Utils.findRequiredView(source, R.id.btn_playPuseSound, "field 'btn_playPuseSound' and method 'button_playPauseSoundClicked'");
    target.btn_playPuseSound = Utils.castView(view, R.id.btn_playPuseSound, "field 'btn_playPuseSound'", ImageButton.class);
    view7f0b0182 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_playPauseSoundClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_StopSound, "field 'btn_StopSound' and method 'button_stopSoundClicked'");
    target.btn_StopSound = Utils.castView(view, R.id.btn_StopSound, "field 'btn_StopSound'", ImageButton.class);
    view7f0b0177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_stopSoundClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_loopSound, "field 'btn_loopSound' and method 'button_loopSoundClicked'");
    target.btn_loopSound = Utils.castView(view, R.id.btn_loopSound, "field 'btn_loopSound'", ImageButton.class);
    view7f0b0170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_loopSoundClicked();
      }
    });
    // The layout with id ll_shareData is stored in btn_share_content and gets no listener here, so
    // any click handling for it has to come from the activity.
    target.btn_share_content = Utils.findRequiredViewAsType(source, R.id.ll_shareData, "field 'btn_share_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_PlayVideo, "field 'btn_PlayVideo' and method 'button_playVideoClicked'");
    target.btn_PlayVideo = Utils.castView(view, R.id.btn_PlayVideo, "field 'btn_PlayVideo'", ImageButton.class);
    view7f0b0172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_playVideoClicked();
      }
    });
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.toggleButtonArabicTextImage = Utils.findRequiredViewAsType(source, R.id.toggleButtonArabicTextImage, "field 'toggleButtonArabicTextImage'", RadioGroup.class);
    target.toggleViewTextImage = Utils.findRequiredView(source, R.id.toggleViewTextImage, "field 'toggleViewTextImage'");
    // This button only triggers a method and has no activity field, so view7f0b00c2 is the only
    // reference unbind can use to remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_buyut, "method 'button_buyutClicked'");
    view7f0b00c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_buyutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kucult, "method 'button_kucultClicked'");
    view7f0b00c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_kucultClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DuaVeSurelerActivity target = this.target;
    // The line below clears target, so a second unbind finds it null and fails here rather than
    // touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled, later use of them throws a NullPointerException rather than
    // reaching the old views.
    target.tv_title = null;
    target.tv_content = null;
    target.tv_contentAr = null;
    target.tv_arabicTitle = null;
    target.tv_toolbar = null;
    target.iv_image = null;
    target.iv_rekatTable = null;
    target.btn_playPuseSound = null;
    target.btn_StopSound = null;
    target.btn_loopSound = null;
    target.btn_share_content = null;
    target.btn_PlayVideo = null;
    target.adView = null;
    target.toggleButtonArabicTextImage = null;
    target.toggleViewTextImage = null;

    // Each listener captures target, so removing the listeners stops the views from keeping the
    // activity reachable; the private fields are then nulled too.
    view7f0b0182.setOnClickListener(null);
    view7f0b0182 = null;
    view7f0b0177.setOnClickListener(null);
    view7f0b0177 = null;
    view7f0b0170.setOnClickListener(null);
    view7f0b0170 = null;
    view7f0b0172.setOnClickListener(null);
    view7f0b0172 = null;
    view7f0b00c2.setOnClickListener(null);
    view7f0b00c2 = null;
    view7f0b00c0.setOnClickListener(null);
    view7f0b00c0 = null;
  }
}
