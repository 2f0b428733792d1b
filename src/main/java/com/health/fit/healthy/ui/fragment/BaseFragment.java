/*
 * Fragment base class that logs each lifecycle callback, reports its creation to analytics under
 * the runtime subclass name, and times how long it stays visible to the user. setUserVisibleHint
 * starts a timer when the fragment becomes visible. When the fragment is hidden again, it sends
 * the elapsed milliseconds as an analytics timing and then clears the timer.
 */
package com.health.fit.healthy.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.analytics.AnalyticsTracker;
import com.health.fit.healthy.analytics.Constants;
import com.health.fit.healthy.utils.Logger;

public class BaseFragment extends Fragment {

    /**
     * Start of the current visible stretch in epoch milliseconds; 0 means no stretch is being
     * timed.
     */
    private long visibleSinceMillis;

    @Override
    public void onAttach(Context context) {
        Logger.info(StringDecoder.decode(""));
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.info(StringDecoder.decode(""));
        super.onCreate(savedInstanceState);

        // getClass gives the concrete subclass, so each screen reports under its own name.
        AnalyticsTracker.trackAction(Constants.PAGE_CATEGORY, this.getClass().getSimpleName());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.info(StringDecoder.decode(""));

        // Creates no view; a subclass that shows content must override this.
        return null;
    }

    @Override
    public void onStart() {
        Logger.info(StringDecoder.decode(""));
        super.onStart();
    }

    @Override
    public void onResume() {
        Logger.info(StringDecoder.decode(""));
        super.onResume();
    }

    @Override
    public void onPause() {
        Logger.info(StringDecoder.decode(""));
        super.onPause();
    }

    @Override
    public void onStop() {
        Logger.info(StringDecoder.decode(""));
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        Logger.info(StringDecoder.decode(""));
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Logger.info(StringDecoder.decode(""));
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Logger.info(StringDecoder.decode(""));
        super.onDetach();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger.info(this.getClass().getSimpleName() + StringDecoder.decode("") + isVisibleToUser);
        if (isVisibleToUser) {
            // A repeated true restarts the timer from now and drops the earlier start.
            visibleSinceMillis = System.currentTimeMillis();
        } else {
            // The fragment was hidden without an earlier visible call, or the stretch was already
            // reported, so there is nothing to send.
            if (visibleSinceMillis == 0) {
                // nothing to do
            } else {
                long visibleForMillis = System.currentTimeMillis() - visibleSinceMillis;
                // Skips zero or negative spans, such as when the clock moved backwards. Example:
                // visible at 10000 and hidden at 13500 reports 3500.
                if (visibleForMillis > 0) {
                    AnalyticsTracker.trackTiming(Constants.PAGE_CATEGORY, StringDecoder.decode("") + getClass().getSimpleName(),
                            visibleForMillis
                    );
                }
                // Cleared so that a second false in a row sends nothing.
                visibleSinceMillis = 0;
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
