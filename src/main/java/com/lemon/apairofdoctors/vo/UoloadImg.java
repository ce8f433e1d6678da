/*
 * Upload result holding cover and media URLs plus file and request ids.
 */
package com.lemon.apairofdoctors.vo;

public class UoloadImg {
    public String coverUrl;
    public String mediaUrl;
    public String fileId; //多媒体文件id
    public String requestId; //请求Id,上传任务标识，成功创建上传任务后返回。
}
