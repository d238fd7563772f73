/*
 * Mutable holder of request settings: two counters, three flags, a level and an untyped data
 * object. It can be built with defaults, from a gs1 value alone, or by copying another instance,
 * and copy() delegates to the copy constructor. addOffset folds an int into both enabled and
 * priority.
 */
package app.ads;

import com.google.android.gms.internal.ads.gs1;

import adsapi.AdRequestData;

public final class AdRequestConfig {
    public int count;
    public Object data;
    public boolean enabled;
    public boolean active;
    public int priority;
    public int level;
    public boolean testMode;

    public AdRequestConfig(AdRequestConfig other) {
        this.enabled = other.enabled;
        this.priority = other.priority;
        this.count = other.count;
        this.testMode = other.testMode;
        this.level = other.level;
        // The cast throws ClassCastException when other.data holds something other than an
        // AdRequestData; null passes through.
        this.data = (AdRequestData) other.data;
        this.active = other.active;
    }

    public AdRequestConfig() {
        this.enabled = false;
        this.priority = -1;
        this.count = 0;
        this.testMode = false;
        this.level = 1;
        this.active = false;
    }

    /**
     * Every other field keeps its Java default: priority 0, level 0 and all flags false, unlike
     * the -1 and 1 set by the no-argument constructor.
     */
    public AdRequestConfig(gs1 data) {
        this.data = data;
    }

    public AdRequestConfig copy() {
        return new AdRequestConfig(this);
    }

    public void addOffset(int priority) {
        // Gives true only when the OR equals exactly 1: enabled false with 1 gives true, true with
        // 0 gives true, but true with 2 gives 3, which is false.
        this.enabled = 1 == ((this.enabled ? 1 : 0) | priority);
        // Accumulates; from the default -1, addOffset(1) leaves priority 0.
        this.priority = this.priority + priority;
    }

}
