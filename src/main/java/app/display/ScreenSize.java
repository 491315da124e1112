package app.display;

import android.content.Context;

import com.cyvania.changerdpires.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Preset sizes and density values, plus an ordering by pixel area.
 */
public final class ScreenSize implements Comparable {

    public static final ArrayList dpiValues;

    public static final ArrayList presets;
    public int width;
    public int height;

    static {
        // The constructor takes (height, width), so each preset below is portrait, e.g. 432x768.
        // Copied into new ArrayLists, because Arrays.asList has a fixed size and the copies can be
        // added to and removed from.
        presets = new ArrayList(Arrays.asList(new ScreenSize(768, 432), new ScreenSize(960, 540), new ScreenSize(1024, 576), new ScreenSize(1280, 1024), new ScreenSize(1366, 768), new ScreenSize(1440, 1280), new ScreenSize(1600, 900), new ScreenSize(1920, 1080), new ScreenSize(2160, 1280), new ScreenSize(2560, 1440)));
        dpiValues = new ArrayList(Arrays.asList(120, 160, 240, 320, 480, 640));
    }

    public ScreenSize() {
    }

    public final int compareTo(Object obj) {
        ScreenSize other = (ScreenSize) obj;
        // Area difference. For example, 1080x1920 against 900x1600 gives 2073600 - 1440000 =
        // 633600. Two sizes with equal area compare as 0 even if equals is false.
        return (this.width * this.height) - (other.width * other.height);
    }

    public final String format() {
        return this.width + "x" + this.height;
    }

    public final String getLabel(Context context) {
        // A 0x0 size shows a string resource instead of "0x0".
        return (this.width == 0 && this.height == 0) ? context.getString(R.string.none) : format();
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Equality is decided by the formatted "WxH" string. A null argument returns false.
        return format().equals(((ScreenSize) obj).format());
    }

    /**
     * Reads the "WxH" form that format() writes.
     */
    public static ScreenSize parse(String value) {
        final int separator = value.indexOf("x");
        return new ScreenSize(Integer.parseInt(value.substring(separator + 1)),
                Integer.parseInt(value.substring(0, separator)));
    }

    public ScreenSize(int height, int width) {
        this.width = width;
        this.height = height;
    }
}
