/*
 * Backs a list widget with one row per Preset, showing its name and a delete control. Rows are
 * recycled through a PresetViewHolder kept in each view's tag. A tap on delete plays a push
 * animation and opens a confirmation dialog; confirming hands this adapter, the row position and
 * the dialog to ConfirmPresetDeleteListener, and cancelling hands the dialog to
 * CancelPresetDialogListener.
 */
package app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bluetooth.autoconnect.headset.connecter.R;

import app.preset.Preset;
import app.preset.PresetDatabase;

import java.util.List;

public final class PresetsAdapter extends BaseAdapter {
    /**
     * Static, so each new adapter replaces the inflater for every instance; getView needs at least
     * one adapter to have been built.
     */
    public static LayoutInflater inflater;
    public final Activity activity;
    public final List<Preset> presets;
    public PresetDatabase presetStore;
    /**
     * Loaded again each time a row view is inflated, and each click handler reads whichever
     * animation was loaded last.
     */
    public Animation pushAnimation;

    public static final class PresetViewHolder {
        public RelativeLayout deleteButton;
        public TextView nameText;
    }

    public PresetsAdapter(Activity activity2, List<Preset> list) {
        this.activity = activity2;
        this.presets = list;
        inflater = (LayoutInflater) activity2.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.presets.size();
    }

    @Override
    public Object getItem(int i) {
        return this.presets.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so callers must identify presets by position, not by id.
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        PresetViewHolder presetViewHolder;
        // A null view means a fresh row is inflated and its holder is stored in the tag; otherwise
        // the holder is taken back from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.row_presets, viewGroup, false);
            presetViewHolder = new PresetViewHolder();

            this.pushAnimation = AnimationUtils.loadAnimation(this.activity,
                    R.anim.view_push);

            presetViewHolder.nameText = (TextView) view
                    .findViewById(R.id.row_preset_txt_name);
            presetViewHolder.deleteButton = (RelativeLayout) view
                    .findViewById(R.id.row_preset_rel_delete);
            view.setTag(presetViewHolder);
        } else {
            presetViewHolder = (PresetViewHolder) view.getTag();
        }
        presetViewHolder.nameText.setText(this.presets.get(i).name);
        // The tag is rewritten on every bind because a recycled row may now show a different
        // preset, and the click handler reads the position from it.
        presetViewHolder.deleteButton.setTag(Integer.valueOf(i));
        // Each bind sets a new listener, replacing the one from the row's previous position.
        presetViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(pushAnimation);
                final int position = ((Integer) view.getTag()).intValue();

                // Uses the dialog_rate layout and replaces its header, message and button texts
                // with the delete wording.
                final Dialog dialog = new Dialog(activity, R.style.TransparentBackground);
                dialog.requestWindowFeature(
                        Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_rate);

                Button yes = dialog.findViewById(R.id.dialog_conform_btn_yes);
                Button no = dialog.findViewById(R.id.dialog_conform_btn_no);

                TextView header = dialog.findViewById(R.id.dialog_conform_txt_header);
                TextView message = dialog.findViewById(R.id.dialog_conform_txt_message);

                header.setText(R.string.delete_alert);
                message.setText(R.string.delete_preset);
                yes.setText(R.string.lbl_delete);
                no.setText(R.string.lbl_cancel);

                yes.setOnClickListener(new ConfirmPresetDeleteListener(PresetsAdapter.this, position, dialog));
                no.setOnClickListener(new CancelPresetDialogListener(dialog));

                dialog.show();

            }
        });
        return view;
    }
}
