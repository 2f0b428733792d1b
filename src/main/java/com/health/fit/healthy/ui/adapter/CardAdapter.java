/*
 * Shows a mixed list of cards in a RecyclerView. The view holder for each card is chosen by
 * matching the card's getType value against CardType ordinals. addCard only appends and does not
 * refresh; notifyCountChanged redraws every row and reports the new count. Holders are bound in
 * onBindViewHolder and again each time they attach to the window, and only task holders receive
 * the task listener.
 */
package com.health.fit.healthy.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.health.fit.healthy.ui.card.BaseCard;
import com.health.fit.healthy.ui.card.CardType;
import com.health.fit.healthy.ui.card.CardTypeListener;
import com.health.fit.healthy.ui.card.day.DayCard;
import com.health.fit.healthy.ui.card.day.DayViewHolder;
import com.health.fit.healthy.ui.card.project.ProjectCard;
import com.health.fit.healthy.ui.card.project.ProjectCard21;
import com.health.fit.healthy.ui.card.project.Project21ViewHolder;
import com.health.fit.healthy.ui.card.project.ProjectViewHolder;
import com.health.fit.healthy.ui.card.task.TaskCard;
import com.health.fit.healthy.ui.card.task.TaskViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemCountListener listener;

    public void setListener(OnItemCountListener listener) {
        this.listener = listener;
    }

    public CardTypeListener getTaskListener() {
        return taskListener;
    }

    public void setTaskListener(CardTypeListener taskListener) {
        this.taskListener = taskListener;
    }

    private CardTypeListener taskListener;

    /**
     * List position is the adapter position. Each card's class must fit its type, because binding
     * casts to the class for that type.
     */
    List<BaseCard> cards = new ArrayList<>();

    public synchronized void addCard(BaseCard card) {
        cards.add(card);
    }

    /**
     * Call after adding cards: it redraws every row, then passes getItemCount to the listener if
     * one is set.
     */
    public void notifyCountChanged() {
        notifyDataSetChanged();
        if (listener != null) {
            listener.onItemCountChanged(getItemCount());
        }
    }


    @Override
    public int getItemViewType(int position) {
        // getType must return a CardType ordinal for the checks below to match.
        return cards.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == CardType.Day.ordinal()) {
            return new DayViewHolder(DayCard.createView(parent));
        } else if (viewType == CardType.Task.ordinal()) {

            return new TaskViewHolder(TaskCard.createView(parent));
        } else if (viewType == CardType.Project21.ordinal()) {
            return new Project21ViewHolder(ProjectCard21.createView(parent));
        } else if (viewType == CardType.Project.ordinal()) {
            return new ProjectViewHolder(ProjectCard.createView(parent));
        }
        // Unknown types get a day holder, but onBindViewHolder binds nothing to it.
        return new DayViewHolder(DayCard.createView(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == CardType.Day.ordinal()) {
            DayViewHolder dayViewHolder = (DayViewHolder) holder;
            dayViewHolder.bind((DayCard) cards.get(position), position);
        } else if (viewType == CardType.Task.ordinal()) {
            TaskViewHolder taskViewHolder = (TaskViewHolder) holder;
            taskViewHolder.bind((TaskCard) cards.get(position), position);
            // Set on each bind so that a recycled holder picks up the current listener; the rebind
            // on attach does not set it.
            taskViewHolder.setListener(getTaskListener());

        } else if (viewType == CardType.Project21.ordinal()) {
            Project21ViewHolder projectViewHolder = (Project21ViewHolder) holder;
            projectViewHolder.bind((ProjectCard21) cards.get(position), position);
        } else if (viewType == CardType.Project.ordinal()) {
            ProjectViewHolder projectViewHolder = (ProjectViewHolder) holder;
            projectViewHolder.bind((ProjectCard) cards.get(position), position);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Binds again by holder class rather than view type, using the current adapter position.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
            // a data set change is pending: onBindViewHolder binds the card once it is laid out
            return;
        }
        if (holder instanceof DayViewHolder) {
            DayViewHolder day = (DayViewHolder) holder;
            day.bind((DayCard) cards.get(adapterPosition), adapterPosition);
        } else if (holder instanceof TaskViewHolder) {
            TaskViewHolder task = (TaskViewHolder) holder;
            task.bind((TaskCard) cards.get(adapterPosition), adapterPosition);
        } else if (holder instanceof Project21ViewHolder) {
            Project21ViewHolder project21 = (Project21ViewHolder) holder;
            project21.bind((ProjectCard21) cards.get(adapterPosition), adapterPosition);
        } else if (holder instanceof ProjectViewHolder) {
            ProjectViewHolder project = (ProjectViewHolder) holder;
            project.bind((ProjectCard) cards.get(adapterPosition), adapterPosition);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Only the default behavior runs here; nothing is unbound on detach.
        super.onViewDetachedFromWindow(holder);
    }


    @Override
    public int getItemCount() {
        return cards.size();
    }


}
