/*
 * Glide options that show the light gray color resource while an image loads and when loading
 * fails.
 */
package com.lemon.apairofdoctors.utils.album;

import com.bumptech.glide.request.RequestOptions;
import com.lemon.apairofdoctors.R;

public class RequestOptionsStrategy extends RequestOptions {

    public RequestOptionsStrategy() {
        error(R.color.gray_e1e1e1);
        placeholder(R.color.gray_e1e1e1);
    }
}
