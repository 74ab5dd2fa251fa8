/*
 * contentObserver exists only after observe has run. Each settings change triggers a fresh
 * getStreamVolume read, so the callback may receive the same value again when an unrelated setting
 * changes.
 */
package volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/**
 * Watches the system settings, where stream volumes are stored, and reports the volume of one
 * stream to a ProgressCallback on every change. The owner unregisters contentObserver.
 */
public final class VolumeObserver {
    public final Context context;
    /**
     * Null until observe runs. A second observe call registers another observer and replaces this
     * reference, leaving only the newest reachable for unregistering.
     */
    public ContentObserver contentObserver;

    public VolumeObserver(Context context) {
        this.context = context;
    }

    public void observe(final int streamType, final ProgressCallback callback) {
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A main-looper Handler makes onChange run on the main thread, so the callback may update
        // views directly.
        contentObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                callback.setProgress(audioManager.getStreamVolume(streamType));
            }
        };
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, contentObserver);
    }
}
