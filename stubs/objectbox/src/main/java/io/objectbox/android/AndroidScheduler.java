// Stand-in for ObjectBox (io.objectbox), used where its native library can't load (Arm).
package io.objectbox.android;

import android.os.Handler;
import android.os.Looper;

import io.objectbox.reactive.RunWithParam;
import io.objectbox.reactive.Scheduler;

/** Runs subscription deliveries on a Looper's thread, the main thread for mainThread(). */
public class AndroidScheduler extends Handler implements Scheduler {
    private static AndroidScheduler mainThread;

    public static synchronized Scheduler mainThread() {
        if (mainThread == null) mainThread = new AndroidScheduler(Looper.getMainLooper());
        return mainThread;
    }

    public AndroidScheduler(Looper looper) {
        super(looper);
    }

    @Override
    public <T> void run(RunWithParam<T> runnable, T param) {
        post(() -> runnable.run(param));
    }
}
