/*
 * Saves the equalizer screen's current settings as a named preset when the dialog's save button is
 * clicked. An empty or blank name only sets an error on the input and keeps the dialog open.
 * Otherwise it bumps presetCount, opens a new PresetDatabase on the activity and deletes any
 * tbl_preset row with the same device and name. It then inserts a row holding the switches, effect
 * strengths and five band levels, refreshes the preset list, dismisses the dialog and shows a
 * toast. Many fields of the activity are read and written in place.
 */
package app.util2;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.audiofx.BassBoost;
import android.media.audiofx.LoudnessEnhancer;
import android.media.audiofx.Virtualizer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import app.preset.PresetDatabase;
import toast.ToastUtils;
import com.bluetooth.autoconnect.headset.connecter.Equalizer_Activity;

public final class SavePresetClickListener implements View.OnClickListener {
    public final Equalizer_Activity activity;
    public final EditText input;
    public final Dialog dialog;

    public SavePresetClickListener(Equalizer_Activity activity, EditText input, Dialog dialog) {
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        EditText et = input;
        String nama = et.getText().toString().trim();
        boolean valid = true;
        // The name is trimmed first, so "  " counts as empty, and " Rock " is looked up and saved
        // as "Rock".
        if (TextUtils.isEmpty(nama)) {
            et.setError("This field is required!");
            valid = false;
        }
        if (valid) {
            // The count is raised before saving and stored as pos, so a count of 4 stores pos 5.
            activity.presetCount = activity.presetCount + 1;
            activity.presetDatabase = new PresetDatabase(activity.getApplicationContext());
            PresetDatabase db2 = activity.presetDatabase;
            String id = activity.deviceId;
            // valid now holds the lookup result. It is true only when a matching row exists, and a
            // failed query counts as no match, so nothing is deleted.
            valid = false;
            try {
                Cursor loadq = db2.getReadableDatabase().rawQuery("SELECT * FROM tbl_preset WHERE device_id=? AND nama=?",
                        new String[]{String.valueOf(id), nama});
                if (loadq != null && loadq.getCount() != 0) {
                    valid = true;
                }
                if (loadq != null) {
                    loadq.close();
                }
            } catch (Exception e) {
                valid = false;
            }
            activity.presetExists = valid;
            // When the trimmed name already exists, the delete removes that device's row with
            // this name, so the new row replaces it.
            if (activity.presetExists) {
                PresetDatabase presetDb = activity.presetDatabase;
                String deviceId = activity.deviceId;
                presetDb.getWritableDatabase().delete("tbl_preset", "device_id=? AND nama=?", new String[]{String.valueOf(deviceId), nama});
            }
            final int pos = activity.presetCount;
            // The trimmed name is stored, the one the duplicate lookup used.
            final String name = nama;
            int bass = activity.bassBoostSwitch.isChecked() ? 1 : 0;
            int loud = activity.loudnessSwitch.isChecked() ? 1 : 0;
            final int virt = activity.virtualizerSwitch.isChecked() ? 1 : 0;
            // A missing effect is created at priority 100 on audio session 0 and kept on the
            // activity before its strength is read. The same applies to the two effects below.
            if (activity.bassBoost == null) {
                activity.bassBoost = new BassBoost(100, 0);
            }
            final int getbass = activity.bassBoost.getRoundedStrength();
            if (activity.virtualizer == null) {
                activity.virtualizer = new Virtualizer(100, 0);
            }
            final int getvitu = activity.virtualizer.getRoundedStrength();
            if (activity.loudnessEnhancer == null) {
                activity.loudnessEnhancer = new LoudnessEnhancer( 0);
            }
            // The target gain is a float in millibels and goes into loudslider as is.
            final float loduenis = activity.loudnessEnhancer.getTargetGain();
            // Each band level is scaled to a percentage of the band range plus 50. With a range of
            // -1500 to 1500 mB, level 600 gives 600*100/3000+50 = 70 and level 0 gives 50. Bands 0
            // to 4 are read, so the equalizer needs at least five. Integer division truncates
            // toward zero.
            final int l1 = (activity.equalizer.getBandLevel((short) 0) * 100) / (activity.maxBandLevel - activity.minBandLevel) + 50;
            final int l2 = (activity.equalizer.getBandLevel((short) 1) * 100) / (activity.maxBandLevel - activity.minBandLevel) + 50;
            final int l3 = (activity.equalizer.getBandLevel((short) 2) * 100) / (activity.maxBandLevel - activity.minBandLevel) + 50;
            final int l4 = (activity.equalizer.getBandLevel((short) 3) * 100) / (activity.maxBandLevel - activity.minBandLevel) + 50;
            final int l5 = (activity.equalizer.getBandLevel((short) 4) * 100) / (activity.maxBandLevel - activity.minBandLevel) + 50;
            // Concatenation turns a null deviceId into "null", which matches the String.valueOf
            // used in the lookup and the delete.
            String sb = "" + activity.deviceId;
            final String deviceid =  sb;
            SQLiteDatabase writableDatabase = activity.presetDatabase.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("pos", pos);
            values.put("nama", name);
            values.put("bbswitch", bass);
            values.put("virswitch", virt);
            values.put("loudswitch", loud);
            values.put("bbslider", getbass);
            values.put("virslider", getvitu);
            values.put("loudslider", loduenis);
            values.put("slider0", l1);
            values.put("slider1", l2);
            values.put("slider2", l3);
            values.put("slider3", l4);
            values.put("slider4", l5);
            values.put("device_id", deviceid);
            Log.d("DBsql", "add fav query " + values);
            writableDatabase.insert("tbl_preset", null, values);
            writableDatabase.close();
            activity.refreshPresets();
            dialog.dismiss();
            ToastUtils.show(activity, "Preset " + nama + " saved successfully!");
        }
    }
}
