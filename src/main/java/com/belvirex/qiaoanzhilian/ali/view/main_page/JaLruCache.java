package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.util.LruCache;

/**
 * LRU cache that tells a listener which entry it evicted to stay within its size.
 */
public class JaLruCache<K, V> extends LruCache<K, V> {

    public interface EvictionListener<K, V> {
        void onEvicted(K key, V value);
    }

    private EvictionListener<K, V> evictionListener;

    public JaLruCache(int maxSize) {
        super(maxSize);
    }

    public void setEvictionListener(EvictionListener<K, V> listener) {
        this.evictionListener = listener;
    }

    @Override
    protected void entryRemoved(boolean evicted, K key, V oldValue, V newValue) {
        // Only entries pushed out by the size limit are reported, not replaced or removed ones.
        if (evicted && evictionListener != null) {
            evictionListener.onEvicted(key, oldValue);
        }
    }
}
