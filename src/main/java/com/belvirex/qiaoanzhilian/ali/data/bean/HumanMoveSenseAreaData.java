package com.belvirex.qiaoanzhilian.ali.data.bean;

import android.app.Activity;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * One cell of the human detection area (2 x 2 cells) screen: its view (R.id.sense_area_1 ... sense_area_4, row by row) and
 * whether it is watched (showType 1) or not (0). getInstance() hands out the cells of a screen.
 */
public class HumanMoveSenseAreaData {
    private static final int CELLS = 4;
    private static final HumanMoveSenseAreaData INSTANCE = new HumanMoveSenseAreaData(null);

    private final ImageView imageView;
    private int showType;

    private HumanMoveSenseAreaData(ImageView imageView) {
        this.imageView = imageView;
    }

    public static HumanMoveSenseAreaData getInstance() {
        return INSTANCE;
    }

    /** The cells of the screen, all unwatched. */
    public ArrayList<HumanMoveSenseAreaData> getMoveSenseAreaDataArrayList(Activity activity) {
        ArrayList<HumanMoveSenseAreaData> cells = new ArrayList<>();
        for (int i = 1; i <= CELLS; i++) {
            int id = activity.getResources().getIdentifier("sense_area_" + i, "id", activity.getPackageName());
            cells.add(new HumanMoveSenseAreaData((ImageView) activity.findViewById(id)));
        }
        return cells;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setShowType(byte showType) {
        this.showType = showType;
    }
}
