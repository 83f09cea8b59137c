/*
 * Bare holder of five int ids and a video link string, with no behavior.
 */
package com.cytanex.duavesureler.activities;

public class DuaVeSurelerParameters {
    public int titleId;
    public int contentTextId;
    public int drawableId;
    public int arabicId;
    public int soundId;
    public String videoLink;
}
