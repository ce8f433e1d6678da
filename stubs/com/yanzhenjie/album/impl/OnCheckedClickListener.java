// Stand-in for the Album library (served only as an old support-library build without the app's changes): told which grid item's check box was tapped.
package com.yanzhenjie.album.impl;

import android.widget.CompoundButton;

public interface OnCheckedClickListener {
    void onCheckedClick(CompoundButton button, int position);
}
