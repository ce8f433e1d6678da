package com.lemon.apairofdoctors.ui.activity.square.note;

/**
 * 视频手札页面的控制类  manage
 */
public class VideoNoteViewManage {
}
