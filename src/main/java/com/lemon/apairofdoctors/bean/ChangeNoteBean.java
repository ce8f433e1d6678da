/*
 * Holds an edited note's id, title and content, with either images or a video.
 */
package com.lemon.apairofdoctors.bean;

import java.util.List;

public class ChangeNoteBean {
    public String id;
    public String title;
    public String content;
    public String type;
    public List<NoteImageItemBean> imgs;
    public String videoPath;

    /**
     * This image variant sets imgs and type and leaves videoPath null.
     */
    public ChangeNoteBean(String id, List<NoteImageItemBean> imgs, String title, String content, String type) {
        this.id = id;
        this.imgs = imgs;
        this.title = title;
        this.content = content;
        this.type = type;
    }

    /**
     * This video variant sets videoPath and leaves imgs and type null.
     */
    public ChangeNoteBean(String id,  String title, String content, String videoPath) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.videoPath = videoPath;
    }
}
