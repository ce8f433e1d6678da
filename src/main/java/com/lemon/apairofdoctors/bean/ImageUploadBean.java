/*
 * Holds the ids and URLs for an uploaded file.
 */
package com.lemon.apairofdoctors.bean;

public class ImageUploadBean {
    /**
     * id
     */
    public String fileId;
    /**
     * url 地址
     */
    public String mediaUrl;

    public String coverUrl;

    /**
     * No shown code sets or reads this.
     */
    public String requestId;
}
