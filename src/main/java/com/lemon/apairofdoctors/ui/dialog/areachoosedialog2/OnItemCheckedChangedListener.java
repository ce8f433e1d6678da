package com.lemon.apairofdoctors.ui.dialog.areachoosedialog2;

/**
 * Fired when a page's chosen item changes; level is the 0-based page index.
 */
public interface OnItemCheckedChangedListener {
    /**
     * @param level level of the list whose checked item changed
     */
    void onItemCheckedChanged(int level);
}
