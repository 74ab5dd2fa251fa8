/*
 * Builds the equalizer, bass boost, virtualizer and loudness effects in onCreate, resets them to
 * zero and wires every slider and switch back to this activity. From then on, the controls are the
 * only way the effects change: onProgressChanged and onCheckedChanged apply whatever a control
 * reports. applyPreset restores a preset just by moving the controls. refreshPresets fills the
 * shared presets list that the ListView shows and that onItemClick indexes.
 */
package com.bluetooth.autoconnect.headset.connecter;

import android.app.Dialog;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.media.audiofx.Virtualizer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;

import app.adapter.CancelPresetDialogListener;
import app.adapter.PresetsAdapter;
import app.preset.Preset;
import app.preset.PresetDatabase;
import app.util2.BluetoothUtils;
import app.util2.SavePresetClickListener;
import base.BaseActivity;

/**
 * The equalizer of one device (extras "key" = its name, "ids" = its address): five bands, bass
 * boost, virtualizer and loudness on the global audio session 0, and the device's presets.
 */
public class Equalizer_Activity extends BaseActivity implements SeekBar.OnSeekBarChangeListener,
        CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {

    /**
     * Entry i of this array and of BAND_LABELS belongs to band i; both must keep five entries to
     * match bandSliders and the loops that count to 5.
     */
    public static final int[] BAND_SLIDERS = {R.id.equalizer_seek_band0, R.id.equalizer_seek_band1,
            R.id.equalizer_seek_band2, R.id.equalizer_seek_band3, R.id.equalizer_seek_band4};
    public static final int[] BAND_LABELS = {R.id.equalizer_txt_band0, R.id.equalizer_txt_band1,
            R.id.equalizer_txt_band2, R.id.equalizer_txt_band3, R.id.equalizer_txt_band4};

    public String deviceName;
    public String deviceId;

    public Equalizer equalizer;
    public BassBoost bassBoost;
    public Virtualizer virtualizer;
    public LoudnessEnhancer loudnessEnhancer;
    /**
     * Band levels are in millibels, from getBandLevelRange; a band slider's progress p stands for
     * level p + minBandLevel, so progress 0 is the lowest level.
     */
    public int minBandLevel;
    public int maxBandLevel;

    public final SeekBar[] bandSliders = new SeekBar[5];
    public SeekBar bassBoostSlider;
    public SeekBar virtualizerSlider;
    public SeekBar loudnessSlider;
    public SwitchCompat bassBoostSwitch;
    public SwitchCompat virtualizerSwitch;
    public SwitchCompat loudnessSwitch;

    public PresetDatabase presetDatabase;
    /**
     * Holds only this device's presets, in the same order as the adapter built from it, which lets
     * onItemClick use the row position as an index.
     */
    public final ArrayList<Preset> presets = new ArrayList<>();
    public ListView presetsList;
    /**
     * The highest "pos" stored; SavePresetClickListener gives the next preset one more, so the
     * newest preset comes first.
     */
    public int presetCount;
    public boolean presetExists;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
        BluetoothUtils.slideInFromLeft(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BluetoothUtils.slideInFromRight(this);
        setContentView(R.layout.activity_equalizer);

        // A missing extra gives null: the title is then blank, and refreshPresets compares against
        // the text "null".
        this.deviceName = getIntent().getStringExtra("key");
        this.deviceId = getIntent().getStringExtra("ids");
        ((TextView) findViewById(R.id.equalizer_txt_title)).setText(this.deviceName);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Priority 100 on session 0; it must exist before the sliders are set up, since their
        // range comes from it.
        this.equalizer = new Equalizer(100, 0);
        this.equalizer.setEnabled(true);
        this.bassBoost = new BassBoost(100, 0);
        this.virtualizer = new Virtualizer(100, 0);
        this.loudnessEnhancer = new LoudnessEnhancer(0);

        // The screen opens flat, with the effects at zero: the controls show what is set here.
        short[] range = this.equalizer.getBandLevelRange();
        this.minBandLevel = range[0];
        this.maxBandLevel = range[1];
        // The loop expects the equalizer to report at least five bands, one for each slider and
        // label id.
        for (short band = 0; band < 5; band++) {
            ((TextView) findViewById(BAND_LABELS[band])).setText((this.equalizer.getCenterFreq(band) / 1000) + " Hz");
            this.bandSliders[band] = findViewById(BAND_SLIDERS[band]);
            // For a range of -1500 to 1500, the slider runs from 0 to 3000.
            this.bandSliders[band].setMax(this.maxBandLevel - this.minBandLevel);
            this.equalizer.setBandLevel(band, (short) 0);
            // Progress -minBandLevel means level 0: with a minimum of -1500 the thumb sits at
            // 1500, the middle, which matches the flat level set just before.
            this.bandSliders[band].setProgress(-this.minBandLevel);
            // Attached after setProgress, so these setup calls do not reach onProgressChanged.
            this.bandSliders[band].setOnSeekBarChangeListener(this);
        }

        this.bassBoost.setStrength((short) 0);
        this.virtualizer.setStrength((short) 0);
        this.loudnessEnhancer.setTargetGain(0);
        this.bassBoostSlider = findViewById(R.id.equalizer_seek_bass);
        this.virtualizerSlider = findViewById(R.id.equalizer_seek_virtualizer);
        this.loudnessSlider = findViewById(R.id.equalizer_seek_loudness);
        this.bassBoostSlider.setOnSeekBarChangeListener(this);
        this.virtualizerSlider.setOnSeekBarChangeListener(this);
        this.loudnessSlider.setOnSeekBarChangeListener(this);

        this.bassBoostSwitch = findViewById(R.id.equalizer_switch_bass);
        this.virtualizerSwitch = findViewById(R.id.equalizer_switch_virtualizer);
        this.loudnessSwitch = findViewById(R.id.equalizer_switch_loudness);
        // Each switch copies its effect's enabled state before its listener is attached, so
        // nothing is re-applied here; the equalizer itself is always enabled and has no switch.
        this.bassBoostSwitch.setChecked(this.bassBoost.getEnabled());
        this.virtualizerSwitch.setChecked(this.virtualizer.getEnabled());
        this.loudnessSwitch.setChecked(this.loudnessEnhancer.getEnabled());
        this.bassBoostSwitch.setOnCheckedChangeListener(this);
        this.virtualizerSwitch.setOnCheckedChangeListener(this);
        this.loudnessSwitch.setOnCheckedChangeListener(this);

        this.presetsList = findViewById(R.id.equalizer_list_presets);
        this.presetsList.setOnItemClickListener(this);
        findViewById(R.id.equalizer_btn_save_preset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSavePresetDialog();
            }
        });
        this.presetDatabase = new PresetDatabase(getApplicationContext());
        // Must follow the lookup of presetsList, since it sets the adapter on that view.
        refreshPresets();
    }

    /**
     * Lists this device's presets, newest first.
     */
    public final void refreshPresets() {
        ArrayList<Preset> all = this.presetDatabase.getAllPresets();
        this.presets.clear();
        this.presetCount = 0;
        for (Preset preset : all) {
            // Takes the maximum over every device's presets, including the ones filtered out
            // below.
            this.presetCount = Math.max(this.presetCount, preset.position);
            // SavePresetClickListener stores the id as text, "null" when there is none.
            if (String.valueOf(this.deviceId).equals(preset.deviceId)) {
                this.presets.add(preset);
            }
        }
        this.presetsList.setAdapter(new PresetsAdapter(this, this.presets));
    }

    /**
     * Sets the effects to a preset's values through the controls, whose listeners apply them.
     */
    public final void applyPreset(Preset preset) {
        int[] levels = {preset.band0Level, preset.band1Level, preset.band2Level, preset.band3Level, preset.band4Level};
        for (int band = 0; band < 5; band++) {
            // The inverse of SavePresetClickListener's level*100/(max-min)+50.
            int level = (levels[band] - 50) * (this.maxBandLevel - this.minBandLevel) / 100;
            // Progress is the level minus the minimum, 600 + 1500 = 2100; when the value changes,
            // setProgress calls onProgressChanged, which sets the band.
            this.bandSliders[band].setProgress(level - this.minBandLevel);
        }
        this.bassBoostSlider.setProgress(preset.bassBoostSlider);
        this.virtualizerSlider.setProgress(preset.virtualizerSlider);
        this.loudnessSlider.setProgress((int) preset.loudnessSlider);
        // Only a stored 1 turns a switch on; any other value turns it off. setChecked calls
        // onCheckedChanged only when the state changes.
        this.bassBoostSwitch.setChecked(preset.bassBoostSwitch == 1);
        this.virtualizerSwitch.setChecked(preset.virtualizerSwitch == 1);
        this.loudnessSwitch.setChecked(preset.loudnessSwitch == 1);
    }

    public final void showSavePresetDialog() {
        Dialog dialog = new Dialog(this, R.style.TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_save_preset);
        EditText name = dialog.findViewById(R.id.dialog_preset_edt_name);
        dialog.findViewById(R.id.dialog_preset_btn_save).setOnClickListener(new SavePresetClickListener(this, name, dialog));
        dialog.findViewById(R.id.dialog_preset_btn_cancel).setOnClickListener(new CancelPresetDialogListener(dialog));
        dialog.show();
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes presets directly; this holds because the adapter was built from
        // that same list.
        applyPreset(this.presets.get(position));
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // There is no break: each slider is compared with all five bands, and a band slider then
        // also goes through the effect checks below without matching any.
        for (short band = 0; band < 5; band++) {
            if (seekBar == this.bandSliders[band]) {
                this.equalizer.setBandLevel(band, (short) (progress + this.minBandLevel));
            }
        }
        if (seekBar == this.bassBoostSlider) {
            this.bassBoost.setStrength((short) progress);
        } else if (seekBar == this.virtualizerSlider) {
            this.virtualizer.setStrength((short) progress);
        } else if (seekBar == this.loudnessSlider) {
            // The target gain is in millibels, so progress 1000 means 10 dB.
            this.loudnessEnhancer.setTargetGain(progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // Switches only enable or disable an effect; each keeps its strength, so switching one
        // back on brings back the setting from its slider.
        if (button == this.bassBoostSwitch) {
            this.bassBoost.setEnabled(checked);
        } else if (button == this.virtualizerSwitch) {
            this.virtualizer.setEnabled(checked);
        } else if (button == this.loudnessSwitch) {
            this.loudnessEnhancer.setEnabled(checked);
        }
    }
}
