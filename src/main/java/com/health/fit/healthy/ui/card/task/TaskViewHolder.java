/*
 * Binds one task card's title, formatted duration and image into a list row and handles taps on
 * it. The constructor looks up the three child views once. bind then runs for each card shown.
 * setListener can be called at any time, because the click handler reads the listener field only
 * when tapped.
 */
package com.health.fit.healthy.ui.card.task;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.fit.healthy.analytics.AnalyticsTracker;
import com.health.fit.healthy.analytics.Constants;
import com.health.fit.healthy.utils.AppUtils;
import com.health.fit.healthy.utils.ImageLoader;
import com.health.fit.healthy.utils.Logger;
import com.health.fit.healthy.ui.card.CardTypeListener;
import com.moveplus.officeworkout.fitness.R;

public class TaskViewHolder extends RecyclerView.ViewHolder {
  private CardTypeListener listener;
  private TextView        titleView;
  private TextView        timeView;
  private ImageView       taskImage;

  public TaskViewHolder(View itemView) {
    super (itemView);

    taskImage = itemView.findViewById(R.id.taskImg);
    titleView = itemView.findViewById(R.id.tv_task);
    timeView  = itemView.findViewById(R.id.tv_time);
  }

  /**
   * The click handler captures this card and position, so rebinding the row replaces it with one
   * for the new card.
   */
  public void bind(final TaskCard card, final int position) {
    titleView.setText(card.getTask().getTitle());
    timeView.setText(AppUtils.formatDuration(card.getTask().getDuration()));
    ImageLoader.loadImage(taskImage, card.getTask().getImgResource());
    itemView.setOnClickListener(v -> {
      Logger.info(card.toString());
      // Without a listener the tap is still logged and still sent to analytics.
      if (listener != null) {
        listener.onTypeChanged(position);
      }

      // The task id becomes the event label through string concatenation.
      AnalyticsTracker.trackEvent(Constants.CATEGORY_TASK, Constants.ACTION_TASK_CLICK,
                                  "" + card.getTask().getId());
    });
  }

  public void setListener(CardTypeListener listener) {
    this.listener = listener;
  }
}
