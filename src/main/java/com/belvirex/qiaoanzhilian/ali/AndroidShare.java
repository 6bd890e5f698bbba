/*
 * Both public methods build a single ACTION_SEND intent and aim it at a fixed package. A picture
 * goes through the shared image store first so the receiver can read it by URI. If that package
 * cannot handle the intent, the same intent goes to the system chooser.
 */
package com.belvirex.qiaoanzhilian.ali;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Shares a text or a picture to QQ or WeChat friends; without that app installed the system
 * chooser is offered instead.
 */
public class AndroidShare {
    /**
     * Share type: plain text.
     */
    public static final int TEXT = 0;
    /**
     * Share type: a picture.
     */
    public static final int DRAWABLE = 1;

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private final Activity mActivity;

    public AndroidShare(Activity activity) {
        this.mActivity = activity;
    }

    public void shareQQFriend(String title, String text, int type, Bitmap bitmap) {
        share(QQ_PACKAGE, title, text, type, bitmap);
    }

    public void shareWeChatFriend(String title, String text, int type, Bitmap bitmap) {
        share(WECHAT_PACKAGE, title, text, type, bitmap);
    }

    private void share(String packageName, String title, String text, int type, Bitmap bitmap) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // A DRAWABLE share with a null bitmap falls through to the text branch.
        if (type == DRAWABLE && bitmap != null) {
            // insertImage returns null when the image cannot be stored, and then nothing is shared
            // at all.
            String path = MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), bitmap, title, text);
            if (path == null) {
                return;
            }
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        } else {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        if (title != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        intent.setPackage(packageName);
        // resolveActivity is null when the package is not installed. Clearing the package lets the
        // chooser list every app that accepts the intent, with the title as the chooser heading.
        if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
            intent.setPackage(null);
            mActivity.startActivity(Intent.createChooser(intent, title));
            return;
        }
        mActivity.startActivity(intent);
    }
}
