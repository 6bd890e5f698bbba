package com.raldatro.lib_video.ijk;

import android.app.Activity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The control bar of the cloud and local players. When the screen has a support action bar and
 * its showing is allowed, the action bar shows and hides with the controller.
 */
public class AndroidMediaController extends My2MediaController {
    private final Activity mActivity;
    private boolean mSupportActionBarShow;

    /**
     * @param supportActionBarShow whether the action bar follows the controller at first
     */
    public AndroidMediaController(Activity activity, boolean supportActionBarShow) {
        super(activity);
        mActivity = activity;
        mSupportActionBarShow = supportActionBarShow;
    }

    public void setSupportActionBarShow(boolean supportActionBarShow) {
        mSupportActionBarShow = supportActionBarShow;
    }

    @Override
    public void show() {
        super.show();
        ActionBar actionBar = actionBar();
        if (actionBar != null && mSupportActionBarShow) {
            actionBar.show();
        }
    }

    @Override
    public void hide() {
        super.hide();
        ActionBar actionBar = actionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    private ActionBar actionBar() {
        return mActivity instanceof AppCompatActivity ? ((AppCompatActivity) mActivity).getSupportActionBar() : null;
    }
}
