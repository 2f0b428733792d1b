/*
 * Fills the 21-day programme header card and opens Project21Activity on tap. The card shows the
 * current day number, that day's action count and total minutes, the programme title and a percent
 * progress bar. The day is derived from DailyCounter.daysLeft(0) the same way DayViewHolder
 * computes passed days, plus one, so the header points at the next day after those passed.
 */
package com.health.fit.healthy.ui.card.project;

import android.annotation.SuppressLint;
import com.moveplus.officeworkout.fitness.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.health.fit.healthy.analytics.AnalyticsTracker;
import com.health.fit.healthy.analytics.Constants;
import com.health.fit.healthy.bean.base.Task;
import com.health.fit.healthy.data.DailyCounter;
import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.utils.FontHelper;
import com.health.fit.healthy.ui.activity.Project21Activity;

public class Project21ViewHolder extends RecyclerView.ViewHolder {

    private TextView title;
    private ProgressBar progressBar;
    private TextView dayNumber;
    private TextView dayDesc;
    private TextView actionsText;
    private TextView timeText;

    public Project21ViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        dayNumber = itemView.findViewById(R.id.day);
        dayDesc = itemView.findViewById(R.id.day_desc);
        actionsText = itemView.findViewById(R.id.actions);
        timeText = itemView.findViewById(R.id.time);
        progressBar = itemView.findViewById(R.id.progressbar);
    }

    @SuppressLint("WrongConstant")
    public void bind(final ProjectCard21 project21, int position) {

        // Example: a daysLeft(0) of 18 gives 3 passed days, so currentDay is 4.
        int currentDay = 21 - DailyCounter.daysLeft(0) + 1;
        dayNumber.setText(currentDay + "");
        if (currentDay == 1) {
            dayDesc.setText(StringDecoder.decode(""));
        } else if (currentDay == 2) {
            dayDesc.setText(StringDecoder.decode(""));

        } else if (currentDay == 3) {
            dayDesc.setText(StringDecoder.decode(""));

        } else {
            dayDesc.setText(StringDecoder.decode(""));
        }


        // Guards the get(currentDay - 1) below. When currentDay falls outside 1 to 21, for example
        // 22 when daysLeft(0) is 0, the action and time texts are left unchanged.
        if (currentDay > 0 && currentDay <= 21) {

            actionsText.setText(project21.getProject().getDays().get(currentDay - 1).getTasks().size() + " " + itemView.getResources().getString(R.string.actions));

            long duration = 0;
            for (Task task : project21.getProject().getDays().get(currentDay - 1).getTasks()) {
                duration += task.getAction().getDuration();
            }

            // Durations are summed and then integer-divided by 60000, so a total of 150000 shows
            // as 2 min.
            timeText.setText(duration / 60000 + " " + itemView.getResources().getString(R.string.min));
        }
        title.setText(project21.getProject().getTitle());
        FontHelper.applyTypeface(title);
        FontHelper.applyTypeface(itemView.findViewById(R.id.day));
        FontHelper.applyTypeface(itemView.findViewById(R.id.day_desc));

        progressBar.setMax(100);
        // Integer arithmetic: 3 passed days gives 300 / 21 = 14 percent, and 21 passed days gives
        // exactly 100.
        progressBar.setProgress((21 - DailyCounter.daysLeft(0)) * 100 / 21);

        itemView.setOnClickListener(v -> {

            // Logs the project title as the event label before the programme screen opens.
            AnalyticsTracker.trackEvent(Constants.CATEGORY_CARD, Constants.ACTION_PROJECT_CLICK, project21.getProject().getTitle());
            Project21Activity.start(itemView.getContext());
        });

    }
}
