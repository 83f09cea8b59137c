/*
 * Callback taking nothing and returning nothing, invoked through doIt.
 */
package com.cytanex.duavesureler.activities.halaka.listener;

public interface IDoOnEndOfWholeAnimation {
    void doIt();
}
