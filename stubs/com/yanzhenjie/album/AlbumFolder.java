// Stand-in for the Album library (served only as an old support-library build without the app's changes): a named group of media files.
package com.yanzhenjie.album;

import java.util.ArrayList;

public class AlbumFolder {

    private String mName;
    private final ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();
    private boolean isChecked;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public ArrayList<AlbumFile> getAlbumFiles() {
        return mAlbumFiles;
    }

    public void addAlbumFile(AlbumFile albumFile) {
        mAlbumFiles.add(albumFile);
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
