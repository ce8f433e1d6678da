/*
 * Reads the device's external image and video media store entries into AlbumFile objects and
 * groups them into AlbumFolder lists for a picker. Each public method creates a checked "all"
 * folder plus a map keyed by bucket name, passes both to one or both scan methods, then sorts
 * every folder's files and returns the "all" folder first, followed by the map's folders. The
 * scans share the filters given to the constructor, which either drop a file or keep it marked
 * disabled. Video durations missing from the media store are measured with MediaPlayer instead.
 */
package com.lemon.apairofdoctors.album.album;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.provider.MediaStore;

import com.lemon.apairofdoctors.R;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumFolder;
import com.yanzhenjie.album.Filter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MediaReader2 {

    /**
     * Projection for image queries; the scan reads columns by position, so index 0 is the path, 1
     * the bucket name, 2 the MIME type, 3 the add date and 4 the size, and reordering this array
     * breaks those reads.
     */
    private static final String[] IMAGES = {
            "_data", "bucket_display_name", "mime_type", "date_added",
            "_size"};

    /**
     * File endings joined into the image query's WHERE clause, so only paths ending in one of
     * these five are returned.
     */
    private static final String[] IMGS = {".jpg", ".jpeg", ".png", ".gif", ".tiff"};

    /**
     * Same positional layout as IMAGES, with the duration column appended; the scan finds that
     * column by name rather than by index 5.
     */
    private static final String[] VIDEOS = {
            "_data", "bucket_display_name", "mime_type", "date_added",
            "_size", MediaStore.Video.VideoColumns.DURATION};

    private Context mContext;
    private Filter<Long> mSizeFilter;
    private Filter<String> mMineTypeFilter;
    private Filter<Long> mDurationFilter;
    /**
     * When true, files rejected by a filter are kept but disabled; when false they are left out of
     * every folder.
     */
    private boolean mFilterVisibility;

    public MediaReader2(Context context, Filter<Long> sizeFilter, Filter<String> mimeTypeFilter,
                       Filter<Long> durationFilter, boolean filterVisibility) {
        this.mContext = context;
        this.mSizeFilter = sizeFilter;
        this.mMineTypeFilter = mimeTypeFilter;
        this.mDurationFilter = durationFilter;
        this.mFilterVisibility = filterVisibility;
    }

    private void scanImageFile(Map<String, AlbumFolder> albumFolderMap, AlbumFolder allAlbumFolder) {
        String selection = "";

        // Builds one LIKE clause per extension, joined with OR, giving five clauses and four ORs,
        // for example "_data LIKE '%.jpg' OR _data LIKE '%.jpeg' ...".
        for (int i = 0; i < IMGS.length; i++) {
            if (i != 0)
                selection += " OR ";

            selection += "_data LIKE '%" + IMGS[i] + "'";
        }
        // A null cursor skips the whole scan, so the folders stay as they were passed in.
        Cursor cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                IMAGES, selection, null, null);
        // Scan all albums.
        if (cursor != null) {
            long nowTime = Calendar.getInstance().getTimeInMillis();
            while (cursor.moveToNext()) {
                String imagePath = cursor.getString(0);
                String albumName = cursor.getString(1);
                String mineType = cursor.getString(2);

                long addDateMillis;
                long addDate = cursor.getLong(3);
                // The add date is stored in seconds; it is turned into milliseconds only if the
                // result is not in the future. For example, 1000 seconds gives 1,000,000 ms, which
                // is kept because it is before now; if the product would lie after now, the raw
                // value stays unchanged.
                int index = cursor.getColumnIndex("date_added");
                if (index != -1) {
                    addDate = cursor.getLong(index);
                    addDateMillis = addDate * 1000L;
                    if (addDateMillis <= nowTime) {
                        addDate = addDateMillis;
                    }
                }
                long size = cursor.getLong(4);
                long duration = imagePath.length();
                AlbumFile albumFile = new AlbumFile();
                albumFile.setMediaType(AlbumFile.TYPE_IMAGE);
                albumFile.setPath(imagePath);
                albumFile.setBucketName(albumName);
                albumFile.setMimeType(mineType);
                albumFile.setAddDate(addDate);
                albumFile.setSize(size);

                // A filter returning true rejects the file. Checks run in order, and a file
                // disabled by one check still goes through the later ones, but it cannot be
                // re-enabled.
                if (mSizeFilter != null && mSizeFilter.filter(size)) {
                    if (mFilterVisibility) {
                        albumFile.setDisable(true);
                    } else {
                        continue;
                    }
                }
                if (mMineTypeFilter != null && mMineTypeFilter.filter(mineType)) {
                    if (mFilterVisibility) {
                        albumFile.setDisable(true);
                    } else {
                        continue;
                    }
                }

                // Each file that is kept goes into both the shared "all" folder and the folder for
                // its bucket name.
                allAlbumFolder.addAlbumFile(albumFile);

                // Folders are keyed only by bucket display name, so different directories with the
                // same display name share one folder.
                AlbumFolder albumFolder = albumFolderMap.get(albumName);
                if (albumFolder != null) {
                    albumFolder.addAlbumFile(albumFile);
                } else {
                    albumFolder = new AlbumFolder();
                    albumFolder.setName(albumName);
                    albumFolder.addAlbumFile(albumFile);
                    albumFolderMap.put(albumName, albumFolder);
                }
            }
            cursor.close();
        }
    }

    private void scanVideoFile(Map<String, AlbumFolder> albumFolderMap, AlbumFolder allAlbumFolder) {
        Cursor cursor = mContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                VIDEOS, null, null, null);
        // Scan all albums.
        if (cursor != null) {
            long nowTime = Calendar.getInstance().getTimeInMillis();
            while (cursor.moveToNext()) {
                String videoPath = cursor.getString(0);
                String albumName = cursor.getString(1);
                String mineType = cursor.getString(2);
                long addDate = cursor.getLong(3);
                long size = cursor.getLong(4);
                // A stored duration of 0 means the media store has no value, so the file is opened
                // to measure it; this can be slow for each affected video.
                long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION));
                if (duration == 0) {
                    duration = getVideoDurationByMedia(videoPath);
                }

                long addDateMillis;
                int index = cursor.getColumnIndex("date_added");
                if (index != -1) {
                    addDate = cursor.getLong(index);
                    addDateMillis = addDate * 1000L;
                    if (addDateMillis <= nowTime) {
                        addDate = addDateMillis;
                    }
                }

                AlbumFile albumFile = new AlbumFile();
                albumFile.setMediaType(AlbumFile.TYPE_VIDEO);
                albumFile.setPath(videoPath);
                albumFile.setBucketName(albumName);
                albumFile.setMimeType(mineType);
                albumFile.setAddDate(addDate);
                albumFile.setSize(size);
                albumFile.setDuration(duration);

                if (mSizeFilter != null && mSizeFilter.filter(size)) {
                    if (mFilterVisibility) {
                        albumFile.setDisable(true);
                    } else {
                        continue;
                    }
                }
                if (mMineTypeFilter != null && mMineTypeFilter.filter(mineType)) {
                    if (mFilterVisibility) {
                        albumFile.setDisable(true);
                    } else {
                        continue;
                    }
                }
                // Only videos pass through the duration filter; images are never checked against
                // it.
                if (mDurationFilter != null && mDurationFilter.filter(duration)) {
                    if (mFilterVisibility) {
                        albumFile.setDisable(true);
                    } else {
                        continue;
                    }
                }

                allAlbumFolder.addAlbumFile(albumFile);

                AlbumFolder albumFolder = albumFolderMap.get(albumName);
                if (albumFolder != null) {
                    albumFolder.addAlbumFile(albumFile);
                } else {
                    albumFolder = new AlbumFolder();
                    albumFolder.setName(albumName);
                    albumFolder.addAlbumFile(albumFile);
                    albumFolderMap.put(albumName, albumFolder);
                }
            }

            cursor.close();
        }
    }

    /**
     * Prepares a MediaPlayer synchronously on the path to read its duration. Any failure is
     * printed and gives 0, and the finally block releases the player on both the success and the
     * failure path.
     */
    private long getVideoDurationByMedia(String videoPath) {
        int duration;
        MediaPlayer player = null;
        try {
            player = new MediaPlayer();
            player.setDataSource(videoPath);
            player.prepare();
            duration = player.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        } finally {
            if (player != null) {
                player.release();
            }
        }
        return duration;
    }

    /**
     * Scan the image files.
     *
     * @return appointed albums.
     */
    public ArrayList<AlbumFolder> getAllImage() {
        Map<String, AlbumFolder> albumFolderMap = new HashMap<>();

        AlbumFolder allAlbumFolder = new AlbumFolder();
        allAlbumFolder.setChecked(true);
        allAlbumFolder.setName(mContext.getString(R.string.album_all_images));

        scanImageFile(albumFolderMap, allAlbumFolder);

        ArrayList<AlbumFolder> albumFolders = new ArrayList<>();
        // The list is sorted in place using AlbumFile's own ordering, and the "all" folder is
        // always first in the result.
        Collections.sort(allAlbumFolder.getAlbumFiles());
        albumFolders.add(allAlbumFolder);
        // The remaining folders follow in HashMap iteration order, which is not fixed.
        for (Map.Entry<String, AlbumFolder> albumFolderEntry : albumFolderMap.entrySet()) {
            AlbumFolder albumFolder = albumFolderEntry.getValue();
            Collections.sort(albumFolder.getAlbumFiles());
            albumFolders.add(albumFolder);
        }
        return albumFolders;
    }

    public ArrayList<AlbumFolder> getAllVideo() {
        Map<String, AlbumFolder> albumFolderMap = new HashMap<>();
        AlbumFolder allAlbumFolder = new AlbumFolder();
        allAlbumFolder.setChecked(true);
        allAlbumFolder.setName(mContext.getString(R.string.album_all_videos));

        scanVideoFile(albumFolderMap, allAlbumFolder);

        ArrayList<AlbumFolder> albumFolders = new ArrayList<>();
        Collections.sort(allAlbumFolder.getAlbumFiles());
        albumFolders.add(allAlbumFolder);
        for (Map.Entry<String, AlbumFolder> albumFolderEntry : albumFolderMap.entrySet()) {
            AlbumFolder albumFolder = albumFolderEntry.getValue();
            Collections.sort(albumFolder.getAlbumFiles());
            albumFolders.add(albumFolder);
        }
        return albumFolders;
    }

    public ArrayList<AlbumFolder> getAllMedia() {
        Map<String, AlbumFolder> albumFolderMap = new HashMap<>();

        AlbumFolder allAlbumFolder = new AlbumFolder();
        allAlbumFolder.setChecked(true);
        allAlbumFolder.setName(mContext.getString(R.string.album_all_images_videos));

        // Both scans share one map and one "all" folder, so images and videos from the same bucket
        // name end up in a single folder.
        scanImageFile(albumFolderMap, allAlbumFolder);
        scanVideoFile(albumFolderMap, allAlbumFolder);

        ArrayList<AlbumFolder> albumFolders = new ArrayList<>();
        Collections.sort(allAlbumFolder.getAlbumFiles());
        albumFolders.add(allAlbumFolder);
        for (Map.Entry<String, AlbumFolder> albumFolderEntry : albumFolderMap.entrySet()) {
            AlbumFolder albumFolder = albumFolderEntry.getValue();
            Collections.sort(albumFolder.getAlbumFiles());
            albumFolders.add(albumFolder);
        }
        return albumFolders;
    }
}
