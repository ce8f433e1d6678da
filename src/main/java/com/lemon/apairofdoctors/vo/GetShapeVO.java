/*
 * Holds four public String fields, fileId, requestId, mediaUrl and coverUrl, each null until
 * assigned.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class GetShapeVO implements BaseResponseBean {

    public String fileId;
    public String requestId;
    public String mediaUrl;
    public String coverUrl;
}
