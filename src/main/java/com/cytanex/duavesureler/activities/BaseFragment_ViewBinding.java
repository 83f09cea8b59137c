/*
 * Connects a BaseFragment to its inflated layout. The constructor assigns every bound field from
 * source and wires the btn_buyut and btn_kucult views to the matching click methods. unbind
 * reverses this by nulling the fields and detaching both listeners, and it can succeed only once
 * per binding.
 */
package com.cytanex.duavesureler.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnykov.fab.FloatingActionButton;
import com.cytanex.duavesureler.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  /**
   * Kept so that unbind can detach the btn_buyut listener; view2131296346 does the same for
   * btn_kucult.
   */
  private View view2131296332;

  private View view2131296346;

  @UiThread
  public BaseFragment_ViewBinding(final BaseFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a missing id or a view of another type fails here with a
    // message that names the field.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.btn_playPuseSound = Utils.findRequiredViewAsType(source, R.id.btn_playPuseSound, "field 'btn_playPuseSound'", ImageButton.class);
    target.btn_StopSound = Utils.findRequiredViewAsType(source, R.id.btn_StopSound, "field 'btn_StopSound'", ImageButton.class);
    target.btn_PlayVideo = Utils.findRequiredViewAsType(source, R.id.btn_PlayVideo, "field 'btn_PlayVideo'", ImageButton.class);
    target.btn_loopSound = Utils.findRequiredViewAsType(source, R.id.btn_loopSound, "field 'btn_loopSound'", ImageButton.class);
    target.btn_share_content = Utils.findRequiredViewAsType(source, R.id.fab_share_content, "field 'btn_share_content'", FloatingActionButton.class);
    view = Utils.findRequiredView(source, R.id.btn_buyut, "method 'button_buyutClicked'");
    view2131296332 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap changes the text size only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_buyutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kucult, "method 'button_kucultClicked'");
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_kucultClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    // target is cleared before the fields, so a second call throws instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.iv_image = null;
    target.btn_playPuseSound = null;
    target.btn_StopSound = null;
    target.btn_PlayVideo = null;
    target.btn_loopSound = null;
    target.btn_share_content = null;

    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
  }
}
