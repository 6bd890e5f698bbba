package com.belvirex.qiaoanzhilian.ali;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.lib_common_ui.view.ClearEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS inbox while the screen is open and puts the six-digit verification code of the
 * newest message into the code field. Registers itself on creation; the screen unregisters it in
 * onDestroy. Without the READ_SMS permission nothing is read.
 */
public class GetSmsContent extends ContentObserver {

    private static final String TAG = "GetSmsContent";
    private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");

    private final Activity activity;
    private final ClearEditText codeEdit;

    public GetSmsContent(Activity activity, Handler handler, ClearEditText codeEdit) {
        super(handler);
        this.activity = activity;
        this.codeEdit = codeEdit;
        activity.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(SMS_INBOX, new String[]{"body"}, null, null, "date desc");
            if (cursor != null && cursor.moveToFirst()) {
                Matcher matcher = CODE.matcher(cursor.getString(0));
                if (matcher.find()) {
                    String code = matcher.group();
                    codeEdit.setText(code);
                    codeEdit.setSelection(code.length());
                }
            }
        } catch (SecurityException e) {
            LogUtil.e(TAG, "no permission to read sms: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
