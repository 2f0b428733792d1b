/*
 * Wraps a Day as a list card whose type is the ordinal of CardType.Day. The static createView
 * inflates the day row layout, and DayViewHolder fills it from getDay().
 */
package com.health.fit.healthy.ui.card.day;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.health.fit.healthy.bean.base.Day;
import com.health.fit.healthy.ui.card.BaseCard;
import com.health.fit.healthy.ui.card.CardType;
import com.moveplus.officeworkout.fitness.R;

public class DayCard extends BaseCard {

    Day day;


    public DayCard(Day day) {
        this.setType(CardType.Day.ordinal());
        this.day = day;
    }

    public static View createView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing false keeps the view detached, so the parent only supplies layout params and the
        // recycler adds the row itself.
        return inflater.inflate(R.layout.item_layout_day, parent, false);
    }

    public Day getDay() {
        return day;
    }

}
