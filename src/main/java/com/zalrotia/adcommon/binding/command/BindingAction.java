/*
 * A no-argument callback; ClickCommand runs one on each execute.
 */
package com.zalrotia.adcommon.binding.command;

public interface BindingAction {
    void call();
}
