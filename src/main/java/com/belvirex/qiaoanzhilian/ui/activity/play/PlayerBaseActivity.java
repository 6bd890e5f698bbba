package com.belvirex.qiaoanzhilian.ui.activity.play;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of a player that keeps the size of the last decoded frame (the IOTC listener fills it in).
 */
public class PlayerBaseActivity extends AppCompatActivity {
    public int mVideoWidth;
    public int mVideoHeight;
}
