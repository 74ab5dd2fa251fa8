/*
 * Stand-in for the tasks library's OnCompleteListener<TResult>, under the name the app uses:
 * b(task) = onComplete(task). Used with the remote-config stand-in's fetch task.
 */
package l6;

public interface d_2<T> {

    void b(i_2<T> task);
}
