/*
 * Callbacks for the package list: the packages on success, or one of four failure paths, including
 * a token error.
 */
package com.belvirex.biz_vas.callback;

import com.belvirex.biz_vas.bean.VasListResponse;

import java.util.List;

/**
 * The list of the user's value-added packages.
 */
public interface CloudStorageView {

    void onInitDataSuccess(List<VasListResponse.VasPackageInfo> vasList);

    void onInitDataFailed();

    void onResultToastShow(String result);

    void onErrrorOther();

    void onTokenError();
}
