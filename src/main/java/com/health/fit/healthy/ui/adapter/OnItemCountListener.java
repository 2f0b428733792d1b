/*
 * Receives CardAdapter's item count after notifyCountChanged redraws the list.
 */
package com.health.fit.healthy.ui.adapter;

public interface OnItemCountListener {
    public void onItemCountChanged(int count);
}
