/*
 * Connects a Yasin activity's layout to its view fields and click handlers through ButterKnife's
 * Utils lookups. The one-argument constructor uses the window's decor view as the root and hands
 * off to the two-argument one. That constructor looks up each required id, casts it and stores it
 * in a field of target. The four sound and video buttons, plus the btn_buyut and btn_kucult views,
 * also get a DebouncingOnClickListener that calls the matching method on target. Those clickable
 * views are kept in private fields so unbind can detach their listeners; unbind also nulls
 * target's fields and works only once per instance.
 */
package com.cytanex.duavesureler.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.cytanex.duavesureler.R;

public class Yasin_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  private Yasin target;

  /**
   * Keeps the play/pause view so unbind can remove its listener; the view fields below do the same
   * for the other clickable views.
   */
  private View view2131361974;

  private View view2131361949;

  private View view2131361948;

  private View view2131361970;

  private View view2131361951;

  private View view2131361968;

  /**
   * Searches the activity's decor view, so the activity's content must already be set before this
   * runs.
   */
  public Yasin_ViewBinding(Yasin target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils throws if an id is absent or has the wrong type, and the quoted text names the field or
   * method in that error.
   */
  public Yasin_ViewBinding(final Yasin target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_contentAr = Utils.findRequiredViewAsType(source, R.id.tv_contentAr, "field 'tv_contentAr'", TextView.class);
    target.tv_arabicTitle = Utils.findRequiredViewAsType(source, R.id.tv_arabicTitle, "field 'tv_arabicTitle'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // Found untyped first because the same view is both cast into a field and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_playPauseSound, "field 'btn_playPuseSound' and method 'button_playPauseSoundClicked'");
    target.btn_playPuseSound = Utils.castView(view, R.id.btn_playPauseSound, "field 'btn_playPuseSound'", ImageButton.class);
    view2131361974 = view;
    // The debouncing listener keeps rapid repeated taps from each reaching target's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_playPauseSoundClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_StopSound, "field 'btn_StopSound' and method 'button_stopSoundClicked'");
    target.btn_StopSound = Utils.castView(view, R.id.btn_StopSound, "field 'btn_StopSound'", ImageButton.class);
    view2131361949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_stopSoundClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_PlayVideo, "field 'btn_PlayVideo' and method 'button_playVideoClicked'");
    target.btn_PlayVideo = Utils.castView(view, R.id.btn_PlayVideo, "field 'btn_PlayVideo'", ImageButton.class);
    view2131361948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_playVideoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_loopSound, "field 'btn_loopSound' and method 'button_loopSoundClicked'");
    target.btn_loopSound = Utils.castView(view, R.id.btn_loopSound, "field 'btn_loopSound'", ImageButton.class);
    view2131361970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_loopSoundClicked();
      }
    });
    target.btn_share_content = Utils.findRequiredViewAsType(source, R.id.btn_share_content, "field 'btn_share_content'", LinearLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.btn_yasin_1 = Utils.findRequiredViewAsType(source, R.id.btn_yasin_1, "field 'btn_yasin_1'", Button.class);
    target.btn_yasin_2 = Utils.findRequiredViewAsType(source, R.id.btn_yasin_2, "field 'btn_yasin_2'", Button.class);
    target.btn_yasin_3 = Utils.findRequiredViewAsType(source, R.id.btn_yasin_3, "field 'btn_yasin_3'", Button.class);
    target.btn_yasin_4 = Utils.findRequiredViewAsType(source, R.id.btn_yasin_4, "field 'btn_yasin_4'", Button.class);
    target.btn_yasin_5 = Utils.findRequiredViewAsType(source, R.id.btn_yasin_5, "field 'btn_yasin_5'", Button.class);
    target.btn_yasin_6 = Utils.findRequiredViewAsType(source, R.id.btn_yasin_6, "field 'btn_yasin_6'", Button.class);
    // btn_buyut and btn_kucult are bound only to methods and get no field on target, so this class
    // holds their only references.
    view = Utils.findRequiredView(source, R.id.btn_buyut, "method 'button_buyutClicked'");
    view2131361951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_buyutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kucult, "method 'button_kucultClicked'");
    view2131361968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_kucultClicked();
      }
    });
  }

  @Override
  public void unbind() {
    Yasin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_content = null;
    target.tv_contentAr = null;
    target.tv_arabicTitle = null;
    target.iv_image = null;
    target.iv_back = null;
    target.btn_playPuseSound = null;
    target.btn_StopSound = null;
    target.btn_PlayVideo = null;
    target.btn_loopSound = null;
    target.btn_share_content = null;
    target.adView = null;
    target.btn_yasin_1 = null;
    target.btn_yasin_2 = null;
    target.btn_yasin_3 = null;
    target.btn_yasin_4 = null;
    target.btn_yasin_5 = null;
    target.btn_yasin_6 = null;

    // Clearing the listeners stops later taps from calling into the unbound target; each listener
    // is removed before its reference is dropped.
    view2131361974.setOnClickListener(null);
    view2131361974 = null;
    view2131361949.setOnClickListener(null);
    view2131361949 = null;
    view2131361948.setOnClickListener(null);
    view2131361948 = null;
    view2131361970.setOnClickListener(null);
    view2131361970 = null;
    view2131361951.setOnClickListener(null);
    view2131361951 = null;
    view2131361968.setOnClickListener(null);
    view2131361968 = null;
  }
}
