/*
 * Fills LanguageActivity's RecyclerView field and its two flag ImageButton fields from the layout
 * by id, and clears them again on unbind. No click listeners are attached here, because the
 * activity sets them itself in initUI.
 */
package com.cytanex.duavesureler.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytanex.duavesureler.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target) {
    // Searches the window's decor view, so this works only after setContentView, as
    // LanguageActivity.onCreate calls it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
    this.target = target;

    target.rv_languages = Utils.findRequiredViewAsType(source, R.id.rv_languages, "field 'rv_languages'", RecyclerView.class);
    target.imgButton_turkish = Utils.findRequiredViewAsType(source, R.id.imgButton_turkish, "field 'imgButton_turkish'", ImageButton.class);
    target.imgButton_american = Utils.findRequiredViewAsType(source, R.id.imgButton_american, "field 'imgButton_american'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageActivity target = this.target;
    // A second unbind throws, because the first one nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_languages = null;
    target.imgButton_turkish = null;
    target.imgButton_american = null;
  }
}
