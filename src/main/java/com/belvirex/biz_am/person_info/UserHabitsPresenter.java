/*
 * Contract for reporting one UserHabitInfoBean to the server.
 */
package com.belvirex.biz_am.person_info;

import com.raldatro.lib_common_data.bean.UserHabitInfoBean;

public interface UserHabitsPresenter {

    void uploadUserHabits(UserHabitInfoBean userHabitInfoBean);
}
