/*
 * Empty AppGlideModule whose @GlideModule annotation lets Glide's annotation processor generate
 * the app's request API.
 */
package com.cytanex.duavesureler.util;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
@SuppressWarnings("unused")
public final class MBHGlideModule extends AppGlideModule {
    // Intentionally empty.
}
