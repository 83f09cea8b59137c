/*
 * Stand-in for FancyShowCaseView's FancyShowCaseQueue (served only from JitPack): shows its views
 * one after another, each when the one before is taken away.
 */
package me.toptas.fancyshowcase;

import java.util.ArrayDeque;
import java.util.Queue;

public class FancyShowCaseQueue {
    private final Queue<FancyShowCaseView> views = new ArrayDeque<>();

    public FancyShowCaseQueue add(FancyShowCaseView view) {
        views.add(view);
        return this;
    }

    public void show() {
        FancyShowCaseView next = views.poll();
        if (next != null) next.show(this::show);
    }
}
