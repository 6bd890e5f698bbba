/*
 * Concrete binding for the today-event row. It maps the inflated layout's views into the base
 * class fields, records which of the three variables changed as bits in a flag word, and on rebind
 * pushes the event's texts, thumbnail URL, selected states and icon visibility into the views.
 * Each setter stores its value, marks its bit and requests a rebind. executeBindings then takes
 * and clears the bits and recomputes only the outputs whose inputs changed. Visibility depends on
 * the check, showDelete and isSelfDevice values together, so extra derived bits carry intermediate
 * results from one step to the next.
 */
package com.belvirex.biz_dm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvirex.biz_dm.BR;
import com.belvirex.biz_dm.R;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

public class ItemTodayEventBindingImpl extends ItemTodayEventBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no binding expressions get slots 9 and 10, after the tagged
        // views in slots 0 to 8. The 11 passed to mapBindings is the total slot count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lin_event, 9);
        sViewsWithIds.put(R.id.iv_type, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemTodayEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemTodayEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the base constructor's parameter order: 0 is the root
        // LinearLayout, 1 ivCheck, 2 ivThumb, 3 to 5 the three texts, 6 ivDownload, 7
        // ivCollection, 8 ivDelete, 9 linEvent and 10 ivType.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Clearing the tags removes the markers mapBindings used to find the bound views.
        // setRootTag then links this binding to the root view.
        this.ivCheck.setTag(null);
        this.ivCollection.setTag(null);
        this.ivDelete.setTag(null);
        this.ivDownload.setTag(null);
        this.ivThumb.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDuration.setTag(null);
        this.tvEventType.setTag(null);
        this.tvHappenTime.setTag(null);
        setRootTag(root);
        // Starts with only the full-refresh bit 0x8, replacing the all-ones field initializer, so
        // the first pass evaluates every output.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the full-refresh bit, means a binding pass is still
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventBean == variableId) {
            setEventBean((com.belvirex.biz_vas.bean.CloudThumbnailListRsp.EventImageInfo) variable);
        }
        else if (BR.isFavorite == variableId) {
            setIsFavorite((boolean) variable);
        }
        else if (BR.isSelfDevice == variableId) {
            setIsSelfDevice((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventBean(@Nullable com.belvirex.biz_vas.bean.CloudThumbnailListRsp.EventImageInfo EventBean) {
        this.mEventBean = EventBean;
        synchronized(this) {
            // Each setter ORs in its own bit under the lock: 0x1 for eventBean, 0x2 for
            // isFavorite, 0x4 for isSelfDevice. Changes made before the next pass therefore add up
            // instead of replacing each other.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.eventBean);
        super.requestRebind();
    }
    public void setIsFavorite(boolean isFavorite) {
        this.mIsFavorite = isFavorite;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isFavorite);
        super.requestRebind();
    }
    public void setIsSelfDevice(boolean isSelfDevice) {
        this.mIsSelfDevice = isSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isSelfDevice);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so no field
        // change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits in one locked step means a setter that runs during this
        // pass sets new bits and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CloudThumbnailListRsp.EventImageInfo eventBean = mEventBean;
        boolean isFavorite = mIsFavorite;
        boolean isSelfDevice = mIsSelfDevice;

        java.lang.String eventBeanTime = null;
        java.lang.String eventBeanTitle = null;
        java.lang.String eventBeanImageUrl = null;
        java.lang.String eventBeanDuration = null;
        boolean eventBeanCheck = false;
        boolean eventBeanShowDelete = false;
        // isSelfDevice ? eventBean.check : false
        boolean isSelfDeviceEventBeanCheck = false;
        boolean notShowDelete = false;
        boolean ivCollectionVisible = false;
        boolean ivDownloadVisible = false;

        // Mask 0x9 means eventBean changed or a full refresh is due. Bits 0x100 and 0x200 then
        // record whether check is false or true.
        if ((dirtyFlags & 0x9L) != 0) {
            if (eventBean != null) {
                eventBeanCheck = eventBean.isCheck();
                eventBeanTime = eventBean.getTime();
                eventBeanTitle = eventBean.getTitle();
                eventBeanShowDelete = eventBean.isShowDelete();
                eventBeanImageUrl = eventBean.getImage_url();
                eventBeanDuration = eventBean.getDuration();
            }
            if(eventBeanCheck) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        // Mask 0xd adds isSelfDevice, because the collection icon depends on it. Bits 0x40 and
        // 0x80 record whether isSelfDevice is false or true.
        if ((dirtyFlags & 0xdL) != 0) {
            if(isSelfDevice) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }

        // When only isSelfDevice changed, check was not read above, so it is read here. For
        // example, setIsSelfDevice(true) alone gives 0x4, then 0x80. If isCheck() is true, the
        // next block yields true and sets 0x20.
        if ((dirtyFlags & 0x80L) != 0) {
            if (eventBean != null) {
                eventBeanCheck = eventBean.isCheck();
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(eventBeanCheck) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {
            isSelfDeviceEventBeanCheck = isSelfDevice ? eventBeanCheck : false;
            if(isSelfDeviceEventBeanCheck) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }

        // 0x220 means check is true or isSelfDevice-and-check is true. Only then is showDelete
        // read and inverted; otherwise notShowDelete stays false.
        if ((dirtyFlags & 0x220L) != 0) {
            if (eventBean != null) {
                eventBeanShowDelete = eventBean.isShowDelete();
            }
            notShowDelete = !eventBeanShowDelete;
        }

        // ivCollection ends up visible only when isSelfDevice, check and not-showDelete all hold.
        // ivDownload needs only check and not-showDelete.
        if ((dirtyFlags & 0xdL) != 0 && isSelfDeviceEventBeanCheck) {
            ivCollectionVisible = notShowDelete;
        }
        if ((dirtyFlags & 0x9L) != 0 && eventBeanCheck) {
            ivDownloadVisible = notShowDelete;
        }

        // With a null eventBean every value here is null or false, so the texts are set to null
        // and all three visibility calls get false.
        if ((dirtyFlags & 0x9L) != 0) {
            ViewAdapter.isVisible(this.ivCheck, eventBeanShowDelete);
            ViewAdapter.isVisible(this.ivDelete, eventBeanShowDelete);
            ViewAdapter.isVisible(this.ivDownload, ivDownloadVisible);
            CustomBindAdapter.imageUrl(this.ivThumb, eventBeanImageUrl);
            TextViewBindingAdapter.setText(this.tvDuration, eventBeanDuration);
            TextViewBindingAdapter.setText(this.tvEventType, eventBeanTitle);
            ViewAdapter.isSelectedCommand(this.tvEventType, eventBeanCheck);
            TextViewBindingAdapter.setText(this.tvHappenTime, eventBeanTime);
            ViewAdapter.isSelectedCommand(this.tvHappenTime, eventBeanCheck);
        }
        // Mask 0xa reapplies the favorite selected state only when isFavorite changed or a full
        // refresh is due.
        if ((dirtyFlags & 0xaL) != 0) {
            ViewAdapter.isSelectedCommand(this.ivCollection, isFavorite);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewAdapter.isVisible(this.ivCollection, ivCollectionVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventBean
        flag 1 (0x2L): isFavorite
        flag 2 (0x4L): isSelfDevice
        flag 3 (0x8L): null
    flag mapping end*/
}
