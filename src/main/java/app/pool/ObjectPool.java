package app.pool;

import app.state.Resettable;
import app.state.StateHolder;

/**
 * Fixed-capacity stack of reusable objects: the last object released is the first one acquired.
 */
public class ObjectPool implements Resettable {
	public final Object[] objs;
	public int size;

	public ObjectPool(int maxPoolSize) {
		super();
		if(maxPoolSize <= 0) {
			throw new IllegalArgumentException("The max pool size must be > 0");
		}

		this.objs = new Object[maxPoolSize];
	}

	/**
	 * Returns null when the pool is empty, so the caller must create a new instance in that case.
	 */
	public Object acquire() {
		int count = this.size;
		if(count > 0) {
			int last = count - 1;
			Object instance = this.objs[last];
			this.objs[last] = null;
			this.size = last;
			return instance;
		}

		return null;
	}

	/**
	 * Returns false without storing anything when every slot is full.
	 */
	public boolean release(Object instance) {
		int count = this.size;
		boolean inPool = false;
		// Compares by identity over the filled slots. Releasing the same object twice throws
		// instead of storing a second copy.
		for(int i = 0; i < count; ++i) {
			if(this.objs[i] == instance) {
				inPool = true;
				break;
			}
		}

		if(inPool) {
			throw new IllegalStateException("Already in the pool!");
		}

		if(count < this.objs.length) {
			this.objs[count] = instance;
			this.size = count + 1;
			return true;
		}

		return false;
	}

	@Override
	public final Object reset() {
		((StateHolder) (Object) this.objs).getEntry(this.size).state.value = 5;
		return null;
	}
}
