package lorsalia;

import android.content.Context;
import android.content.Intent;

import androidx.work.impl.foreground.SystemForegroundDispatcher;

import java.util.UUID;

import futures.AbstractFuture;
import futures.SettableFuture;
import model.WorkSpecDaoImpl;
import processing.Processor;
import work.ForegroundInfo;
import work.WorkState;

/**
 * Marks the work as running in the foreground, starts the foreground service, then completes the
 * future. Any exception is routed into the future instead of escaping run().
 */
public final class StartForegroundRunnable implements Runnable {
    public final ForegroundUpdater updater;
    public final SettableFuture future;
    public final UUID workId;
    public final ForegroundInfo foregroundInfo;
    public final Context context;

    public StartForegroundRunnable(ForegroundUpdater updater, SettableFuture future, UUID workId, ForegroundInfo foregroundInfo, Context context) {
        this.updater = updater;
        this.future = future;
        this.workId = workId;
        this.foregroundInfo = foregroundInfo;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            // A cancelled future skips the foreground start but is still completed below
            if (!(this.future.value instanceof AbstractFuture.Cancellation)) {
                String workSpecId = this.workId.toString();
                // A null state means there is no such work spec. A finished one has already
                // returned its Result. Both cases reject the call.
                WorkState workSpec = ((WorkSpecDaoImpl) this.updater.workSpecDao).getState(workSpecId);
                if (workSpec == null || workSpec.isFinished()) {
                    throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                }
                ((Processor) this.updater.tracker).startForeground(workSpecId, this.foregroundInfo);
                Intent intent = SystemForegroundDispatcher.b(this.context, workSpecId, this.foregroundInfo);
                this.context.startService(intent);
            }
            // Reached both after a successful start and when the future was already cancelled.
            this.future.set(null);
        } catch (Throwable e) {
            this.future.setException(e);
        }
    }
}
