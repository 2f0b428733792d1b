/*
 * Handles a broadcast action by refreshing remote configuration if it is stale, then sending two
 * Kochava tracker events: one built from a numeric type and one with a name and a custom field.
 */
package com.health.fit.healthy.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.config.RemoteConfigManager;
import com.kochava.base.Tracker;

public class UserActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Comparing from the constant side means a null action simply matches nothing.
        if (StringDecoder.decode("").equals(intent.getAction())) {
            RemoteConfigManager.refreshIfStale();
            Tracker.sendEvent(new Tracker.Event(11)
                    .setName(StringDecoder.decode(""))
            );
            Tracker.sendEvent(new Tracker.Event(StringDecoder.decode(""))
                            .addCustom(StringDecoder.decode(""), StringDecoder.decode(""))
                            .setName(StringDecoder.decode(""))
            );
        }
        if (StringDecoder.decode("").equals(intent.getAction())) {
        }

        if (StringDecoder.decode("").equals(intent.getAction())) {
        }
    }
}
