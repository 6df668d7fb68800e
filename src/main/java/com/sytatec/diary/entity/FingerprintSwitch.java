/*
 * Carries one flag, which is false until setEnabled is called and is read back through getEnabled.
 */
package com.sytatec.diary.entity;

/**
 * An EventBus event: enabled says whether the change it announces took place.
 */
public class FingerprintSwitch {
    private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
