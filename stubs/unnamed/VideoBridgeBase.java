/* Stand-in for the video side of the ad SDK bridge (not served): the plainest working form;
 * methods act on a View where the name says what to do with it, else do nothing. */
package unnamed;

public class VideoBridgeBase {
    public VideoBridgeBase() {
    }

    public void play(Object o, String s) {
    }

    public void pause(Object o, String s) {
    }

    public void resume(Object o, String s) {
    }

    public void stop(Object o, String s) {
    }

    public void load(Object o, String s) {
    }

    public void replay(Object o, String s) {
    }

    public void seekTo(Object o, String s) {
    }

    public void setVolume(Object o, String s) {
    }

    public void mute(Object o, String s) {
    }

    public void unmute(Object o, String s) {
    }

    public void setSource(Object o, String s) {
    }

    public void setPoster(Object o, String s) {
    }

    public void setLoop(Object o, String s) {
    }

    public void setAutoPlay(Object o, String s) {
    }

    public void setPlaybackRate(Object o, String s) {
    }

    public void setScaleMode(Object o, String s) {
    }

    public void onReadyStatus(Object o, String s) {
    }

    public void getDuration(Object o, String s) {
    }

    public void getCurrentTime(Object o, String s) {
    }

    public void getVolume(Object o, String s) {
    }

    public void getPlayState(Object o, String s) {
    }

    public void getBufferedPercent(Object o, String s) {
    }

    public void setType(Object o, String s) {
    }

    public void show(Object o, String s) {
        if (o instanceof android.view.View) {
            android.view.View v = (android.view.View) o;
            v.setVisibility(android.view.View.VISIBLE);
        }
    }

    public void hide(Object o, String s) {
        if (o instanceof android.view.View) {
            android.view.View v = (android.view.View) o;
            v.setVisibility(android.view.View.GONE);
        }
    }

    public void setFrame(Object o, String s) {
    }

    public void setBackgroundColor(Object o, String s) {
        if (o instanceof android.view.View) {
            android.view.View v = (android.view.View) o;
            v.setBackgroundColor(android.graphics.Color.parseColor(s));
        }
    }

    public void enterFullScreen(Object o, String s) {
    }

    public void exitFullScreen(Object o, String s) {
    }

    public void close(Object o, String s) {
    }

    public void skip(Object o, String s) {
    }

    public void setSkipEnabled(Object o, String s) {
    }

    public void setControlsVisible(Object o, String s) {
    }

    public void setProgressVisible(Object o, String s) {
    }

    public void setCountdown(Object o, String s) {
    }

    public void startTimer(Object o, String s) {
    }

    public void stopTimer(Object o, String s) {
    }

    public void preload(Object o, String s) {
    }

    public void release(Object o, String s) {
    }

    public void reset(Object o, String s) {
    }

    public void setOrientation(Object o, String s) {
    }

    public void lockOrientation(Object o, String s) {
    }

    public void unlockOrientation(Object o, String s) {
    }

    public void setZOrder(Object o, String s) {
    }

    public void bringToFront(Object o, String s) {
        if (o instanceof android.view.View) {
            android.view.View v = (android.view.View) o;
            v.bringToFront();
        }
    }

    public void sendToBack(Object o, String s) {
    }

    public void setCornerRadius(Object o, String s) {
    }

    public void setAlpha(Object o, String s) {
        if (o instanceof android.view.View) {
            android.view.View v = (android.view.View) o;
            v.setAlpha(Float.parseFloat(s));
        }
    }

    public void setClickable(Object o, String s) {
        if (o instanceof android.view.View) {
            android.view.View v = (android.view.View) o;
            v.setClickable(Boolean.parseBoolean(s));
        }
    }

    public void setTouchEnabled(Object o, String s) {
    }

    public void onClick(Object o, String s) {
    }

    public void openLandingPage(Object o, String s) {
    }

    public void trackImpression(Object o, String s) {
    }

    public void trackClick(Object o, String s) {
    }

    public void trackEvent(Object o, String s) {
    }

    public void reportProgress(Object o, String s) {
    }

    public void reportComplete(Object o, String s) {
    }

    public void reportError(Object o, String s) {
    }

    public void setCallback(Object o, String s) {
    }

    public void removeCallback(Object o, String s) {
    }

    public void addListener(Object o, String s) {
    }

    public void removeListener(Object o, String s) {
    }

    public void setCacheEnabled(Object o, String s) {
    }

    public void clearCache(Object o, String s) {
    }

    public void setVideoSize(Object o, String s) {
    }

    public void getVideoSize(Object o, String s) {
    }

    public void setVisibility(Object o, String s) {
        if (o instanceof android.view.View) {
            android.view.View v = (android.view.View) o;
            v.setVisibility(Integer.parseInt(s));
        }
    }

    public void setSoundEnabled(Object o, String s) {
    }

    public void requestFocus(Object o, String s) {
        if (o instanceof android.view.View) {
            android.view.View v = (android.view.View) o;
            v.requestFocus();
        }
    }

    public void clearFocus(Object o, String s) {
        if (o instanceof android.view.View) {
            android.view.View v = (android.view.View) o;
            v.clearFocus();
        }
    }

    public void setKeepScreenOn(Object o, String s) {
        if (o instanceof android.view.View) {
            android.view.View v = (android.view.View) o;
            v.setKeepScreenOn(Boolean.parseBoolean(s));
        }
    }

    public void setBrightness(Object o, String s) {
    }

    public void captureFrame(Object o, String s) {
    }

    public void setSubtitle(Object o, String s) {
    }

    public void showSubtitle(Object o, String s) {
    }

    public void hideSubtitle(Object o, String s) {
    }

    public void setQuality(Object o, String s) {
    }

    public void getQuality(Object o, String s) {
    }

    public void setTitle(Object o, String s) {
    }

    public void showLoading(Object o, String s) {
    }

    public void hideLoading(Object o, String s) {
    }

    public void showEndCard(Object o, String s) {
    }

    public void hideEndCard(Object o, String s) {
    }

    public void destroy(Object o, String s) {
    }

    public void notifyState(Object o, String s) {
    }

}
