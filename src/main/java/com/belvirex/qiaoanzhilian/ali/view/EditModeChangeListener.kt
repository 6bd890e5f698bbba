package com.belvirex.qiaoanzhilian.ali.view

/**
 * 单选按键
 * 监听每个是否全选中了
 */
interface EditModeChangeListener {
    //是否全选
    fun isAllSelected(): Boolean

    //是否数据集合为空
    fun isDataEmpty(): Boolean

    //全选操作
    fun onSelectedAll(isAllSelected: Boolean)

    //编辑模式发生了改变
    fun onEditChange(isInEditMode: Boolean)
}
