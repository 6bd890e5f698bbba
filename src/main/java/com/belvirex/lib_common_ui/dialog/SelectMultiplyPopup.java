package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Playback speed choice of the SD-card players (portrait): one row per multiple ("2X").
 */
public class SelectMultiplyPopup extends OptionListPopup {

    public SelectMultiplyPopup(Activity activity, List<Integer> multiples) {
        super(activity, labels(multiples), multiples);
    }

    static List<String> labels(List<Integer> multiples) {
        List<String> labels = new ArrayList<>();
        for (Integer multiple : multiples) {
            labels.add(multiple + "X");
        }
        return labels;
    }
}
