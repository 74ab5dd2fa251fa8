/*
 * Serializable holder for one equalizer preset: a list position, a name, three on/off switches
 * stored as ints, three effect slider values, five band levels and the id of the device the preset
 * belongs to. The fields are public and mutable, and PresetDatabase fills them one by one after
 * using the no-argument constructor.
 */
package app.preset;

import java.io.Serializable;

public class Preset implements Serializable {
    public int bassBoostSlider;
    public int bassBoostSwitch;
    public int band0Level;
    public int band1Level;
    public int band2Level;
    public int band3Level;
    public int band4Level;
    public String deviceId;
    /**
     * Unlike the other sliders this is a float, but PresetDatabase reads it with getInt, so loaded
     * values are whole numbers.
     */
    public float loudnessSlider;
    public int loudnessSwitch;
    public String name;
    public int position;
    public int virtualizerSlider;
    public int virtualizerSwitch;

    /**
     * The parameters follow the tbl_preset column order, from pos and nama through device_id.
     */
    public Preset(int position, String name, int bassBoostSwitch, int virtualizerSwitch, int loudnessSwitch, int bassBoostSlider, int virtualizerSlider, float loudnessSlider, int band0Level, int band1Level, int band2Level, int band3Level, int band4Level, String deviceId) {
        this.position = position;
        this.name = name;
        this.bassBoostSwitch = bassBoostSwitch;
        this.virtualizerSwitch = virtualizerSwitch;
        this.loudnessSwitch = loudnessSwitch;
        this.bassBoostSlider = bassBoostSlider;
        this.virtualizerSlider = virtualizerSlider;
        this.loudnessSlider = loudnessSlider;
        this.band0Level = band0Level;
        this.band1Level = band1Level;
        this.band2Level = band2Level;
        this.band3Level = band3Level;
        this.band4Level = band4Level;
        this.deviceId = deviceId;
    }

    /**
     * Leaves every number at 0 and name and deviceId null until the caller sets them.
     */
    public Preset() {
    }
}
