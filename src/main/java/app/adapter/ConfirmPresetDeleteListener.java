/*
 * On click, plays the adapter's push animation, deletes the preset at the stored row from a new
 * PresetDatabase by device id and name, then removes it from the adapter's list, redraws and
 * closes the dialog.
 */
package app.adapter;

import android.app.Dialog;
import android.view.View;

import app.preset.Preset;
import app.preset.PresetDatabase;

/**
 * Deletes the preset at the confirmed row from the store and from the adapter's list.
 */
public final class ConfirmPresetDeleteListener implements View.OnClickListener {
    public final PresetsAdapter adapter;
    public final int position;
    public final Dialog dialog;

    public ConfirmPresetDeleteListener(PresetsAdapter adapter, int position, Dialog dialog) {
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        view.startAnimation(this.adapter.pushAnimation);
        Preset preset = this.adapter.presets.get(this.position);
        this.adapter.presetStore = new PresetDatabase(this.adapter.activity.getApplicationContext());
        this.adapter.presetStore.deletePreset(preset.deviceId, preset.name);
        // The row index was fixed when this listener was made, so it must still point at the same
        // preset that was just deleted from the store.
        this.adapter.presets.remove(this.position);
        this.adapter.notifyDataSetChanged();
        this.dialog.dismiss();
    }
}
