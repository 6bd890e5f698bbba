package com.belvirex.qiaoanzhilian.ali.view.setting.share;

import android.app.Activity;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Content URI of a file to hand to another app when sharing.
 */
public class ShareUtil {

    public static Uri getFileProvider(Activity activity, File file) {
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
    }
}
