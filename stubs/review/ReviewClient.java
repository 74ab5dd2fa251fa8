/*
 * Stand-in for the Play in-app review API's client that a ReviewManager is built on. It only holds
 * the context: there is no app store to connect to here.
 */
package review;

import android.content.Context;

public class ReviewClient {

    final Context context;

    public ReviewClient(Context context) {
        this.context = context;
    }
}
