/*
 * Ignores every click: onClick has an empty body and the class holds no state.
 */
package app.util2;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {

    public EmptyClickListener() {
    }

    @Override
    public final void onClick(View v) {
    }
}
