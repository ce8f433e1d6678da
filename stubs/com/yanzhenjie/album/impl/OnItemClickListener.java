// Stand-in for the Album library (served only as an old support-library build without the app's changes): told which grid item was tapped.
package com.yanzhenjie.album.impl;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
