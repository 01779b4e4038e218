/*
 * Forwards each bridged video call, an Object plus a String, to the superclass method of the same
 * name, making sure that method runs on the Android main thread. Every override asks
 * DensityUtils.isMainThread(). When it returns true, the superclass method runs at once on the
 * caller's thread. Otherwise the call is wrapped in a Runnable and queued on a Handler bound to
 * the main Looper. The handler field is the only state the overrides share, and it must be set, as
 * the constructor does, before any off-thread call arrives. Only onReadyStatus and setType add
 * logging on top of this forwarding.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Adds no playback logic of its own. Each override keeps the superclass signature (Object, String)
 * and passes both arguments through unchanged, so the superclass decides what the String holds and
 * how the Object is used.
 */
public class VideoBridge extends VideoBridgeBase {

    // Calls made off the main thread are re-posted to it through this handler.
    public Handler handler;

    /**
     * Looper.getMainLooper() returns the main thread's looper from any thread. So even when this
     * object is built on a worker thread, the handler still delivers its posts to the main thread.
     */
    public VideoBridge() {
        // Assigned once here. The field is public and not final, so replacing it changes which
        // queue later off-thread calls land in. A null value would make every else branch below
        // throw NullPointerException on the calling thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Every override below follows this pattern: run the superclass method directly when already
     * on the main thread, otherwise queue it there. In the direct case the caller waits for
     * super.play to finish and sees any exception it throws. In the queued case this method
     * returns as soon as the Runnable is posted, and any exception from super.play is raised later
     * on the main thread instead of reaching the caller.
     */
    @Override
    public void play(final Object obj, final String str) {
        // The check is made on each call, so one instance can serve callers on several threads.
        // The same method may run at once in one call and be deferred in the next, depending only
        // on which thread called it.
        if (DensityUtils.isMainThread()) {
            super.play(obj, str);
        } else {
            // Handler.post appends to the main looper's message queue. Its boolean result is
            // ignored here, so the caller gets no signal of whether or when the posted work runs.
            this.handler.post(new Runnable() {
                // The anonymous Runnable captures the obj and str references, which is why the
                // parameters are final. As an inner class it also keeps this VideoBridge reachable
                // until it runs. Only references are captured, so any change made to obj after
                // posting is what super.play sees.
                public final void run() {
                    // The qualified VideoBridge.super form calls the superclass method directly
                    // and skips this override, so the posted task does not go through the thread
                    // check a second time.
                    VideoBridge.super.play(obj, str);
                }
            });
        }
    }

    /**
     * Queued calls from one worker keep their order. If a worker calls play and then pause, it
     * posts two Runnables, and they run as play then pause because the looper drains its queue
     * first in, first out.
     */
    @Override
    public void pause(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.pause(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.pause(obj, str);
                }
            });
        }
    }

    /**
     * Order across threads is not kept. If a worker calls pause, which is queued, and the main
     * thread then calls resume, resume runs at once and the queued pause runs after it, so the
     * superclass is told to pause last.
     */
    @Override
    public void resume(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.resume(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.resume(obj, str);
                }
            });
        }
    }

    /**
     * A main-thread caller gets super.stop applied before this method returns. A worker caller
     * only knows the stop has been scheduled.
     */
    @Override
    public void stop(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.stop(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.stop(obj, str);
                }
            });
        }
    }

    /**
     * From a worker, super.load is deferred. A play called afterwards from the same worker is
     * queued behind it, so super.load runs first in that case.
     */
    @Override
    public void load(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.load(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.load(obj, str);
                }
            });
        }
    }

    /**
     * A replay queued from a worker runs after anything that worker posted earlier, such as a stop
     * or seekTo, so those earlier calls reach the superclass first.
     */
    @Override
    public void replay(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.replay(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.replay(obj, str);
                }
            });
        }
    }

    /**
     * Whatever position str carries is passed on as-is. No parsing or range check happens here, so
     * an empty or malformed value reaches super.seekTo unchanged, possibly after a delay when
     * called off the main thread.
     */
    @Override
    public void seekTo(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.seekTo(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.seekTo(obj, str);
                }
            });
        }
    }

    /**
     * Several setVolume calls queued from one worker reach super.setVolume one by one, in the
     * order they were posted.
     */
    @Override
    public void setVolume(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.setVolume(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.setVolume(obj, str);
                }
            });
        }
    }

    @Override
    public void mute(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.mute(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.mute(obj, str);
                }
            });
        }
    }

    @Override
    public void unmute(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.unmute(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.unmute(obj, str);
                }
            });
        }
    }

    /**
     * If one worker calls setSource and then play, the superclass receives them in that order. If
     * the same two calls are split between a worker and the main thread, they can arrive reversed.
     */
    @Override
    public void setSource(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.setSource(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.setSource(obj, str);
                }
            });
        }
    }

    @Override
    public void setPoster(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.setPoster(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.setPoster(obj, str);
                }
            });
        }
    }

    /**
     * The loop flag travels in str. Because a deferred call can land after a main-thread call made
     * later, the superclass receives the flags in the order they run, not the order they were
     * requested.
     */
    @Override
    public void setLoop(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.setLoop(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.setLoop(obj, str);
                }
            });
        }
    }

    @Override
    public void setAutoPlay(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.setAutoPlay(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.setAutoPlay(obj, str);
                }
            });
        }
    }

    @Override
    public void setPlaybackRate(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.setPlaybackRate(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.setPlaybackRate(obj, str);
                }
            });
        }
    }

    @Override
    public void setScaleMode(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.setScaleMode(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.setScaleMode(obj, str);
                }
            });
        }
    }

    /**
     * Also logs each call before taking the thread branch, so the log line appears on the calling
     * thread even when the real work is queued.
     */
    @Override
    public void onReadyStatus(final Object obj, final String str) {
        // This debug line is written on every call, whatever the thread. When the call is
        // deferred, it comes before super.onReadyStatus runs.
        AdLogger.debug("JS-Video-Brigde", "VIDEOBridge readyStatus");
        if (DensityUtils.isMainThread()) {
            super.onReadyStatus(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.onReadyStatus(obj, str);
                }
            });
        }
    }

    /**
     * Returns void, so the caller gets nothing back from this method in either branch. Off the
     * main thread, super.getDuration only runs once the looper reaches the task.
     */
    @Override
    public void getDuration(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.getDuration(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.getDuration(obj, str);
                }
            });
        }
    }

    /**
     * When deferred, super.getCurrentTime does its work when the looper reaches the task. By then
     * other queued calls, for example a seekTo posted earlier from the same worker, have already
     * run.
     */
    @Override
    public void getCurrentTime(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.getCurrentTime(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.getCurrentTime(obj, str);
                }
            });
        }
    }

    @Override
    public void getVolume(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.getVolume(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.getVolume(obj, str);
                }
            });
        }
    }

    @Override
    public void getPlayState(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.getPlayState(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.getPlayState(obj, str);
                }
            });
        }
    }

    @Override
    public void getBufferedPercent(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.getBufferedPercent(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.getBufferedPercent(obj, str);
                }
            });
        }
    }

    /**
     * Unlike onReadyStatus, this override logs only in the off-thread branch. A call made on the
     * main thread writes no log line.
     */
    @Override
    public void setType(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.setType(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.setType(obj, str);
                }
            });
            // Runs on the calling thread right after posting. So the line that prefixes str with
            // "type" is usually written before super.setType has run on the main thread.
            AdLogger.info("JS-Video-Brigde", "type" + str);
        }
    }

    /**
     * If show is posted from a worker and hide is then called on the main thread, they run as hide
     * then show, so the superclass receives show last.
     */
    @Override
    public void show(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.show(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.show(obj, str);
                }
            });
        }
    }

    @Override
    public void hide(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.hide(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.hide(obj, str);
                }
            });
        }
    }

    /**
     * Whatever frame data str carries is forwarded unchecked. An empty or zero-sized value reaches
     * super.setFrame exactly as given.
     */
    @Override
    public void setFrame(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.setFrame(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.setFrame(obj, str);
                }
            });
        }
    }

    @Override
    public void setBackgroundColor(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.setBackgroundColor(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.setBackgroundColor(obj, str);
                }
            });
        }
    }

    @Override
    public void enterFullScreen(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.enterFullScreen(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.enterFullScreen(obj, str);
                }
            });
        }
    }

    @Override
    public void exitFullScreen(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.exitFullScreen(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.exitFullScreen(obj, str);
                }
            });
        }
    }

    /**
     * A close posted from a worker runs after every Runnable already in the main queue, including
     * earlier calls from the same worker.
     */
    @Override
    public void close(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.close(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.close(obj, str);
                }
            });
        }
    }

    @Override
    public void skip(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.skip(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.skip(obj, str);
                }
            });
        }
    }

    @Override
    public void setSkipEnabled(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.setSkipEnabled(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.setSkipEnabled(obj, str);
                }
            });
        }
    }

    @Override
    public void setControlsVisible(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.setControlsVisible(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.setControlsVisible(obj, str);
                }
            });
        }
    }

    @Override
    public void setProgressVisible(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.setProgressVisible(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.setProgressVisible(obj, str);
                }
            });
        }
    }

    /**
     * The countdown value in str is not read here. Only the superclass interprets it, on the main
     * thread.
     */
    @Override
    public void setCountdown(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.setCountdown(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.setCountdown(obj, str);
                }
            });
        }
    }

    /**
     * A startTimer and a later stopTimer from the same worker reach the superclass in that order.
     * A stopTimer made on the main thread can run before a startTimer that is still queued.
     */
    @Override
    public void startTimer(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.startTimer(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.startTimer(obj, str);
                }
            });
        }
    }

    @Override
    public void stopTimer(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.stopTimer(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.stopTimer(obj, str);
                }
            });
        }
    }

    @Override
    public void preload(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.preload(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.preload(obj, str);
                }
            });
        }
    }

    /**
     * Each posted Runnable keeps this bridge, obj and str reachable until it runs. So a queued
     * release does not drop those references before the main looper gets to it.
     */
    @Override
    public void release(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.release(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.release(obj, str);
                }
            });
        }
    }

    @Override
    public void reset(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.reset(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.reset(obj, str);
                }
            });
        }
    }

    @Override
    public void setOrientation(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.setOrientation(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.setOrientation(obj, str);
                }
            });
        }
    }

    @Override
    public void lockOrientation(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.lockOrientation(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.lockOrientation(obj, str);
                }
            });
        }
    }

    @Override
    public void unlockOrientation(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.unlockOrientation(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.unlockOrientation(obj, str);
                }
            });
        }
    }

    /**
     * Stacking calls such as setZOrder, bringToFront and sendToBack apply in the order they run on
     * the main thread. That matches the calling order only for calls from a single thread.
     */
    @Override
    public void setZOrder(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.setZOrder(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.setZOrder(obj, str);
                }
            });
        }
    }

    @Override
    public void bringToFront(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.bringToFront(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.bringToFront(obj, str);
                }
            });
        }
    }

    @Override
    public void sendToBack(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.sendToBack(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.sendToBack(obj, str);
                }
            });
        }
    }

    @Override
    public void setCornerRadius(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.setCornerRadius(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.setCornerRadius(obj, str);
                }
            });
        }
    }

    @Override
    public void setAlpha(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.setAlpha(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.setAlpha(obj, str);
                }
            });
        }
    }

    @Override
    public void setClickable(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.setClickable(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.setClickable(obj, str);
                }
            });
        }
    }

    @Override
    public void setTouchEnabled(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.setTouchEnabled(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.setTouchEnabled(obj, str);
                }
            });
        }
    }

    /**
     * A click forwarded from a worker is handled by super.onClick once the main looper reaches it,
     * not at the moment this method returns.
     */
    @Override
    public void onClick(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.onClick(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.onClick(obj, str);
                }
            });
        }
    }

    @Override
    public void openLandingPage(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.openLandingPage(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.openLandingPage(obj, str);
                }
            });
        }
    }

    /**
     * No duplicate check is made. Two trackImpression calls produce two super.trackImpression
     * calls, each queued separately when made off the main thread.
     */
    @Override
    public void trackImpression(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.trackImpression(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.trackImpression(obj, str);
                }
            });
        }
    }

    @Override
    public void trackClick(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.trackClick(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.trackClick(obj, str);
                }
            });
        }
    }

    @Override
    public void trackEvent(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.trackEvent(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.trackEvent(obj, str);
                }
            });
        }
    }

    /**
     * Progress reports from one worker keep their posting order. Reports from the main thread skip
     * the queue and can arrive ahead of older queued ones.
     */
    @Override
    public void reportProgress(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.reportProgress(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.reportProgress(obj, str);
                }
            });
        }
    }

    @Override
    public void reportComplete(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.reportComplete(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.reportComplete(obj, str);
                }
            });
        }
    }

    @Override
    public void reportError(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.reportError(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.reportError(obj, str);
                }
            });
        }
    }

    /**
     * A setCallback followed by removeCallback from one worker reaches the superclass in that
     * order. Split across threads, the removal can run first and the queued set can run after it.
     */
    @Override
    public void setCallback(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.setCallback(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.setCallback(obj, str);
                }
            });
        }
    }

    @Override
    public void removeCallback(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.removeCallback(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.removeCallback(obj, str);
                }
            });
        }
    }

    /**
     * Listener registration is deferred off the main thread like every other call. Anything the
     * superclass would report before the queued task runs happens before the listener is added.
     */
    @Override
    public void addListener(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.addListener(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.addListener(obj, str);
                }
            });
        }
    }

    @Override
    public void removeListener(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.removeListener(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.removeListener(obj, str);
                }
            });
        }
    }

    @Override
    public void setCacheEnabled(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.setCacheEnabled(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.setCacheEnabled(obj, str);
                }
            });
        }
    }

    /**
     * A clearCache from the main thread runs at once. From a worker it waits behind everything
     * already queued, such as a pending preload.
     */
    @Override
    public void clearCache(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.clearCache(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.clearCache(obj, str);
                }
            });
        }
    }

    @Override
    public void setVideoSize(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.setVideoSize(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.setVideoSize(obj, str);
                }
            });
        }
    }

    /**
     * Like the other get methods, this returns void and only forwards. Any size result must come
     * from the superclass by some other path.
     */
    @Override
    public void getVideoSize(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.getVideoSize(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.getVideoSize(obj, str);
                }
            });
        }
    }

    @Override
    public void setVisibility(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.setVisibility(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.setVisibility(obj, str);
                }
            });
        }
    }

    @Override
    public void setSoundEnabled(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.setSoundEnabled(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.setSoundEnabled(obj, str);
                }
            });
        }
    }

    @Override
    public void requestFocus(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.requestFocus(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.requestFocus(obj, str);
                }
            });
        }
    }

    @Override
    public void clearFocus(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.clearFocus(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.clearFocus(obj, str);
                }
            });
        }
    }

    /**
     * When called from a worker, the screen-on flag in str reaches super.setKeepScreenOn only
     * after the main queue is drained up to this task.
     */
    @Override
    public void setKeepScreenOn(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.setKeepScreenOn(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.setKeepScreenOn(obj, str);
                }
            });
        }
    }

    @Override
    public void setBrightness(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.setBrightness(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.setBrightness(obj, str);
                }
            });
        }
    }

    /**
     * From a worker, the capture happens when the queued task runs. Any playback calls queued
     * before it have already been applied by then.
     */
    @Override
    public void captureFrame(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.captureFrame(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.captureFrame(obj, str);
                }
            });
        }
    }

    @Override
    public void setSubtitle(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.setSubtitle(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.setSubtitle(obj, str);
                }
            });
        }
    }

    @Override
    public void showSubtitle(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.showSubtitle(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.showSubtitle(obj, str);
                }
            });
        }
    }

    @Override
    public void hideSubtitle(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.hideSubtitle(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.hideSubtitle(obj, str);
                }
            });
        }
    }

    /**
     * The quality value in str is forwarded untouched. A setQuality and a getQuality made from one
     * worker run in that order.
     */
    @Override
    public void setQuality(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.setQuality(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.setQuality(obj, str);
                }
            });
        }
    }

    @Override
    public void getQuality(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.getQuality(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.getQuality(obj, str);
                }
            });
        }
    }

    @Override
    public void setTitle(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.setTitle(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.setTitle(obj, str);
                }
            });
        }
    }

    @Override
    public void showLoading(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.showLoading(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.showLoading(obj, str);
                }
            });
        }
    }

    @Override
    public void hideLoading(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.hideLoading(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.hideLoading(obj, str);
                }
            });
        }
    }

    /**
     * If showEndCard is queued from a worker and hideEndCard is then called on the main thread,
     * they run as hide then show, so the superclass receives show last.
     */
    @Override
    public void showEndCard(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.showEndCard(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.showEndCard(obj, str);
                }
            });
        }
    }

    @Override
    public void hideEndCard(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.hideEndCard(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.hideEndCard(obj, str);
                }
            });
        }
    }

    /**
     * A destroy queued from a worker runs after every task already posted to the main looper.
     * Calls made earlier from the same worker therefore still reach the superclass before it.
     */
    @Override
    public void destroy(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.destroy(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.destroy(obj, str);
                }
            });
        }
    }

    /**
     * Like every other override, this returns void, runs super.notifyState at once on the main
     * thread, and otherwise queues it. From one thread, calls keep their order; from different
     * threads, they may not.
     */
    @Override
    public void notifyState(final Object obj, final String str) {
        if (DensityUtils.isMainThread()) {
            super.notifyState(obj, str);
        } else {
            this.handler.post(new Runnable() {
                public final void run() {
                    VideoBridge.super.notifyState(obj, str);
                }
            });
        }
    }
}
