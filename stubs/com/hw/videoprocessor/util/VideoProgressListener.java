// Stand-in for the VideoProcessor library (not served): told how far processing has got, from 0 to 1.
package com.hw.videoprocessor.util;

public interface VideoProgressListener {
    void onProgress(float progress);
}
