package com.belvirex.common.bean.base;

/**
 * Posted on EventBus when a device changed (e.g. renamed) so that the lists showing it reload.
 */
public class RefreshDataEvent {
}
