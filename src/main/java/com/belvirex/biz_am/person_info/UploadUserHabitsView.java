/*
 * Callbacks for a habit report; on success the bean that was sent is handed back.
 */
package com.belvirex.biz_am.person_info;

import com.raldatro.lib_common_data.bean.UserHabitInfoBean;

/**
 * Result of a user-habit report.
 */
public interface UploadUserHabitsView {

    void uploadUserHabitsSuccess(UserHabitInfoBean userHabitInfoBean);

    void uploadUserHabitsFail();
}
