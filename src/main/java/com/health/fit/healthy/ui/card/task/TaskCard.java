/*
 * Wraps a Task as a list card tagged with the ordinal of CardType.Task, and inflates the row view
 * that TaskViewHolder fills; createView does not attach the view, leaving that to the parent.
 */
package com.health.fit.healthy.ui.card.task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.health.fit.healthy.bean.base.Task;
import com.health.fit.healthy.ui.card.BaseCard;
import com.health.fit.healthy.ui.card.CardType;
import com.moveplus.officeworkout.fitness.R;

public class TaskCard extends BaseCard {

    Task task;

    public TaskCard(Task task) {
        setType(CardType.Task.ordinal());
        this.task = task;
    }

    public static View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout_task, parent, false);
    }

    public Task getTask() {
        return task;
    }
}
