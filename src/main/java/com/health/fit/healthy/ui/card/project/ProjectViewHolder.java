/*
 * Shows a programme card with its title, image, and the first day's action count and total
 * minutes. A tap opens EyeActionListActivity for a chosen day. The project with id 1 rotates
 * through the days of ProgramCatalog's second project using the shared static
 * ProgramCatalog.currentIndex, so successive taps from any holder open successive days. Every
 * other project opens its first day.
 */
package com.health.fit.healthy.ui.card.project;

import android.annotation.SuppressLint;
import com.moveplus.officeworkout.fitness.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.fit.healthy.analytics.AnalyticsTracker;
import com.health.fit.healthy.analytics.Constants;
import com.health.fit.healthy.bean.base.Day;
import com.health.fit.healthy.bean.base.Task;
import com.health.fit.healthy.data.ProgramCatalog;
import com.health.fit.healthy.utils.FontHelper;
import com.health.fit.healthy.utils.ImageLoader;
import com.health.fit.healthy.ui.activity.EyeActionListActivity;

public class ProjectViewHolder extends RecyclerView.ViewHolder {

    private TextView titleText;
    private TextView actionsText;
    private TextView timeText;
    private ImageView imageView;

    public ProjectViewHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.title);
        actionsText = itemView.findViewById(R.id.actions);
        timeText = itemView.findViewById(R.id.time);
        imageView = itemView.findViewById(R.id.img);

    }

    @SuppressLint("WrongConstant")
    public void bind(final ProjectCard projectCard, int index) {
        titleText.setText(projectCard.getProject().getTitle());
        FontHelper.applyTypeface(titleText);

        // Requires the project to have at least one day. Counts and minutes always come from day
        // 0, even for the rotating project.
        actionsText.setText(projectCard.getProject().getDays().get(0).getTasks().size() + " " + itemView.getResources().getString(R.string.actions));
        long duration = 0;
        for (Task task : projectCard.getProject().getDays().get(0).getTasks()) {
            duration += task.getAction().getDuration();
        }

        // Uses the same summed-duration division by 60000 as the 21-day card, so fractions of a
        // minute are dropped.
        timeText.setText(duration / 60000 + " " + itemView.getResources().getString(R.string.min));

        ImageLoader.loadImage(imageView, projectCard.getProject().getPreImgResource());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Day day;
                if (projectCard.getProject().getId() == 1) {

                    // Post-increment then modulo: with 5 days and currentIndex 7, this opens day 2
                    // and leaves currentIndex at 8.
                    day = ProgramCatalog.getSecondProjectDay(ProgramCatalog.currentIndex++ % ProgramCatalog.getSecondProject().getDays().size());
                } else {
                    day = projectCard.getProject().getDays().get(0);
                }

                AnalyticsTracker.trackEvent(Constants.CATEGORY_CARD, Constants.ACTION_PROJECT_CLICK, projectCard.getProject().getTitle());

                EyeActionListActivity.start(itemView.getContext(), day);

            }
        });

    }
}
