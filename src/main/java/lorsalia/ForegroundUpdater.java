package lorsalia;

import androidx.work.impl.WorkDatabase;

import foreground.ForegroundProcessor;
import model.WorkSpecDao;
import taskexecutor.TaskExecutor;
import work.ForegroundSetter;
import work.Logger;

/**
 * Holds what StartForegroundRunnable reads: the tracker, which it casts to Processor, and the work
 * spec DAO, taken once from the database.
 */
public final class ForegroundUpdater implements ForegroundSetter {

    static {
        // The created tag is not kept
        Logger.tagWithPrefix("WMFgUpdater");
    }

    public final ForegroundProcessor tracker;
    public final TaskExecutor taskExecutor;
    public final WorkSpecDao workSpecDao;

    public ForegroundUpdater(WorkDatabase workDatabase, ForegroundProcessor tracker, TaskExecutor taskExecutor) {
        this.tracker = tracker;
        this.taskExecutor = taskExecutor;
        this.workSpecDao = workDatabase.workSpecDao();
    }
}
