/*
 * Shows a full-width drop-down PopupWindow with a horizontal RecyclerView of face images, added to
 * the inflated popup_face layout. The FaceAdapter made in the constructor is the only holder of
 * the face list. setFaceInfoList replaces its data, refreshAdapter redraws it, and row clicks go
 * through the adapter to the listener passed to setOnItemClickListener. Focus, outside touches and
 * the transparent background together let a tap outside the popup close it.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.adapter.FaceAdapter;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;
import com.belvirex.lib_common_ui.callback.OnItemClickListener;
import com.belvirex.lib_common_ui.R;

import java.util.List;

/**
 * Row of the faces seen in the day's cloud events, dropping down under the filter bar; the chosen
 * face is reported.
 */
public class FacePopup extends PopupWindow {

    /**
     * Every public method forwards to this adapter, so the data and the listener can be set before
     * or after the popup is shown.
     */
    private final FaceAdapter adapter;

    public FacePopup(Activity activity, List<CloudFaceImgRsp.ImageInfoBean> faces) {
        super(activity);
        // Inflated with no parent, so the popup's own setWidth and setHeight decide its size
        // rather than the layout's root params.
        LinearLayout root = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.popup_face, null);
        root.setBackgroundColor(Color.WHITE);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        adapter = new FaceAdapter(faces);
        recyclerView.setAdapter(adapter);
        // Added as the last child of the inflated layout, full width and only as tall as its rows.
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background lets the popup handle outside touches and Back on older Android
        // versions; being transparent, it leaves the white root as the only visible fill.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setFaceInfoList(List<CloudFaceImgRsp.ImageInfoBean> faces) {
        adapter.setList(faces);
    }

    /** Redraws the rows after the chosen face changed (position: the chosen one). */
    public void refreshAdapter(int position) {
        // Rebinds every row, whatever position is passed.
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<CloudFaceImgRsp.ImageInfoBean> listener) {
        adapter.setOnItemClickListener(listener);
    }
}
