/*
 * Draws one day row, indexed 0 to 20, of a vertical progress track and opens that day's workout
 * when tapped. bind subtracts DailyCounter.daysLeft(0) from 21 to get the passed day count. It
 * compares that count with the row index to pick one of four states: the day just reached, the
 * next day, earlier days, or later locked days. Each state sets the connector images, centre
 * marker, text colour, enabled flag and status icon. The resulting finished flag is captured by
 * the click listener and passed to FitActionListActivity.
 */
package com.health.fit.healthy.ui.card.day;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.fit.healthy.analytics.AnalyticsTracker;
import com.health.fit.healthy.analytics.Constants;
import com.health.fit.healthy.data.DailyCounter;
import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.utils.AppUtils;
import com.health.fit.healthy.ui.activity.FitActionListActivity;
import com.moveplus.officeworkout.fitness.R;

public class DayViewHolder extends RecyclerView.ViewHolder {

    private ImageView progressTop;
    private ImageView progressCenter;
    private ImageView progressBottom;
    private ImageView statusImage;
    private TextView dayText;
    private View dayItem;

    /**
     * Looks up the row's views once, so every later bind on this recycled holder reuses them.
     */
    public DayViewHolder(View itemView) {
        super(itemView);
        progressTop = itemView.findViewById(R.id.progress_top);
        progressCenter = itemView.findViewById(R.id.progress_center);
        progressBottom = itemView.findViewById(R.id.progress_bottom);
        statusImage = itemView.findViewById(R.id.img_status);
        dayText = itemView.findViewById(R.id.tv_day);
        dayItem = itemView.findViewById(R.id.item_day);

    }

    @SuppressLint("WrongConstant")
    public void bind(final DayCard dayCard, int index) {
        final boolean finished;
        // Example: if daysLeft(0) returns 18, passedDay is 3. Index 3 then takes the first branch,
        // index 4 the second, indexes 0 to 2 the third and 5 onward the last.
        int passedDay = 21 - DailyCounter.daysLeft(0);
        if (passedDay == index) {
//            到达
            finished = true;
            progressTop.setImageResource(R.mipmap.pro_top_green);
            progressCenter.setImageResource(R.mipmap.pro_center_green_circle);
            progressBottom.setImageResource(R.mipmap.pro_top_green);

            //计算这是一周的第几天，如果是第7天，第14天，显示奖牌样式
            dayItem.setEnabled(true);
            dayText.setTextColor(dayText.getResources().getColor(android.R.color.white));
            // This is true for indexes 6, 13 and 20; at 20 the trophy set just below replaces the
            // medal.
            if ((index + 1) % 7 == 0) {
                progressCenter.setImageResource(R.mipmap.pro_center_green_medal);

            }
            if (index == 20) {
                progressCenter.setImageResource(R.mipmap.pro_center_green_trophy);
            }
            statusImage.setVisibility(View.INVISIBLE);

        } else if (index - passedDay == 1) {
//            当前需要做的，默认已到这个节点
            finished = false;
            // This branch is taken only when index equals passedDay + 1: the connector above is
            // green but the marker and the connector below are gray.
            progressTop.setImageResource(R.mipmap.pro_top_green);
            progressCenter.setImageResource(R.mipmap.pro_center_gray);
            progressBottom.setImageResource(R.mipmap.pro_top_gray);

            //计算这是一周的第几天，如果是第7天，第14天，显示奖牌样式
            dayItem.setEnabled(false);
            dayText.setTextColor(dayText.getResources().getColor(R.color.color_text_dark));
            if ((index + 1) % 7 == 0) {
                progressCenter.setImageResource(R.mipmap.pro_center_gray_medal);

            }
            if (index == 20) {
                progressCenter.setImageResource(R.mipmap.pro_center_gray_trophy);
            }

            statusImage.setVisibility(View.VISIBLE);
            statusImage.setImageResource(R.mipmap.ic_item_day_lock);
        } else if (index - passedDay < 1) {
//            已完成
            finished = true;
            // This branch is reached only when index < passedDay, because equality was already
            // handled by the first branch.
            progressTop.setImageResource(R.mipmap.pro_top_green);
            progressCenter.setImageResource(R.mipmap.pro_center_green);
            progressBottom.setImageResource(R.mipmap.pro_top_green);
            //计算这是一周的第几天，如果是第7天，第14天，显示奖牌样式
            dayItem.setEnabled(false);
            dayText.setTextColor(dayText.getResources().getColor(R.color.color_text_dark));
            if ((index + 1) % 7 == 0) {
                progressCenter.setImageResource(R.mipmap.pro_center_green_medal);

            }
            if (index == 20) {
                progressCenter.setImageResource(R.mipmap.pro_center_green_trophy);
            }
            statusImage.setVisibility(View.VISIBLE);
            statusImage.setImageResource(R.mipmap.ic_item_day_finished);
        } else {
//            锁定，还未到达
            finished = false;
            progressTop.setImageResource(R.mipmap.pro_top_gray);
            progressCenter.setImageResource(R.mipmap.pro_center_gray);
            progressBottom.setImageResource(R.mipmap.pro_top_gray);

            //计算这是一周的第几天，如果是第7天，第14天，显示奖牌样式
            dayItem.setEnabled(false);
            dayText.setTextColor(dayText.getResources().getColor(R.color.color_text_dark));
            if ((index + 1) % 7 == 0) {
                progressCenter.setImageResource(R.mipmap.pro_center_gray_medal);

            }
            if (index == 20) {
                progressCenter.setImageResource(R.mipmap.pro_center_gray_trophy);
            }

            statusImage.setVisibility(View.VISIBLE);
            statusImage.setImageResource(R.mipmap.ic_item_day_lock);
        }

        // Hides the connector below the last row and above the first so the track has open ends.
        // Both are set back to visible otherwise because holders are recycled.
        if (index == 20) {
            progressBottom.setVisibility(View.INVISIBLE);
        } else {
            progressBottom.setVisibility(View.VISIBLE);
        }
        if (index == 0) {
            progressTop.setVisibility(View.INVISIBLE);
        } else {
            progressTop.setVisibility(View.VISIBLE);
        }


        dayText.setText(dayCard.getDay().getTitle());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event label joins the project id, the day id and AppUtils.daysSince(),
                // separated by a string from StringDecoder.
                AnalyticsTracker.trackEvent(Constants.CATEGORY_CARD, Constants.ACTION_DAY_CLICK, dayCard.getDay().getProjectId() + StringDecoder.decode("Eg==") + dayCard.getDay().getId() + StringDecoder.decode("Eg==") + AppUtils.daysSince());
                // finished was fixed at bind time, so a tap reports the state the row had when it
                // was last bound.
                FitActionListActivity.start(itemView.getContext(), dayCard.getDay(), finished);
            }
        });

    }
}
