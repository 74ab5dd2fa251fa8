/*
 * Shows a list of LabeledStrings as RecyclerView rows, one row per entry, each filling an event
 * text and a date-time text from that entry. The constructor keeps the caller's list itself, not a
 * copy, so the caller's later changes show once the adapter is notified.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.autoconnect.headset.connecter.R;

import app.model.LabeledStrings;

import java.util.ArrayList;

public final class LogsAdapter extends RecyclerView.Adapter<LogsAdapter.LogViewHolder> {
    public final ArrayList<LabeledStrings> items;

    public LogsAdapter(ArrayList<LabeledStrings> arrayList) {
        this.items = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Returning the position as the view type gives each position its own type, so
        // RecyclerView only recycles a row into the same position it was built for.
        return i;
    }

    @Override
    public LogViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new LogViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_activities_logs, viewGroup, false));
    }

    public final class LogViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateTimeText;
        public final TextView eventText;

        public LogViewHolder(View view) {
            super(view);
            this.eventText = (TextView) view.findViewById(R.id.logs_row_txt_event);
            this.dateTimeText = (TextView) view.findViewById(R.id.logs_row_txt_date_time);
        }
    }

    @Override
    public void onBindViewHolder(LogViewHolder logViewHolder, int i) {
        // label, text and tag must all be non-null, or trim() throws during binding.
        String trim = this.items.get(i).label.trim();
        logViewHolder.eventText.setText(trim);
        // Joins the trimmed text and tag with one space, e.g. text " x " and tag "y " give "x y".
        String str = this.items.get(i).text.trim() + " " + this.items.get(i).tag.trim();
        logViewHolder.dateTimeText.setText(str);
    }
}
