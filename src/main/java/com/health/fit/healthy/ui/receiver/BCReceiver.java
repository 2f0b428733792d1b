/*
 * Handles two broadcast actions: one opens the main activity, the other starts the notification
 * service. Any exception while starting either is swallowed, and other actions or a null intent
 * are ignored.
 */
package com.health.fit.healthy.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.ui.activity.MainActivity;
import com.health.fit.healthy.ui.service.NotifitcationService;

public class BCReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null && intent.getAction().equals(StringDecoder.decode(""))) {
            try {
                Intent mainIntent = new Intent(context, MainActivity.class);
                // A receiver's context is not an activity, so starting an activity from it needs a
                // new task.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mainIntent);
            } catch (Exception e) {
            }

        } else if(intent != null && intent.getAction() != null && intent.getAction().equals(StringDecoder.decode("")) ){
            try{
                // From Android 8.0 the service is started with startForegroundService; older
                // versions use a plain start.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
                    Intent service  = new Intent(context, NotifitcationService.class);
                    context.startForegroundService(service);
                }else {
                    context.startService(new Intent(context, NotifitcationService.class));
                }
            }catch (Exception e){
            }
        }
    }
}
