/*
 * Binds Hasr's views from one root view into its fields and routes six clickable views to Hasr's
 * handler methods through debounced listeners. unbind clears those fields and removes the same six
 * listeners. The passage buttons, the back image and the share layout are only stored here,
 * because Hasr sets their listeners itself in onCreate. The private View fields keep the six
 * listened views reachable for unbind, two of which have no Hasr field, and unbind may run only
 * once.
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

public class Hasr_ViewBinding implements Unbinder {
  private Hasr target;

  private View view7f0b0182;

  private View view7f0b0177;

  private View view7f0b0172;

  private View view7f0b0170;

  private View view7f0b00c2;

  private View view7f0b00c0;

  public Hasr_ViewBinding(Hasr target) {
    // Uses the decor view as the search root, so Hasr must call setContentView first or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public Hasr_ViewBinding(final Hasr target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the type differs, naming the field in the
    // message, so a layout change surfaces at bind time rather than as a later null.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_contentAr = Utils.findRequiredViewAsType(source, R.id.tv_contentAr, "field 'tv_contentAr'", TextView.class);
    target.tv_arabicTitle = Utils.findRequiredViewAsType(source, R.id.tv_arabicTitle, "field 'tv_arabicTitle'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // The looked-up view serves both the cast field and the listener, and it is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_playPuseSound, "field 'btn_playPuseSound' and method 'button_playPauseSoundClicked'");
    target.btn_playPuseSound = Utils.castView(view, R.id.btn_playPuseSound, "field 'btn_playPuseSound'", ImageButton.class);
    view7f0b0182 = view;
    // Debounced, so a rapid double tap runs the handler only once.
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
    view = Utils.findRequiredView(source, R.id.btn_PlayVideo, "field 'btn_PlayVideo' and method 'button_playVideoClicked'");
    target.btn_PlayVideo = Utils.castView(view, R.id.btn_PlayVideo, "field 'btn_PlayVideo'", ImageButton.class);
    view7f0b0172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_playVideoClicked();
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
    // Stored without a listener, because Hasr attaches its own share handler to this layout after
    // binding.
    target.ll_shareData = Utils.findRequiredViewAsType(source, R.id.ll_shareData, "field 'll_shareData'", LinearLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    // The four passage buttons get no listener here; Hasr's onCreate sets one on each, and unbind
    // does not remove those.
    target.btn_hasr_1 = Utils.findRequiredViewAsType(source, R.id.btn_hasr_1, "field 'btn_hasr_1'", Button.class);
    target.btn_hasr_2 = Utils.findRequiredViewAsType(source, R.id.btn_hasr_2, "field 'btn_hasr_2'", Button.class);
    target.btn_hasr_3 = Utils.findRequiredViewAsType(source, R.id.btn_hasr_3, "field 'btn_hasr_3'", Button.class);
    target.btn_hasr_4 = Utils.findRequiredViewAsType(source, R.id.btn_hasr_4, "field 'btn_hasr_4'", Button.class);
    // Method-only binding with no Hasr field, so view7f0b00c2 is the only reference unbind can
    // use.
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
    Hasr target = this.target;
    // target is nulled right below, so a second unbind fails here instead of repeating the
    // teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any Hasr handler that reads these fields throws a NullPointerException,
    // including the player completion callback, which ignores the exception.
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
    target.ll_shareData = null;
    target.adView = null;
    target.btn_hasr_1 = null;
    target.btn_hasr_2 = null;
    target.btn_hasr_3 = null;
    target.btn_hasr_4 = null;

    // Only the six listeners set in the constructor are removed here. Each of them captured
    // target, so dropping them stops the views from holding on to Hasr.
    view7f0b0182.setOnClickListener(null);
    view7f0b0182 = null;
    view7f0b0177.setOnClickListener(null);
    view7f0b0177 = null;
    view7f0b0172.setOnClickListener(null);
    view7f0b0172 = null;
    view7f0b0170.setOnClickListener(null);
    view7f0b0170 = null;
    view7f0b00c2.setOnClickListener(null);
    view7f0b00c2 = null;
    view7f0b00c0.setOnClickListener(null);
    view7f0b00c0 = null;
  }
}
