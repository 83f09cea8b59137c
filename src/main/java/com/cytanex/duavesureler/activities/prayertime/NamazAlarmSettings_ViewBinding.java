package com.cytanex.duavesureler.activities.prayertime;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytanex.duavesureler.R;

/**
 * Fills the two sound radio-button fields of NamazAlarmSettings by looking them up in a view tree,
 * and sets them to null again on unbind.
 */
public class NamazAlarmSettings_ViewBinding implements Unbinder {
  private NamazAlarmSettings target;

  public NamazAlarmSettings_ViewBinding(NamazAlarmSettings target) {
    // This uses the activity window's decor view as the tree to search.
    this(target, target.getWindow().getDecorView());
  }

  public NamazAlarmSettings_ViewBinding(NamazAlarmSettings target, View source) {
    this.target = target;

    target.radio_btn_defaultVoice = Utils.findRequiredViewAsType(source, R.id.radio_btn_defaultVoice, "field 'radio_btn_defaultVoice'", RadioButton.class);
    target.radio_btn_ezan = Utils.findRequiredViewAsType(source, R.id.radio_btn_ezan, "field 'radio_btn_ezan'", RadioButton.class);
  }

  @Override
  public void unbind() {
    NamazAlarmSettings target = this.target;
    // Unbind works once: it clears the target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radio_btn_defaultVoice = null;
    target.radio_btn_ezan = null;
  }
}
