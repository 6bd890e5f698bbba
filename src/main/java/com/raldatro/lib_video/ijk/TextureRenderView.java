package com.raldatro.lib_video.ijk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The surface an IjkVideoView draws its frames on. Callers may give it a transform (setTransform)
 * to stretch or move the picture.
 */
public class TextureRenderView extends TextureView {

    public TextureRenderView(Context context) {
        super(context);
    }

    public TextureRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
