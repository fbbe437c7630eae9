package storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the downloaded books and tracks live: books/ and audio/ under the app's external files
 * folder, which DownloadManager can write to and the FileProvider serves.
 */
public final class FileStorage {

    private FileStorage() {
    }

    /** "sd_card_not_available" when external storage is not mounted, "media_available" when the file exists. */
    public static String getMediaStatus(Context context, String path) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "sd_card_not_available";
        }
        return new File(path).exists() ? "media_available" : "media_not_available";
    }

    public static String bookFilePath(Context context, String title) {
        return new File(new File(context.getExternalFilesDir(null), "books"), title + ".pdf").getPath();
    }

    public static String audioFilePath(Context context, String title) {
        return new File(new File(context.getExternalFilesDir(null), "audio"), title + ".mp3").getPath();
    }

    /** True when the file was there and is now removed. */
    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
