/*
 * Watches the external image table of the media store and reports new screenshots to the listener.
 * startListen registers a content observer on the main looper. On every change it looks up the
 * newest image by date added, not the changed URI. It forwards that path only if it looks like a
 * screenshot. stopListen unregisters the observer. The listener field is read at each change, so
 * setListener may come before or after startListen. createScreenShotBitmap and saveBitmap are
 * separate helpers the caller uses on the reported path.
 */
package weltatra.superniu.web.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Watches the media store for new screenshots and hands each one's path to the listener; the
 * caller copies it with createScreenShotBitmap and saveBitmap.
 */
public class ScreenShotListenManager {

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    public Context context;
    public OnScreenShotListener listener;
    public ContentObserver observer;

    public ScreenShotListenManager(Context context) {
        this.context = context;
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        // The handler runs on the main looper, so onChange and the media store query inside it
        // both run on the main thread.
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                String path = latestImagePath();
                // The match ignores case, so a path such as ".../Screenshots/Screenshot_1.png" is
                // passed on, while a camera photo that was added last is dropped.
                if (path != null && path.toLowerCase().contains("screenshot") && listener != null) {
                    listener.onShot(path);
                }
            }
        };
        // Setting notifyForDescendants to true makes changes to single-item URIs under the images
        // table fire the observer as well.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stopListen() {
        // The null check makes stopListen a no-op before startListen or when it is called twice.
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    /** the path of the newest image in the media store, or null */
    public String latestImagePath() {
        // Only the DATA column is fetched, sorted newest first, and try-with-resources closes the
        // cursor on every path; any exception from the query yields null.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // An empty table makes moveToFirst false, so the result is null rather than an
            // exception.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public Bitmap createScreenShotBitmap(Context context, String imagePath) {
        // BitmapFactory.decodeFile returns null when the file cannot be decoded.
        return BitmapFactory.decodeFile(imagePath);
    }

    /**
     * Writes the bitmap as a PNG to path + ".png".
     */
    public void saveBitmap(Context context, Bitmap bitmap, String path) throws IOException {
        // ".png" is always appended, so passing "shot.png" writes "shot.png.png"; the stream is
        // closed even if compress throws.
        try (FileOutputStream out = new FileOutputStream(path + ".png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
