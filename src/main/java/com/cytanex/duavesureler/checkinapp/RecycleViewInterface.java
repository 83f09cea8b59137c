/*
 * Callback that receives the position of a clicked list item.
 */
package com.cytanex.duavesureler.checkinapp;

public interface RecycleViewInterface {
    public void onItemClick(int position);
}
