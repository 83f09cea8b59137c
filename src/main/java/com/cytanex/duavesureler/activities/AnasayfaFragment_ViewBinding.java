/*
 * Binds the fragment's two contact buttons. The constructor looks up each view by id, stores it in
 * the fragment's field and attaches a click listener that calls the matching method. unbind later
 * clears those fields and listeners.
 */
package com.cytanex.duavesureler.activities;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytanex.duavesureler.R;

public class AnasayfaFragment_ViewBinding implements Unbinder {
  private AnasayfaFragment target;

  /**
   * Keeps the bound view so unbind can detach its listener.
   */
  private View view7f0a00ad;

  private View view7f0a00af;

  public AnasayfaFragment_ViewBinding(final AnasayfaFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with the given description, if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.btn_iletisim_facebook, "field 'btn_iletisim_facebook' and method 'btn_iletisim_facebook'");
    target.btn_iletisim_facebook = Utils.castView(view, R.id.btn_iletisim_facebook, "field 'btn_iletisim_facebook'", ImageButton.class);
    view7f0a00ad = view;
    // The debouncing listener ignores a click that arrives too soon after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_iletisim_facebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_iletisim_instagram, "field 'btn_iletisim_instagram' and method 'setBtn_iletisim_instagram'");
    target.btn_iletisim_instagram = Utils.castView(view, R.id.btn_iletisim_instagram, "field 'btn_iletisim_instagram'", ImageButton.class);
    view7f0a00af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtn_iletisim_instagram();
      }
    });
  }

  @Override
  public void unbind() {
    AnasayfaFragment target = this.target;
    // A second unbind throws, since target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_iletisim_facebook = null;
    target.btn_iletisim_instagram = null;

    view7f0a00ad.setOnClickListener(null);
    view7f0a00ad = null;
    view7f0a00af.setOnClickListener(null);
    view7f0a00af = null;
  }
}
