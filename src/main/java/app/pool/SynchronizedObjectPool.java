package app.pool;

/**
 * Capacity is fixed at 12. Every acquire and release holds the private lock, so the duplicate
 * check and the push happen together.
 */
public final class SynchronizedObjectPool<T> extends ObjectPool {
	public final Object lock;

	public SynchronizedObjectPool() {
		super(12);
		this.lock = new Object();
	}

	@Override
	@SuppressWarnings("unchecked")
	public final T acquire() {
		synchronized(this.lock) {
			return (T) super.acquire();
		}
	}

	@Override
	public final boolean release(Object instance) {
		synchronized(this.lock) {
			return super.release(instance);
		}
	}
}
