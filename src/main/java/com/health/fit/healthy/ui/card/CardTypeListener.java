/*
 * Declares one callback that receives an int position when a type changes.
 */
package com.health.fit.healthy.ui.card;

public interface CardTypeListener {
    void onTypeChanged(int position);
}
