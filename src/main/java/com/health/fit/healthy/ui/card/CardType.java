/*
 * A fixed set of four card kinds, compared by identity or ordinal.
 */
package com.health.fit.healthy.ui.card;

public enum CardType {
    Day, Task, Project21, Project
}
