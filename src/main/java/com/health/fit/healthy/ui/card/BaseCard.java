/*
 * Holds the card's int view type, which subclasses set from CardType ordinals.
 */
package com.health.fit.healthy.ui.card;

public class BaseCard {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
