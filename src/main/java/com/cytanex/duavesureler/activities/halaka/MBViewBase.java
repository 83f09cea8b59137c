/*
 * Declares the animation operations a view can offer: rotation between two angles or through
 * rotateTopDown, and visibility changes done by translation, scaling or fading. Each operation has
 * a second form that also takes an IDoOnEndOfWholeAnimation callback. The four constants are
 * distinct codes for the animation kinds.
 */
package com.cytanex.duavesureler.activities.halaka;

import com.cytanex.duavesureler.activities.halaka.listener.IDoOnEndOfWholeAnimation;

public interface MBViewBase {
    int ANIM_TYPE_SCALE = 0x01;
    int ANIM_TYPE_FADE = 0x02;
    int ANIM_TYPE_TRANSLATE_IN_TOP = 0x03;
    int ANIM_TYPE_ROTATE = 0x04;

    void rotateTopDown(boolean upDown);

    void rotate(float from, float to, int duration);

    void rotate(float from, float to);

    void rotateTopDown(boolean upDown, IDoOnEndOfWholeAnimation doOnEndOfEach);

    void rotate(float from, float to, int duration, IDoOnEndOfWholeAnimation doOnEndOfEach);

    void setVisibilityTranslation(int visibility);

    void setVisibilityScaling(int visibility);

    void setVisibilityFading(int visibility);

    void setVisibilityTranslation(int visibility, IDoOnEndOfWholeAnimation doOnEndOfAllTranslationAnimation);

    void setVisibilityScaling(int visibility, IDoOnEndOfWholeAnimation doOnEndOfAllTranslationAnimation);

    void setVisibilityFading(int visibility, IDoOnEndOfWholeAnimation doOnEndOfAllTranslationAnimation);

}
