package com.belvirex.qiaoanzhilian.ali.view.main_page.view.EventMessagesView;

import android.os.Bundle;

/**
 * A view that follows the lifecycle of the activity hosting it.
 */
public interface LifecycleListener {
    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
