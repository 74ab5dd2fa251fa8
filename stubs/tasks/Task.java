/*
 * Stand-in for the tasks library's Task<TResult>, as the in-app review stand-in returns it.
 * Listeners added without an executor run on the main looper (Executors2.DEFAULT).
 */
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<T> {

    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized T getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        return addOnCompleteListener(Executors2.DEFAULT, listener);
    }

    public Task<T> addOnCompleteListener(Executor executor, final OnCompleteListener<T> listener) {
        whenComplete(executor, new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(Executors2.DEFAULT, listener);
    }

    public Task<T> addOnFailureListener(Executor executor, final OnFailureListener listener) {
        whenComplete(executor, new Runnable() {
            @Override
            public void run() {
                Exception e;
                synchronized (Task.this) {
                    e = exception;
                }
                if (e != null) {
                    listener.onFailure(e);
                }
            }
        });
        return this;
    }

    /** Completes the task with a failure and hands it to its listeners. */
    public void setException(Exception e) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = e;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable job : toRun) {
            job.run();
        }
    }

    private void whenComplete(final Executor executor, final Runnable listenerCall) {
        Runnable job = new Runnable() {
            @Override
            public void run() {
                executor.execute(listenerCall);
            }
        };
        synchronized (this) {
            if (!complete) {
                pending.add(job);
                return;
            }
        }
        job.run();
    }
}
