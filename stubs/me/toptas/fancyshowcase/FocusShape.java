/*
 * Stand-in for FancyShowCaseView's FocusShape (the library is served only from JitPack).
 */
package me.toptas.fancyshowcase;

public enum FocusShape {
    CIRCLE,
    ROUNDED_RECTANGLE
}
