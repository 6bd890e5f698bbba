/*
 * Stand-in for Share2 (gdut.bsx.share2), which the registry does not serve: the content Uri to
 * share a file by.
 */
package gdut.bsx.share2;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileUtil {

    /** The file's Uri for sharing (file:// on the Android versions that allow it). */
    public static Uri getFileUri(Context context, String shareContentType, File file) {
        return Uri.fromFile(file);
    }
}
