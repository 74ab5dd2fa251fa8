/*
 * Ignores every click: the constructor and onClick both have empty bodies.
 */
package app.util2;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener() {
    }

    @Override
    public final void onClick(View v) {
    }
}
