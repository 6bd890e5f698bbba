package com.belvirex.qiaoanzhilian.ali.data.bean;

import android.app.Activity;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * One cell of the motion detection area (5 x 5 cells) screen: its view (R.id.sense_area_1 ... sense_area_25, row by row) and
 * whether it is watched (showType 1) or not (0). getInstance() hands out the cells of a screen.
 */
public class MoveSenseAreaData {
    private static final int CELLS = 25;
    private static final MoveSenseAreaData INSTANCE = new MoveSenseAreaData(null);

    private final ImageView imageView;
    private int showType;

    private MoveSenseAreaData(ImageView imageView) {
        this.imageView = imageView;
    }

    public static MoveSenseAreaData getInstance() {
        return INSTANCE;
    }

    /** The cells of the screen, all unwatched. */
    public ArrayList<MoveSenseAreaData> getMoveSenseAreaDataArrayList(Activity activity) {
        ArrayList<MoveSenseAreaData> cells = new ArrayList<>();
        for (int i = 1; i <= CELLS; i++) {
            int id = activity.getResources().getIdentifier("sense_area_" + i, "id", activity.getPackageName());
            cells.add(new MoveSenseAreaData((ImageView) activity.findViewById(id)));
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
