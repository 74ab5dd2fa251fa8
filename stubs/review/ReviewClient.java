/*
 * Stand-in for the Play in-app review API's client that a ReviewManager is built on. There is no
 * app store to connect to here.
 */
package review;

import android.content.Context;

public class ReviewClient {

    public ReviewClient(Context context) {
    }
}
