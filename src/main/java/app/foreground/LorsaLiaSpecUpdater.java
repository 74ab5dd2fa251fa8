package app.foreground;

import androidx.work.impl.WorkDatabase;

import app.work.WorkSpec;
import app.work.WorkSpecDao;
import app.work.WorkSpecDaoImpl;

public final class LorsaLiaSpecUpdater implements Runnable {
	public final androidx.work.impl.foreground.a foregroundProcessor;
	public final WorkDatabase workDatabase;
	public final String workSpecId;

	public LorsaLiaSpecUpdater(androidx.work.impl.foreground.a foregroundProcessor, WorkDatabase workDatabase, String workSpecId) {
		super();
		this.foregroundProcessor = foregroundProcessor;
		this.workDatabase = workDatabase;
		this.workSpecId = workSpecId;
	}

	@Override
	public final void run() {
		// Nothing is recorded when the spec for this id is absent or when b() returns false.
		WorkSpecDao dao = this.workDatabase.n();
		WorkSpec workSpec = ((WorkSpecDaoImpl) dao).i(this.workSpecId);
		if(workSpec != null && workSpec.b()) {
			// The put, the add and the call on v all run inside one block on q, so other code that
			// locks q never sees them half done.
			synchronized(this.foregroundProcessor.q) {
				this.foregroundProcessor.t.put(this.workSpecId, workSpec);
				this.foregroundProcessor.u.add(workSpec);
				androidx.work.impl.foreground.a processor = this.foregroundProcessor;
				processor.v.b(processor.u);
			}
		}
	}
}
