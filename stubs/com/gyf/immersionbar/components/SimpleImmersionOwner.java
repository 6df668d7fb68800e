/*
 * Stand-in for ImmersionBar's SimpleImmersionOwner (com.gyf.immersionbar.components): what a
 * fragment implements so that SimpleImmersionProxy sets up its status bar.
 */
package com.gyf.immersionbar.components;

public interface SimpleImmersionOwner {
    /** Sets up the status bar for this fragment. */
    void initImmersionBar();

    /** Whether initImmersionBar is to be called at all. */
    boolean immersionBarEnabled();
}
