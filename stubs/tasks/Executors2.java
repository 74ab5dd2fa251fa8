/*
 * Stand-in for the tasks library's executors: DEFAULT runs each job on the main looper.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class Executors2 {

    public static final Executor DEFAULT = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private Executors2() {
    }
}
