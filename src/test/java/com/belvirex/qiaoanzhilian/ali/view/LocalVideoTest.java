package com.belvirex.qiaoanzhilian.ali.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.common.config.PathConfig;
import com.belvirex.qiaoanzhilian.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** Job 6 of part L: the local recordings are listed newest first and a tap plays one. */
@RunWith(RobolectricTestRunner.class)
public class LocalVideoTest {

    private File older;
    private File newer;

    private static File recording(String name, long modified) throws Exception {
        File dir = new File(PathConfig.PATH_RECORD);
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[2048]);
        }
        f.setLastModified(modified);
        return f;
    }

    @Before
    public void files() throws Exception {
        older = recording("UID1_older.mp4", 1_000_000L);
        newer = recording("UID1_newer.mp4", 2_000_000L);
        recording("UID1_empty.jpg", 3_000_000L);
    }

    @Test
    public void listsRecordingsAndPlaysTheTappedOne() {
        LocalVideoBelvirexActivity page = Robolectric.setupActivity(LocalVideoBelvirexActivity.class);
        RecyclerView list = page.findViewById(R.id.lv_record_view);
        assertEquals(2, list.getAdapter().getItemCount());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.all_video_item_rl).performClick();

        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals(LocalVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(newer.getPath(), play.getStringExtra("videoPath"));
    }
}
