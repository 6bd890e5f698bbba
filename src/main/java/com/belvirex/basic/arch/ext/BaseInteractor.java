package com.belvirex.basic.arch.ext;

/**
 * Logic of a NewBaseActivity screen. Its platform adapter (initAdapter) is built when the screen
 * sets the interactor up and follows the lifecycle calls the screen makes on the interactor.
 */
public abstract class BaseInteractor {

    private BasePlatformAdapter mPlatformAdapter;

    /** The adapter of the screen's device; may be null until the subclass has made it. */
    protected abstract BasePlatformAdapter initAdapter();

    /** Run by NewBaseActivity right after initInteractor, so the screen's calls find the adapter. */
    void setUp() {
        platformAdapter();
    }

    private BasePlatformAdapter platformAdapter() {
        if (mPlatformAdapter == null) {
            mPlatformAdapter = initAdapter();
        }
        return mPlatformAdapter;
    }

    /** Fills the views once the screen's layout is bound; subclasses override it. */
    public void initView() {
    }

    public void onCreate() {
        BasePlatformAdapter adapter = platformAdapter();
        if (adapter != null) {
            adapter.onCreate();
        }
    }

    public void onStart() {
    }

    public void onResume() {
        BasePlatformAdapter adapter = platformAdapter();
        if (adapter != null) {
            adapter.onResume();
        }
    }

    public void onPause() {
        BasePlatformAdapter adapter = platformAdapter();
        if (adapter != null) {
            adapter.onPause();
        }
    }

    public void onStop() {
        BasePlatformAdapter adapter = platformAdapter();
        if (adapter != null) {
            adapter.onStop();
        }
    }

    public void onDestroy() {
        BasePlatformAdapter adapter = platformAdapter();
        if (adapter != null) {
            adapter.onDestroy();
        }
    }
}
