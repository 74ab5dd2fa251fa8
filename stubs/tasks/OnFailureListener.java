/*
 * Stand-in for the tasks library's OnFailureListener, as the in-app review stand-in uses it.
 */
package tasks;

public interface OnFailureListener {

    void onFailure(Exception e);
}
