/*
 * Stand-in for Share2 (gdut.bsx.share2), which the registry does not serve: shares a file through
 * the system chooser (ACTION_SEND).
 */
package gdut.bsx.share2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Share2 {

    private final Activity activity;
    private final String contentType;
    private final Uri shareFileUri;
    private final String title;
    private final int requestCode;

    private Share2(Builder builder) {
        activity = builder.activity;
        contentType = builder.contentType;
        shareFileUri = builder.shareFileUri;
        title = builder.title;
        requestCode = builder.requestCode;
    }

    public void shareBySystem() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(contentType);
        send.putExtra(Intent.EXTRA_STREAM, shareFileUri);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(send, title);
        if (requestCode >= 0) {
            activity.startActivityForResult(chooser, requestCode);
        } else {
            activity.startActivity(chooser);
        }
    }

    public static class Builder {
        private final Activity activity;
        private String contentType = "*/*";
        private Uri shareFileUri;
        private String title;
        private int requestCode = -1;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setShareFileUri(Uri uri) {
            this.shareFileUri = uri;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnActivityResult(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Share2 build() {
            return new Share2(this);
        }
    }
}
