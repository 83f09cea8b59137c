/*
 * Binds a BaseFragment's widget fields to views found in a source view, and wires the enlarge and
 * shrink buttons to the fragment's click methods. The constructor does all lookups at once, and a
 * missing or wrongly typed view fails binding with a message naming the field or method. unbind
 * reverses the work: it nulls the fragment's fields, removes the two click listeners and drops its
 * own references. It can be called only once.
 */
package com.cytanex.duavesureler.activities.base;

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
  /**
   * Held until unbind. A null value marks bindings as already cleared.
   */
  private BaseFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners later.
   */
  private View viewButtonBuyut;

  private View viewButtonKucult;

  public BaseFragment_ViewBinding(final BaseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view is of another type. The
    // quoted text names the field in that error.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.btn_playPuseSound = Utils.findRequiredViewAsType(source, R.id.button_playSound, "field 'btn_playPuseSound'", ImageButton.class);
    target.btn_StopSound = Utils.findRequiredViewAsType(source, R.id.button_stopSound, "field 'btn_StopSound'", ImageButton.class);
    target.btn_PlayVideo = Utils.findRequiredViewAsType(source, R.id.btn_PlayVideo, "field 'btn_PlayVideo'", ImageButton.class);
    target.btn_loopSound = Utils.findRequiredViewAsType(source, R.id.button_loopSound, "field 'btn_loopSound'", ImageButton.class);
    target.btn_share_content = Utils.findRequiredViewAsType(source, R.id.fab_share_content, "field 'btn_share_content'", FloatingActionButton.class);
    view = Utils.findRequiredView(source, R.id.button_buyut, "method 'button_buyutClicked'");
    viewButtonBuyut = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid taps call button_buyutClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_buyutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_kucult, "method 'button_kucultClicked'");
    viewButtonKucult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_kucultClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BaseFragment target = this.target;
    // A second unbind throws here instead of touching views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.iv_image = null;
    target.btn_playPuseSound = null;
    target.btn_StopSound = null;
    target.btn_PlayVideo = null;
    target.btn_loopSound = null;
    target.btn_share_content = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous click handlers.
    viewButtonBuyut.setOnClickListener(null);
    viewButtonBuyut = null;
    viewButtonKucult.setOnClickListener(null);
    viewButtonKucult = null;
  }
}
