// Stand-in for the Album library (served only as an old support-library build without the app's changes): told which item of the gallery was tapped.
package com.yanzhenjie.album;

import android.content.Context;

public interface ItemAction<T> {
    void onAction(Context context, T item);
}
