/*
 * Stand-in for the tasks library's Task<TResult>, under the name the app uses, as the remote-config
 * stand-in returns it: n() = isSuccessful(), k() = getResult(), addOnCompleteListener(d_2).
 * Listeners run on the main looper.
 */
package l6;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class i_2<T> {

    private final List<d_2<T>> listeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public synchronized boolean n() {
        return complete && exception == null;
    }

    public synchronized T k() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    public i_2<T> addOnCompleteListener(final d_2<T> listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.b(i_2.this);
            }
        });
        return this;
    }

    /** Completes the task with a result; call on the main looper. */
    public void setResult(T value) {
        finish(value, null);
    }

    /** Completes the task with a failure; call on the main looper. */
    public void setException(Exception e) {
        finish(null, e);
    }

    private void finish(T value, Exception e) {
        List<d_2<T>> toCall;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = e;
            toCall = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (d_2<T> listener : toCall) {
            listener.b(this);
        }
    }
}
