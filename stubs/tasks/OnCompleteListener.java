/*
 * Stand-in for the tasks library's OnCompleteListener, as the in-app review stand-in uses it.
 */
package tasks;

public interface OnCompleteListener<T> {

    void onComplete(Task<T> task);
}
