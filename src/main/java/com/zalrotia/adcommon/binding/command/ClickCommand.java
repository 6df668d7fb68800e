/*
 * Holds one action and runs it when a click triggers execute.
 */
package com.zalrotia.adcommon.binding.command;

/**
 * A command a layout binds to a click (see ViewClickAdapter): execute() runs its action.
 */
public class ClickCommand<T> {
    private BindingAction execute;

    public ClickCommand(BindingAction execute) {
        this.execute = execute;
    }

    public void execute() {
        // A null action is allowed and makes execute do nothing.
        if (execute != null) {
            execute.call();
        }
    }
}
