// Stand-in for the count-up timer of the dev.xesam toolbox library, which no registry serves: it
// ticks on the main looper every interval and reports the milliseconds counted since start,
// leaving out the paused time.
package dev.xesam.android.toolbox.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public abstract class CountTimer {
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long counted;
    private long runningSince = -1;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (runningSince < 0) {
                return;
            }
            onTick(elapsed());
            if (runningSince >= 0) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public CountTimer(long interval) {
        this.interval = interval;
    }

    /** Called on the main thread with the milliseconds counted so far. */
    public abstract void onTick(long millisFly);

    /** Starts counting from zero. */
    public void start() {
        handler.removeCallbacks(tick);
        counted = 0;
        runningSince = SystemClock.elapsedRealtime();
        handler.postDelayed(tick, interval);
    }

    /** Stops counting and keeps the time counted so far. */
    public void pause() {
        if (runningSince >= 0) {
            counted = elapsed();
            runningSince = -1;
        }
        handler.removeCallbacks(tick);
    }

    /** Stops counting and drops the time counted. */
    public void cancel() {
        handler.removeCallbacks(tick);
        runningSince = -1;
        counted = 0;
    }

    private long elapsed() {
        return runningSince < 0 ? counted : counted + SystemClock.elapsedRealtime() - runningSince;
    }
}
