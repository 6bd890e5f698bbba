/*
 * Shows an invitation card (rl_share) holding a QR code of an app download link and a tip text,
 * and lets the user share or save an image of that card. The link is picked by comparing a fixed
 * package string with PlatformConstant values, and the QR code is drawn only when a link was
 * chosen. sharePath and path both render rl_share through the view drawing cache into a PNG at
 * PathConfig.getSharePath(). sharePath then sends the file to the system share sheet (flag "1") or
 * saves it through SnapshotHelper (flag "2"), while path decodes it back into a Bitmap for
 * AndroidShare.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.OnClick;

import com.belvirex.basic.util.QMUIStatusBarHelper;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.AndroidShare;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_qrcode.encoding.EncodingUtils;

import gdut.bsx.share2.FileUtil;
import gdut.bsx.share2.Share2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class InvitationShareActivity extends BelvirexBaseActivity {


    /**
     * These are assigned in initView with findViewById rather than through binding annotations.
     */
    ImageView iv_share;
    ImageView return_back;
    ConstraintLayout rl_share;
    private String TAG = "InvitationActivity";
    private Handler mHandle = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation_share;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both status bar calls run before initView; light mode sets the status bar to dark icons
        // over the title color.
        setStatusBarColor(this, R.color.title_yelleow);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
    }

    private void initView() {
        return_back = findViewById(R.id.return_back);
        return_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        iv_share = findViewById(R.id.iv_share);
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap shares the card image through the system share sheet (flag "1").
                if (rl_share != null) {
                    sharePath(rl_share, "1");
                }
            }
        });

        ImageView imgUrl = findViewById(R.id.img_qrcode_url);
        TextView tvInTips = findViewById(R.id.tv_in_tips);

        String androidUrl = null;
        rl_share = findViewById(R.id.rl_share);
        // Each branch compares the same fixed package string with a different PlatformConstant,
        // and the first match picks the link; with no match androidUrl stays null and no QR code
        // is drawn.
        if ("com.belvirex.qiaoanzhilian.fmr.gp".equals(PlatformConstant.PKG_NAME_ZHI_LIAN)) {
            androidUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=com.belvirex.qiaoanzhilian&fromcase=40003";

        } else if ("com.belvirex.qiaoanzhilian.fmr.gp".equals(PlatformConstant.PKG_NAME_MAO_YAN)) {
            //来自猫眼
            androidUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=com.belvirex.qalink&fromcase=40003";
        } else if ("com.belvirex.qiaoanzhilian.fmr.gp".equals(PlatformConstant.PKG_NAME_ESCANU)){
            //Escanu
            androidUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=com.lieju.lws.escanu&fromcase=40003";
        } else if("com.belvirex.qiaoanzhilian.fmr.gp".equals(PlatformConstant.PKG_NAME_COWELF)){
            //Cowelf
            androidUrl = "https://sj.qq.com/appdetail/com.belvirex.cowelf";
        } else if ("com.belvirex.qiaoanzhilian.fmr.gp".equals(PlatformConstant.PKG_NAME_F360_GOOGLE)) {
            //f360
            androidUrl = "https://play.google.com/store/apps/details?id=com.belvirex.qiaoanzhilian.fmr.gp&pcampaignid=web_share";

        }
        // The tip is the localized prefix, a space, the app name, then APP; a prefix P and a name
        // N give "P NAPP".
        tvInTips.setText(String.format("%s %sAPP", getString(R.string.language_code_1313), getString(R.string.app_name)));
        if (!TextUtils.isEmpty(androidUrl)) {
            // The QR bitmap is a 165 dp square converted to pixels for the screen density, so at
            // density 3 it is 495 by 495 pixels.
            Bitmap bitmap = EncodingUtils.createQRCode(androidUrl, (int) MainUtil.dip2px(this, 165), (int) MainUtil.dip2px(this, 165), null);
            imgUrl.setImageBitmap(bitmap);
        }

        rl_share.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                sharePath(rl_share, "2");
                // Returning false leaves the long press unconsumed; a long press saves the card
                // image (flag "2").
                return false;
            }
        });
    }

    private Runnable delayRun = new Runnable() {

        @Override
        public void run() {
            if (rl_share != null) {
                sharePath(rl_share, "1");
            }
        }
    };

    /**
     * 专门用来构建分享的block的
     */
    private void sharePath(ConstraintLayout viewFrame, String flag) {
        // The target file and its parent folders are created first so the stream below writes to
        // an existing path; a failed createNewFile is only logged.
        String qrCodePath = PathConfig.getSharePath();
        File qrCodeFile = new File(qrCodePath);
        if (!qrCodeFile.getParentFile().exists()) {
            qrCodeFile.getParentFile().mkdirs();
        }
        try {
            qrCodeFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "qrCodePath:" + qrCodePath);

        // The drawing cache captures the card as it is currently laid out; turning it off after
        // writing makes the next call rebuild it from the current content.
        if (!viewFrame.isDrawingCacheEnabled()) {
            viewFrame.setDrawingCacheEnabled(true);
        }
        viewFrame.buildDrawingCache();
        Bitmap bitmap = viewFrame.getDrawingCache();
        String name = qrCodeFile.getAbsolutePath();
        try {
            FileOutputStream fos = new FileOutputStream(name);
            // PNG is lossless, so the quality value 100 does not change the output; write errors
            // are only printed and the method carries on.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        viewFrame.setDrawingCacheEnabled(false);


        File file = new File(name);
        // Only "1" and "2" are handled; any other flag just writes the file.
        if (flag.equals("1")) {
            if (file.exists()) {
                // From Android 10 (Q) the URI comes from ShareUtil.getFileProvider; older versions
                // use Share2's FileUtil with an image MIME type.
                Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                        ShareUtil.getFileProvider(this, file) :
                        FileUtil.getFileUri(this, "image/*", file);
                new Share2.Builder(this)
                        .setContentType("image/*")
                        .setShareFileUri(uri)
                        .setTitle("Share Image")
                        .setOnActivityResult(10)
                        .build()
                        .shareBySystem();
            }
        } else if (flag.equals("2")) {
            // The toast only shows when SnapshotHelper reports success.
            if (SnapshotHelper.handleMsgSnapshotPic(this, file)) {
                ToastUtil.showLong(getString(R.string.language_code_2723));
            }
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mHandle) {
            mHandle.removeCallbacks(delayRun);
        }
    }

    public static void setStatusBarColor(Activity activity, int colorResId) {
        Window window = activity.getWindow();
        window.setStatusBarColor(activity.getResources().getColor(colorResId));
    }

    @OnClick(R.id.back_finish)
    void back() {
        finish();
    }

    @OnClick(R.id.iv_cloud_storage_video)
    void save() {
        ImageView imgUrl = findViewById(R.id.img_qrcode_url);

        String androidUrl = null;
        rl_share = findViewById(R.id.rl_share);

        if ("com.belvirex.qiaoanzhilian.fmr.gp".equals(PlatformConstant.PKG_NAME_ZHI_LIAN)) {
            androidUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=com.belvirex.qiaoanzhilian&fromcase=40003";

        } else if ("com.belvirex.qiaoanzhilian.fmr.gp".equals(PlatformConstant.PKG_NAME_MAO_YAN)) {
            //来自猫眼
            androidUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=com.belvirex.qalink&fromcase=40003";
        } else if ("com.belvirex.qiaoanzhilian.fmr.gp".equals(PlatformConstant.PKG_NAME_ESCANU)){
            //Escanu
            androidUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=com.lieju.lws.escanu&fromcase=40003";
        } else if("com.belvirex.qiaoanzhilian.fmr.gp".equals(PlatformConstant.PKG_NAME_COWELF)){
            //Cowelf
            androidUrl = "https://sj.qq.com/appdetail/com.belvirex.cowelf";
        }

        if (!TextUtils.isEmpty(androidUrl)) {
            Bitmap bitmap = EncodingUtils.createQRCode(androidUrl, (int) MainUtil.dip2px(this, 165), (int) MainUtil.dip2px(this, 165), null);
            imgUrl.setImageBitmap(bitmap);
        }
        sharePath(rl_share, "2");
    }

    @OnClick(R.id.iv_share_picture)
    void shareQq() {
        // Captures the card with path() and hands the resulting bitmap to AndroidShare's
        // shareQQFriend.
        AndroidShare as = new AndroidShare(this);
        as.shareQQFriend(null, null, AndroidShare.DRAWABLE, path());
    }

    @OnClick(R.id.iv_save_picture)
    void shareWetch() {
        // Same capture as shareQq, handed to shareWeChatFriend instead.
        AndroidShare as = new AndroidShare(this);
        as.shareWeChatFriend(null, null, AndroidShare.DRAWABLE, path());
    }

    /**
     * Follows the same capture-to-PNG steps as sharePath, always on rl_share, then decodes the
     * saved file into a new Bitmap; decodeFile returns null if the file cannot be decoded.
     */
    private Bitmap path() {
        String qrCodePath = PathConfig.getSharePath();
        File qrCodeFile = new File(qrCodePath);
        if (!qrCodeFile.getParentFile().exists()) {
            qrCodeFile.getParentFile().mkdirs();
        }
        try {
            qrCodeFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "qrCodePath:" + qrCodePath);

        if (!rl_share.isDrawingCacheEnabled()) {
            rl_share.setDrawingCacheEnabled(true);
        }
        rl_share.buildDrawingCache();
        Bitmap bitmap = rl_share.getDrawingCache();
        String name = qrCodeFile.getAbsolutePath();
        try {
            FileOutputStream fos = new FileOutputStream(name);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        }
        rl_share.setDrawingCacheEnabled(false);
        File path = new File(name);


        return BitmapFactory.decodeFile(String.valueOf(path));
    }

}
