/*
 * Wraps a Project as a card typed with the ordinal of CardType.Project. createView inflates the
 * plain project row layout, and ProjectViewHolder binds that row through getProject().
 */
package com.health.fit.healthy.ui.card.project;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.health.fit.healthy.bean.base.Project;
import com.health.fit.healthy.ui.card.BaseCard;
import com.health.fit.healthy.ui.card.CardType;
import com.moveplus.officeworkout.fitness.R;

public class ProjectCard extends BaseCard {

    Project project;


    public ProjectCard(Project project) {
        this.setType(CardType.Project.ordinal());
        this.project = project;

    }

    /**
     * Inflates without attaching; the recycler attaches the view and uses the parent only for
     * layout params.
     */
    public static View createView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(R.layout.item_layout_project, parent, false);
    }

    public Project getProject() {
        return project;
    }

}
