// Stand-in for the Album library (served only as an old support-library build without the app's changes): the result callback of a picker.
package com.yanzhenjie.album;

public interface Action<T> {
    void onAction(T result);
}
