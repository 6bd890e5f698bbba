package com.belvirex.qiaoanzhilian.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.MergedDataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.view.CourseVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Data binding plumbing: every data-bound layout inflates through DataBindingUtil to its binding,
 * the binding adapters apply the bound values, and data-bound clicks reach their handlers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingLayoutsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each layout the mappers know (app, lib_common_ui and biz_dm: 76 distinct layouts)
     * inflates through DataBindingUtil into a binding that owns the root, finds every view it
     * declares and binds without error.
     */
    @Test
    public void everyDataBoundLayoutInflatesToItsBinding() throws Exception {
        MergedDataBinderMapper mapper = new MergedDataBinderMapper();
        mapper.addMapper(new com.belvirex.qiaoanzhilian.DataBinderMapperImpl());
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout parent = new FrameLayout(context);
        List<String> failed = new ArrayList<>();
        int bound = 0;
        for (Field field : R.layout.class.getFields()) {
            int layoutId = mapper.getLayoutId("layout/" + field.getName() + "_0");
            if (layoutId == 0) {
                continue;
            }
            bound++;
            assertEquals(field.getInt(null), layoutId);
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
                assertNotNull(field.getName(), binding);
                assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
                for (Field view : binding.getClass().getSuperclass().getDeclaredFields()) {
                    if (Modifier.isPublic(view.getModifiers()) && !Modifier.isStatic(view.getModifiers())) {
                        assertNotNull(field.getName() + "." + view.getName(), view.get(binding));
                    }
                }
                binding.executePendingBindings();
            } catch (Throwable e) {
                failed.add(field.getName() + ": " + e);
            }
        }
        assertEquals(76, bound);
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }

    /**
     * An included layout gets its own binding, found through the root's tags, and its views.
     */
    @Test
    public void includedTitleIsBoundInsideItsScreen() {
        ActivityEditGroupingNameBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.activity_edit_grouping_name, null, false);
        assertNotNull(binding.title);
        assertNotNull(binding.title.titleTv);
        assertNotNull(binding.title.returnBack);
        assertSame(binding.title.getRoot(), binding.title.titleTv.getParent());
    }

    /**
     * ViewAdapter.isVisible and CustomBindAdapter.viewSetEnable / ViewAdapter.isSelectedCommand
     * follow the bound value each time it changes.
     */
    @Test
    public void bindingAdaptersFollowTheBoundValue() {
        ActivityEditGroupingNameBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.activity_edit_grouping_name, null, false);
        binding.setInput(false);
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.deleteIv.getVisibility());
        assertTrue(!binding.tvSave.isEnabled() && !binding.tvSave.isSelected());

        binding.setInput(true);
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.deleteIv.getVisibility());
        assertTrue(binding.tvSave.isEnabled() && binding.tvSave.isSelected());
    }

    /**
     * A click on a data-bound view goes through the generated callback to the handler of
     * the view model (here the course video view's full-screen and play clicks).
     */
    @Test
    public void dataBoundClicksReachTheirHandlers() {
        CourseVideoView videoView = new CourseVideoView(context);
        ViewMainPageVideoBinding binding = DataBindingUtil.getBinding(videoView.getChildAt(0));
        assertNotNull(binding);
        binding.executePendingBindings();

        binding.setMax.performClick();
        assertTrue(binding.getIsFullScreen());
        binding.imgBack.performClick();
        assertTrue(!binding.getIsFullScreen());

        binding.imgPauseOrPlay.performClick();
        assertTrue(binding.getIsPlay());
    }
}
