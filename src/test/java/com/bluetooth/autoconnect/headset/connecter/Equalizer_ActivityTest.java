/*
 * Drives Equalizer_Activity through its real widgets and checks two things. Sliders and switches
 * must reach the audio effect objects. The save dialog, preset list and delete dialog must keep
 * PresetDatabase's rows in step. RangedEqualizer widens the band level range so slider positions
 * map to non-zero levels. open() starts the screen for a device address, save() fills in and
 * submits the preset dialog, and stored() reads back that address's presets as name=band2Level, in
 * the order the database returns them.
 */
package com.bluetooth.autoconnect.headset.connecter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.media.audiofx.Equalizer;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEqualizer;

import app.preset.Preset;
import app.preset.PresetDatabase;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Equalizer_ActivityTest.RangedEqualizer.class)
public class Equalizer_ActivityTest {
    /** An equalizer with the band level range -1500..1500 (Robolectric's reports 0..0). */
    @Implements(Equalizer.class)
    public static class RangedEqualizer extends ShadowEqualizer {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            // The key is a 4-byte native-order buffer holding 1; ByteBuffer.equals compares
            // remaining contents, so a request with the same bytes matches even though it is a
            // different buffer.
            ByteBuffer levelRange = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).putInt(0, 1);
            if (parameter.equals(levelRange)) {
                // The reply is two shorts at offsets 0 and 2, low bound then high bound.
                return Optional.of(ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).putShort(0, (short) -1500).putShort(2, (short) 1500));
            }
            // Every other parameter keeps Robolectric's default answer.
            return super.getDefaultParameter(parameter);
        }
    }

    private static Equalizer_Activity open(String mac) {
        // The address goes in "ids" and the label in "key"; stored() filters by that same address.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Equalizer_Activity.class)
                .putExtra("key", "Headset").putExtra("ids", mac);
        return Robolectric.buildActivity(Equalizer_Activity.class, intent).setup().get();
    }

    private static Dialog save(Equalizer_Activity activity, String name) {
        activity.findViewById(R.id.equalizer_btn_save_preset).performClick();
        // Taken right after the click, so it is the preset dialog the save button just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_preset_edt_name)).setText(name);
        dialog.findViewById(R.id.dialog_preset_btn_save).performClick();
        // Returned so callers can check the field error and whether the dialog stayed open.
        return dialog;
    }

    private static List<String> stored(String mac) {
        List<String> names = new ArrayList<>();
        // A new PresetDatabase each call, so it reads what the activity actually wrote, not
        // anything the activity holds in memory.
        for (Preset preset : (List<Preset>) new PresetDatabase(RuntimeEnvironment.getApplication()).getAllPresets()) {
            if (mac.equals(preset.deviceId)) {
                names.add(preset.name + "=" + preset.band2Level);
            }
        }
        return names;
    }

    @Test
    public void slidersAndSwitchesChangeTheEffects() {
        Equalizer_Activity activity = open("AA:BB");
        // With the -1500..1500 range, position 2100 is band level 2100 - 1500 = 600.
        activity.bandSliders[2].setProgress(2100);
        activity.bassBoostSlider.setProgress(700);
        activity.virtualizerSlider.setProgress(300);
        activity.loudnessSlider.setProgress(400);
        activity.bassBoostSwitch.performClick();
        activity.virtualizerSwitch.performClick();
        activity.loudnessSwitch.performClick();

        // 600 is the 2100 set above less 1500, the bottom of the range.
        assertEquals(600, activity.equalizer.getBandLevel((short) 2));
        assertEquals(700, activity.bassBoost.getRoundedStrength());
        assertEquals(300, activity.virtualizer.getRoundedStrength());
        // Zero delta: the gain must equal the slider's 400 exactly.
        assertEquals(400f, activity.loudnessEnhancer.getTargetGain(), 0f);
        assertTrue(activity.bassBoost.getEnabled() && activity.virtualizer.getEnabled() && activity.loudnessEnhancer.getEnabled());
        // A second click toggles the switch, and the effect, back off.
        activity.bassBoostSwitch.performClick();
        assertFalse(activity.bassBoost.getEnabled());
    }

    @Test
    public void savePresetListsItAndRefusesAnEmptyName() {
        Equalizer_Activity activity = open("AA:BB");
        // Two spaces count as empty: the error is set, the dialog stays open and no row is
        // written.
        Dialog dialog = save(activity, "  ");
        assertEquals("This field is required!", ((EditText) dialog.findViewById(R.id.dialog_preset_edt_name)).getError().toString());
        assertTrue(dialog.isShowing());
        assertEquals(0, stored("AA:BB").size());
        // the dialog's buttons are white text on the app's blue
        Button button = dialog.findViewById(R.id.dialog_preset_btn_save);
        assertEquals(Color.WHITE, button.getCurrentTextColor());
        // Resolves the tint for the button's current drawable state, with 0 if no colour matches.
        assertEquals(activity.getColor(R.color.colorPrimary), button.getBackgroundTintList().getColorForState(button.getDrawableState(), 0));

        activity.bandSliders[2].setProgress(2100);
        assertFalse(save(activity, "Rock").isShowing());
        assertEquals(1, activity.presetsList.getAdapter().getCount());
        assertEquals("Rock", ((Preset) activity.presetsList.getAdapter().getItem(0)).name);
        // 70 is position 2100 as a percent of the 3000-wide range; an untouched centre slider
        // stores 50.
        assertEquals("[Rock=70]", stored("AA:BB").toString());
    }

    @Test
    public void applyingAPresetRestoresItsBandsAndSwitches() {
        Equalizer_Activity activity = open("AA:BB");
        activity.bandSliders[2].setProgress(2100);
        activity.bassBoostSwitch.performClick();
        activity.loudnessSwitch.performClick();
        save(activity, "Rock");
        // Slider and both switches are moved away from the saved values, so the restore below is
        // visible.
        activity.bandSliders[2].setProgress(1500);
        activity.bassBoostSwitch.performClick();
        activity.loudnessSwitch.performClick();

        ListView list = activity.presetsList;
        // Clicking row 0 with its own bound view applies that preset.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        assertEquals(600, activity.equalizer.getBandLevel((short) 2));
        assertTrue(activity.bassBoost.getEnabled());
        // The virtualizer was never switched on, so it must stay off after the preset is applied.
        assertFalse(activity.virtualizer.getEnabled());
        assertTrue(activity.loudnessEnhancer.getEnabled());
    }

    @Test
    public void deletingAPresetRemovesItFromListAndStore() {
        Equalizer_Activity activity = open("AA:BB");
        save(activity, "Rock");
        ListView list = activity.presetsList;
        // The row's delete control opens a confirm dialog, and "yes" removes the preset.
        list.getAdapter().getView(0, null, list).findViewById(R.id.row_preset_rel_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conform_btn_yes).performClick();

        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, stored("AA:BB").size());
    }

    @Test
    public void aSecondSaveUnderTheSameNameReplacesOnlyThatPreset() {
        ContentValues other = new ContentValues();
        other.put("nama", "Rock");
        other.put("device_id", "CC:DD");
        // A raw row named Rock under another address, written with the store's own column names;
        // its band 2 is never set, so it reads back as 0.
        new PresetDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("tbl_preset", null, other);
        Equalizer_Activity activity = open("AA:BB");
        save(activity, "Pop");
        // Saved with default sliders, so both presets store 50.
        save(activity, "Rock");
        assertEquals("[Rock=50, Pop=50]", stored("AA:BB").toString());
        activity.bandSliders[2].setProgress(2100);
        // Same name and same address: the row is updated to 70 and no third row appears.
        save(activity, "Rock");
        assertEquals("[Rock=70, Pop=50]", stored("AA:BB").toString());

        // The name is compared trimmed, so surrounding spaces name the same preset.
        save(activity, " Rock ");
        assertEquals("[Rock=70, Pop=50]", stored("AA:BB").toString());
        assertEquals(2, activity.presetsList.getAdapter().getCount());
        // The other address's Rock is untouched by all the saves above.
        assertEquals("[Rock=0]", stored("CC:DD").toString());
    }
}
