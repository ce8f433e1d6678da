/*
 * Declares three no-op default callbacks, so an implementer overrides only the file outcomes it
 * handles.
 */
package com.lemon.apairofdoctors.ui.view;

import com.lemon.apairofdoctors.base.VIew;

public interface FileView extends VIew {
    default void showVIew(String message) {}

    default void saveSuccess(String filePath) {}

    default void saveFailed(Throwable error) {}
}
