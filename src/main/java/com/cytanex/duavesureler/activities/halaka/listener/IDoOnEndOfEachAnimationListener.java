/*
 * Callback given the animated view and a visibility flag.
 */
package com.cytanex.duavesureler.activities.halaka.listener;

import android.view.View;

public interface IDoOnEndOfEachAnimationListener {
    void doIt(View animatedView, boolean visibility);
}
