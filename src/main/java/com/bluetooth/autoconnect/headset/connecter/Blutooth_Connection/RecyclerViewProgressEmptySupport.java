/*
 * RecyclerView that keeps one observer attached to whichever adapter is current, and holds a
 * ProgressBar given through setProgressView.
 */
package com.bluetooth.autoconnect.headset.connecter.Blutooth_Connection;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewProgressEmptySupport extends RecyclerView {

    public ProgressBar progressBar;


    /**
     * A single shared instance, so setAdapter unregisters exactly the observer it registered.
     */
    public final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (getAdapter() != null) {

            }
        }
    };

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer leaves the adapter it watched until now.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        // Passing null leaves no adapter observed.
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        // Run once by hand so the observer sees the new adapter, or none, right after the switch.
        dataObserver.onChanged();
    }

    public RecyclerViewProgressEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressView(ProgressBar progressView) {
        this.progressBar = progressView;
    }

}
