/*
 * Controls a running animation: feed it progress, pause, resume or stop it, and signal completion.
 */
package com.health.fit.healthy.ui.eye;

public interface EyeAnimControl {
    void advance(long micros);

    void resume();
    void pause();
    void stop();
    
    void onFinished();
}
