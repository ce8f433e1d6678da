/*
 * Wraps one AlbumFolder and splits its files into an image folder and a non-image folder that
 * share its name. Callers can then view the same folder as all files, images only or videos only
 * by a function code. Files added later go to the front of the full list and of the matching split
 * list, so the newest file comes first.
 */
package com.lemon.apairofdoctors.album.album;

import com.lemon.apairofdoctors.utils.DataUtils;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumFolder;

import java.util.List;

class AlbumFolder2 {
    //所有用到name，是拿allList中的name为准
    //其余2个，是单独对其中的视频和图片做的分类
    private AlbumFolder allList;
    private AlbumFolder images;//图片文件夹
    private AlbumFolder videos;//视频文件夹

    private String name;

    //是选中状态
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public AlbumFolder2(AlbumFolder model) {
        this.allList = model;
        this.name = model.getName();
        // Clears the wrapped folder's checked flag; this class tracks its own checked flag
        // separately.
        allList.setChecked(false);

        videos = new AlbumFolder();
        videos.setName(this.name);
        images = new AlbumFolder();
        images.setName(this.name);

        // When the model's file list is null or empty, both split folders stay empty.
        if (DataUtils.isEmpty(model.getAlbumFiles())) return;

        for (AlbumFile f : model.getAlbumFiles()) {
            if (f.getMediaType() == AlbumFile.TYPE_IMAGE){
                images.addAlbumFile(f);
            } else {
                videos.addAlbumFile(f);
            }
        }
    }

    public AlbumFolder getImages() {
        return images;
    }

    public AlbumFolder getVideos() {
        return videos;
    }

    public AlbumFolder getAllList() {
        return allList;
    }

    public String getName() {
        return name;
    }

    /**
     * In both branches the new file ends up at index 0. A file that is neither an image nor a
     * video joins only the full list here, whereas the constructor would have put it in videos.
     */
    public void addFileToList(AlbumFile file) {
        List<AlbumFile> allList = getAllList().getAlbumFiles();
        if (allList.size() > 0){
            allList.add(0, file);
        } else {
            allList.add(file);
        }

        if (file.getMediaType() == AlbumFile.TYPE_IMAGE){
            List<AlbumFile> albums = getImages().getAlbumFiles();
            if (albums.size() > 0){
                albums.add(0, file);
            } else {
                albums.add(file);
            }
        }

        if (file.getMediaType() == AlbumFile.TYPE_VIDEO){
            List<AlbumFile> albums = getVideos().getAlbumFiles();
            if (albums.size() > 0){
                albums.add(0, file);
            } else {
                albums.add(file);
            }
        }
    }

    /**
     * Code 0 returns images, 1 returns videos, and any other value returns the full list;
     * AlbumDirAct.openActivity passes its mediaType here.
     */
    public AlbumFolder getAlbumFolderByFunction(int function) {
        if (function == 0){
            return getImages();
        }
        if (function == 1){
            return getVideos();
        }
        return getAllList();
    }
}
