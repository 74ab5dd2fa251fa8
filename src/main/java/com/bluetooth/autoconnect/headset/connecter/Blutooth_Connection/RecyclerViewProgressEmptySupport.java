package com.bluetooth.autoconnect.headset.connecter.Blutooth_Connection;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that observes its adapter and keeps a ProgressBar set through setProgressView.
 */
public class RecyclerViewProgressEmptySupport extends RecyclerView {

    public ProgressBar progressBar;


    public final g_2 dataObserver = new g_2() {
        @Override
        public void a() {
            if (getAdapter() != null) {

            }
        }
    };

    @Override
    public void setAdapter(e_2 adapter) {
        super.setAdapter(adapter);
        // A null adapter registers nothing, but the observer still runs below.
        if (adapter != null) {
            adapter.a_4.registerObserver(dataObserver);
        }
        // Runs once right away, so the current adapter state is handled without waiting for a
        // change notification.
        dataObserver.a();
    }

    public RecyclerViewProgressEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressView(ProgressBar progressView) {
        this.progressBar = progressView;
    }

}
