package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.lemon.apairofdoctors.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Stream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device parts of the phone that a run stands in for, beyond what Robolectric gives by itself: a media
 * store holding the image and video files of the folder named by the setting {@code media.folder}, a camera
 * app that answers the camera intent with the picture {@code camera.image}, services started with
 * startService run, a step counter that counts {@code step.count} steps, the connectivity broadcast delivered
 * after a receiver registers, the app's raw sounds playable, and each toast handed on as it shows.
 */
final class Phone {

    private final Application app;
    private final ShadowSensorManager sensors;
    private final Sensor stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
    private final Map<ComponentName, Service> started = new HashMap<>();
    private final Set<Object> served = Collections.newSetFromMap(new IdentityHashMap<>());
    private Consumer<String> toasts;
    private int toastsSeen;
    private int startId;

    Phone(Application app) {
        this.app = app;
        ServiceBindings.clear();
        WeChat.answerPaid(false);
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(stepCounter);
        for (Field f : R.raw.class.getFields()) {
            int id = ReflectionHelpers.getStaticField(f);
            ShadowMediaPlayer.MediaInfo sound = new ShadowMediaPlayer.MediaInfo(length(id), 0);
            // at its end a looping sound starts over; Robolectric's own ending would start a second round of it each time
            sound.events.clear();
            sound.scheduleEventAtOffset(sound.duration, (player, shadow) -> {
                if (player.isLooping()) {
                    shadow.setCurrentPosition(0);
                    ReflectionHelpers.setField(shadow, "startTime", SystemClock.uptimeMillis());
                } else {
                    shadow.doStop();
                    shadow.invokeCompletionListener();
                }
            });
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + id), sound);
        }
    }

    /** Each toast's text goes to this listener the moment the app shows it. */
    void onToast(Consumer<String> listener) {
        toasts = listener;
    }

    /** Does what the phone does between the app's turns; true when that was anything that may change the app. */
    boolean settle() {
        boolean changed = false;
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; changed = true) {
            if (intent.getComponent() == null || ServiceBindings.binding(intent)) continue;
            Service service = started.computeIfAbsent(intent.getComponent(), this::service);
            service.onStartCommand(intent, 0, ++startId);
        }
        // as on a phone, the sticky connectivity broadcast reaches a receiver after its registration
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION) && served.add(w.broadcastReceiver)) {
                w.broadcastReceiver.onReceive(w.context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                changed = true;
            }
        }
        // the step counter reports where it stands when a listener comes, then the steps walked
        for (SensorEventListener listener : sensors.getListeners()) {
            if (sensors.hasListener(listener, stepCounter) && served.add(listener)) {
                for (float count : new float[]{0, Integer.getInteger("step.count", 0)}) {
                    listener.onSensorChanged(SensorEventBuilder.newBuilder(stepCounter, new float[]{count})
                            .setTimestamp(System.nanoTime()).build());
                }
                changed = true;
            }
        }
        List<Toast> shown = shadowOf(app).getShownToasts();
        while (toastsSeen < shown.size()) {
            Toast toast = shown.get(toastsSeen++);
            String text = ReflectionHelpers.getField(Shadow.extract(toast), "text");
            TextView view = text == null && toast.getView() != null ? AppDriver.find(toast.getView(), TextView.class) : null;
            if (toasts != null) toasts.accept(view != null ? view.getText().toString() : text);
        }
        return changed;
    }

    /** The running service: the one that binding made, or a new one. */
    private Service service(ComponentName name) {
        Object instrumentation = ReflectionHelpers.callInstanceMethod(RuntimeEnvironment.getActivityThread(), "getInstrumentation");
        Map<ComponentName, Object> bound = ReflectionHelpers.getField(
                ReflectionHelpers.getField(Shadow.extract(instrumentation), "realBoundServices"), "records");
        Object record = bound.get(name);
        Service service = record == null ? null : ReflectionHelpers.getField(record, "service");
        if (service != null) return service;
        try {
            return Robolectric.buildService(Class.forName(name.getClassName()).asSubclass(Service.class)).create().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no service " + name, e);
        }
    }

    /**
     * The camera app, for an intent that asks for a photo: it takes the picture {@code camera.image} into the
     * output the app named, or hands back a thumbnail of it; without that setting (and for a video) it is
     * cancelled. False for any other intent.
     */
    boolean answer(Activity asker, Intent intent) {
        boolean photo = MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction());
        if (!photo && !MediaStore.ACTION_VIDEO_CAPTURE.equals(intent.getAction())) return false;
        String image = System.getProperty("camera.image");
        Intent data = null;
        if (photo && image != null) {
            Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            data = new Intent();
            if (output != null) {
                try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
                    Files.copy(new File(image).toPath(), out);
                } catch (IOException e) {
                    throw new IllegalStateException("camera: cannot write " + output, e);
                }
            } else {
                Bitmap picture = BitmapFactory.decodeFile(image);
                float scale = Math.min(1f, 320f / Math.max(picture.getWidth(), picture.getHeight()));
                data.putExtra("data", Bitmap.createScaledBitmap(picture, Math.round(picture.getWidth() * scale),
                        Math.round(picture.getHeight() * scale), true));
            }
        } else {
            System.err.println("[host] camera cancelled (" + (photo ? "no camera.image" : "no video") + ")");
        }
        shadowOf(asker).receiveResult(intent, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        return true;
    }

    /** For a WebView, the address it loaded, as the screen's description shows it; else "". */
    static String page(View v) {
        if (!(v instanceof WebView)) return "";
        ShadowWebView web = shadowOf((WebView) v);
        String url = web.getLastLoadedUrl();
        if (url == null && web.getLastLoadDataWithBaseURL() != null) url = "HTML, base " + web.getLastLoadDataWithBaseURL().baseUrl;
        return url == null ? " (nothing loaded)" : " loaded " + url;
    }

    /** A raw sound's length in milliseconds, read from its WAV header. */
    private int length(int id) {
        try (InputStream in = new BufferedInputStream(app.getResources().openRawResource(id));
             AudioInputStream audio = AudioSystem.getAudioInputStream(in)) {
            return (int) (audio.getFrameLength() * 1000 / audio.getFormat().getFrameRate());
        } catch (Exception e) {
            return 1000;
        }
    }

    /**
     * The media store (authority "media"): the files the phone's media scanner found in the folder
     * {@code media.folder} (with their sizes, dimensions and a video's length), and the entries the app inserts,
     * whose files lie in the phone's external storage. One table, as Android's own "files".
     */
    public static final class MediaStoreProvider extends ContentProvider {

        private static final Map<String, String> TYPES = Map.of("jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png",
                "gif", "image/gif", "webp", "image/webp", "bmp", "image/bmp", "mp4", "video/mp4", "3gp", "video/3gpp",
                "mov", "video/quicktime");
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            return true;
        }

        /** The table, filled from the folder the first time the app asks, as a scan done before the app ran. */
        private synchronized SQLiteDatabase db() {
            if (db != null) return db;
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, media_type INTEGER, _data TEXT, _display_name TEXT, title TEXT,"
                    + " bucket_id INTEGER, bucket_display_name TEXT, relative_path TEXT, mime_type TEXT, date_added INTEGER,"
                    + " date_modified INTEGER, datetaken INTEGER, _size INTEGER, width INTEGER, height INTEGER, duration INTEGER,"
                    + " orientation INTEGER, is_pending INTEGER DEFAULT 0)");
            String folder = System.getProperty("media.folder");
            if (folder == null) return db;
            try (Stream<Path> paths = Files.walk(new File(folder).toPath())) {
                paths.map(Path::toFile).filter(File::isFile).sorted().forEach(this::scan);
            } catch (IOException e) {
                throw new IllegalStateException("media.folder " + folder, e);
            }
            return db;
        }

        private void scan(File file) {
            String name = file.getName();
            String mime = TYPES.get(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
            if (mime == null) return;
            ContentValues v = values(file, mime);
            v.put("_size", file.length());
            v.put("date_added", file.lastModified() / 1000);
            v.put("date_modified", file.lastModified() / 1000);
            v.put("datetaken", file.lastModified());
            if (mime.startsWith("image/")) {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getPath(), bounds);
                v.put("width", bounds.outWidth);
                v.put("height", bounds.outHeight);
            } else {
                long[] video = mp4(file);
                if (video != null) {
                    v.put("duration", video[0]);
                    v.put("width", video[1]);
                    v.put("height", video[2]);
                    v.put("orientation", video[3]);
                    // what the phone's media retriever reads from the file
                    String[] keys = {String.valueOf(video[0]), String.valueOf(video[1]), String.valueOf(video[2]),
                            String.valueOf(video[3]), String.valueOf(file.length() * 8000 / Math.max(1, video[0])), "yes", mime};
                    int[] at = {MediaMetadataRetriever.METADATA_KEY_DURATION, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH,
                            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION,
                            MediaMetadataRetriever.METADATA_KEY_BITRATE, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO,
                            MediaMetadataRetriever.METADATA_KEY_MIMETYPE};
                    for (int i = 0; i < at.length; i++) ShadowMediaMetadataRetriever.addMetadata(file.getPath(), at[i], keys[i]);
                }
            }
            db.insert("files", null, v);
        }

        private static ContentValues values(File file, String mime) {
            ContentValues v = new ContentValues();
            v.put("media_type", mime.startsWith("video/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                    : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
            v.put("_data", file.getPath());
            v.put("_display_name", file.getName());
            v.put("title", file.getName().replaceFirst("\\.[^.]*$", ""));
            v.put("bucket_id", file.getParent().toLowerCase(Locale.ROOT).hashCode());
            v.put("bucket_display_name", file.getParentFile().getName());
            v.put("mime_type", mime);
            return v;
        }

        /** Rows of the uri's kind (images/, video/ or all files), the one row when the uri ends in an id, and the selection. */
        private static String where(Uri uri, String selection) {
            List<String> path = uri.getPathSegments();
            String kind = path.size() > 1 ? path.get(1) : "";
            String w = kind.equals("images") ? "media_type=1" : kind.equals("video") ? "media_type=3" : kind.equals("audio") ? "media_type=2" : "1";
            if (TextUtils.isDigitsOnly(uri.getLastPathSegment())) w += " AND _id=" + uri.getLastPathSegment();
            return TextUtils.isEmpty(selection) ? w : w + " AND (" + selection + ")";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db().query("files", projection, where(uri, selection), args, null, null, sortOrder);
        }

        @Override
        public String getType(Uri uri) {
            try (Cursor c = query(uri, new String[]{"mime_type"}, null, null, null)) {
                return c.moveToFirst() ? c.getString(0) : null;
            }
        }

        /** A new entry: its file is made in the phone's storage (relative_path, else Pictures/ or Movies/). */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            boolean video = where(uri, null).startsWith("media_type=3");
            String name = values.getAsString("_display_name");
            if (name == null) name = (video ? "VID_" : "IMG_") + System.currentTimeMillis() + (video ? ".mp4" : ".jpg");
            String dir = values.getAsString("relative_path");
            File file = new File(new File(Environment.getExternalStorageDirectory(), dir != null ? dir : video ? "Movies" : "Pictures"), name);
            file.getParentFile().mkdirs();
            ContentValues v = values(file, values.containsKey("mime_type") ? values.getAsString("mime_type") : video ? "video/mp4" : "image/jpeg");
            v.putAll(values);
            v.put("_data", file.getPath());
            v.put("date_added", System.currentTimeMillis() / 1000);
            return ContentUris.withAppendedId(uri, db().insert("files", null, v));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try (Cursor c = query(uri, new String[]{"_data"}, null, null, null)) {
                if (!c.moveToFirst()) throw new FileNotFoundException(uri.toString());
                return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
            }
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db().update("files", values, where(uri, selection), args);
        }

        /** Removes the entries; the files of those the app inserted go with them. */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            try (Cursor c = query(uri, new String[]{"_data"}, selection, args, null)) {
                while (c.moveToNext()) {
                    File f = new File(c.getString(0));
                    if (f.getPath().startsWith(Environment.getExternalStorageDirectory().getPath())) f.delete();
                }
            }
            return db().delete("files", where(uri, selection), args);
        }
    }

    /** A video's length (ms), width, height and rotation from the header boxes of an MP4, 3GP or MOV file; null if none. */
    private static long[] mp4(File file) {
        long[] info = new long[4];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            boxes(in, 0, in.length(), info);
        } catch (IOException e) {
            return null;
        }
        return info[0] > 0 ? info : null;
    }

    private static void boxes(RandomAccessFile in, long from, long to, long[] info) throws IOException {
        for (long at = from, size; at + 8 <= to; at += size) {
            in.seek(at);
            size = in.readInt() & 0xffffffffL;
            byte[] type = new byte[4];
            in.readFully(type);
            int header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            } else if (size == 0) {
                size = to - at;
            }
            if (size < header) return;
            String box = new String(type, java.nio.charset.StandardCharsets.ISO_8859_1);
            int version = box.equals("mvhd") || box.equals("tkhd") ? in.read() : 0;
            if (box.equals("moov") || box.equals("trak")) {
                boxes(in, at + header, at + size, info);
            } else if (box.equals("mvhd")) {
                in.skipBytes(3 + (version == 1 ? 16 : 8));
                long scale = in.readInt() & 0xffffffffL;
                long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                if (scale > 0) info[0] = duration * 1000 / scale;
            } else if (box.equals("tkhd")) {
                in.skipBytes(3 + (version == 1 ? 32 : 20) + 16);
                int a = in.readInt();
                int b = in.readInt();
                in.skipBytes(28);
                int width = in.readInt() >> 16;
                int height = in.readInt() >> 16;
                if (width > 0 && height > 0 && info[1] == 0) {
                    info[1] = width;
                    info[2] = height;
                    info[3] = (Math.round(Math.toDegrees(Math.atan2(b, a))) + 360) % 360;
                }
            }
        }
    }
}
