/*
 * Receives the stream volume index, called on the main thread by VolumeObserver.
 */
package volume;

/**
 * Receives a new value to show, such as a stream volume observed by VolumeObserver.
 */
public interface ProgressCallback {
    void setProgress(int progress);
}
