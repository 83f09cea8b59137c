/*
 * Builds a view tree from an ad node tree and later fills it with values from a data source.
 * zza(client, channel, response) rebuilds only when the client or channel changes: it clears both
 * maps and the child views, then recursively creates a component per node through a styler taken
 * from the registry. Building records each component under its node's key and groups views under
 * the node's zzm() key. zza(zzam) then binds values by walking those maps, so it only affects
 * views built before it runs.
 */
package com.google.android.gms.internal.skipjack;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class zzat extends RelativeLayout {
  /**
   * Registry supplying stylers by node type (zzt) and the lookup tables handed to actions (zzs,
   * zzr).
   */
  private final zzd zzcs;

  public zzat(Context context, zzd adRegistry) {
    super(context);
    this.zzcs = adRegistry;
  }

  public View zzct;
  private String zzf;
  private String zzd_2;
  /**
   * Maps each built component to its node's zzn() key; binding reads the value for that key.
   */
  private Map<zzau, String> zzcp = new HashMap<>();
  /**
   * Groups views by node zzm() key; binding hides a whole group when the data source has a
   * non-null value for that key.
   */
  private Map<String, List<View>> zzcq = new HashMap<>();
  private zzam zzcr;

  public final String zzn(String str) {
    // Returns null for every key until a data source has been set.
    return zzcr != null ? zzcr.zzj(str) : null;
  }

  public final void zza(String client, String channel, zzan adResponse) {
    // client and channel must be non-null, because equals is called on them; a repeat of the same
    // pair keeps the current tree even if adResponse differs.
    if (!client.equals(this.zzf) || !channel.equals(this.zzd_2)) {
      this.zzf = client;
      this.zzd_2 = channel;
      this.zzcp = new HashMap<>();
      this.zzcq = new HashMap<>();
      removeAllViews();
      View buildView = zza(adResponse.zzk());
      if (buildView != null) {
        addView(buildView);
      }
    }
  }

  /**
   * Returns the wrapper RelativeLayout when zzq() is set, otherwise the component's view, or null
   * when no styler is registered for the node type.
   */
  private final View zza(zzao adNode) {
    Context context = getContext();
    zzav adComponentStyler = zzcs.zzt.get(adNode.zzl());
    zzau createView = null;
    if (adComponentStyler == null) {
      String valueOf = String.valueOf(adNode.zzl());
      Log.e(
          "AdSense for Search",
          valueOf.length() != 0 ? "Unable to build a view for ".concat(valueOf) : new String("Unable to build a view for "));
    } else {
      createView = adComponentStyler.zza(context, adNode);
      // Order matters: zzb casts the layout params that zza installs, so layout must be set before
      // styling.
      adComponentStyler.zza(context, createView, adNode);
      adComponentStyler.zzb(context, createView, adNode);
    }
    zzau adComponent = createView;
    if (adComponent == null) {
      return null;
    }
    if (adComponent.zzj() != null) {
      adComponent.zzj().setTag(adNode.zzn());
    }
    zzcp.put(adComponent, adNode.zzn());
    // Each action is wired to this container and this component, and gets an optional sub-view
    // built from the node that zzu() parses to.
    for (zzar adInfo : adNode.getActions()) {
      adInfo.zza(this);
      adInfo.zza(zzcs.zzs.get(adInfo.zzr()));
      adInfo.zza(zzcs.zzr.get(adInfo.zzs()));
      adInfo.zzb(adComponent);
      if (adInfo.zzu() != null) {
        adInfo.zza(zza(zzao.zzc(adInfo.zzu())));
      }
    }

    Context context2 = getContext();
    RelativeLayout.LayoutParams layoutParams = null;
    // An offset of -1 means absent; left wins over right and top over bottom, and the parent's
    // border width is added only when it has a border color. Example: l=10, parent bw=2 with boc
    // set gives leftMargin += 12; only r set adds ALIGN_PARENT_RIGHT (11), only b adds
    // ALIGN_PARENT_BOTTOM (12).
    if (adNode.zzp()) {
      layoutParams = new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) adComponent.zzj().getLayoutParams());
      int pixelOffset = adNode.zza("po", "l", -1, context2);
      int pixelOffset2 = adNode.zza("po", "t", -1, context2);
      int pixelOffset3 = adNode.zza("po", "r", -1, context2);
      int pixelOffset4 = adNode.zza("po", "b", -1, context2);
      zzao parent = adNode.zzo();
      int dimension = TextUtils.isEmpty(parent.zzd("boc", null)) ? 0 : parent.zza("bw", 0, context2);
      if (pixelOffset != -1) {
        layoutParams.leftMargin += pixelOffset + dimension;
      } else if (pixelOffset3 != -1) {
        layoutParams.rightMargin += pixelOffset3 + dimension;
        layoutParams.addRule(11);
      }
      if (pixelOffset2 != -1) {
        layoutParams.topMargin += pixelOffset2 + dimension;
      } else if (pixelOffset4 != -1) {
        layoutParams.bottomMargin += pixelOffset4 + dimension;
        layoutParams.addRule(12);
      }
      adComponent.zzj().setLayoutParams(layoutParams);
    }

    RelativeLayout relativeLayout = null;
    if (adNode.zzq()) {
      relativeLayout = new RelativeLayout(context2);
      if (adNode.zzp()) {
        relativeLayout.setLayoutParams(layoutParams);
      } else {
        relativeLayout.setLayoutParams(adComponent.zzj().getLayoutParams());
      }
      relativeLayout.addView(adComponent.zzj());
      // The component fills the wrapper unless the wrapper wraps content (-2) in that dimension,
      // in which case it wraps too.
      adComponent.zzj()
          .setLayoutParams(
              new RelativeLayout.LayoutParams(relativeLayout.getLayoutParams().width == -2 ? -2 : -1, relativeLayout.getLayoutParams().height == -2 ? -2 : -1));
    }

    if (adNode.zzm() != null) {
      if (!zzcq.containsKey(adNode.zzm())) {
        zzcq.put(adNode.zzm(), new ArrayList<>());
      }
      // The wrapper is grouped when present, so hiding the group hides the whole positioned unit.
      zzcq.get(adNode.zzm()).add(adNode.zzq() ? relativeLayout : adComponent.zzj());
    }

    if (adComponent instanceof ViewGroup) {
      for (zzao adNode2 : adNode.getChildren()) {
        View buildView2 = zza(adNode2);
        // Positioned children go into the wrapper when there is one, so their margins and
        // parent-aligned rules apply to it.
        ViewGroup viewGroup = relativeLayout != null && adNode2.zzp() ? relativeLayout : (ViewGroup) adComponent;
        if (buildView2 != null) {
          viewGroup.addView(buildView2);
        }
      }
    }
    return adNode.zzq() ? relativeLayout : adComponent.zzj();
  }

  public final void zza(zzam dataSource) {
    this.zzcr = dataSource;

    for (Map.Entry<zzau, String> entry : zzcp.entrySet()) {
      String key = entry.getValue();
      String value = zzn(key);

      zzau adComponent = entry.getKey();
      // Example: key "title" with value "" hides the view; a ViewGroup with a null key stays
      // visible and receives null.
      if ((adComponent instanceof ViewGroup && key == null) || (value != null && !value.isEmpty())) {
        adComponent.zzi(value);
        adComponent.zzj().setVisibility(View.VISIBLE);
      } else {
        adComponent.zzj().setVisibility(View.GONE);
      }
    }

    // Runs after the first pass, so group hiding overrides any visibility set above.
    for (Map.Entry<String, List<View>> entry : zzcq.entrySet()) {
      if (zzn(entry.getKey()) != null) {
        for (View v : entry.getValue()) {
          v.setVisibility(GONE);
        }
      }
    }
  }

  /**
   * Click listeners set on this container are ignored.
   */
  @Override
  public final void setOnClickListener(View.OnClickListener onClickListener) {}
}
