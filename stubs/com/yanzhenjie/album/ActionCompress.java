// Stand-in for the Album library (served only as an old support-library build without the app's changes): the result callback of a picker that also says whether the images are to be compressed.
package com.yanzhenjie.album;

public interface ActionCompress<T> {
    void onAction(T result, boolean isCompress);
}
