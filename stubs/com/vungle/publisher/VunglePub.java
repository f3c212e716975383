// Stand-in for the rewarded-video SDK: no video is fetched or shown (see README). After init a video
// is playable while the host is not paused; playAd tells each listener onAdStart, then onAdEnd.
// Only a test calls setAdPlayable or setNextViewCompleted: the app never does.
package com.vungle.publisher;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VunglePub {
    private static final VunglePub INSTANCE = new VunglePub();

    private final List<EventListener> eventListeners = new ArrayList<EventListener>();
    private boolean initialized;
    private boolean paused;
    private boolean adPlayable;
    private boolean nextViewCompleted = true;

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    /**
     * The context and app id are ignored here; the real SDK uses the id to fetch ads.
     */
    public void init(Context context, String appId) {
        initialized = true;
        paused = false;
        adPlayable = true;
        nextViewCompleted = true;
    }

    public void setEventListeners(EventListener... listeners) {
        eventListeners.clear();
        eventListeners.addAll(Arrays.asList(listeners));
    }

    public void clearEventListeners() {
        eventListeners.clear();
    }

    public boolean isAdPlayable() {
        return initialized && !paused && adPlayable;
    }

    /**
     * Plays even when isAdPlayable is false, unlike the real SDK, which reports onAdUnavailable
     * instead.
     */
    public void playAd(AdConfig adConfig) {
        boolean completed = nextViewCompleted;
        nextViewCompleted = true;
        for (EventListener listener : new ArrayList<EventListener>(eventListeners)) {
            listener.onAdStart();
            listener.onAdEnd(completed, false);
        }
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public void setAdPlayable(boolean adPlayable) {
        this.adPlayable = adPlayable;
    }

    public void setNextViewCompleted(boolean completed) {
        this.nextViewCompleted = completed;
    }
}
