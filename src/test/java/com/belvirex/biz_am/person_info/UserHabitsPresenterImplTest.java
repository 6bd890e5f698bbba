/*
 * Checks that UserHabitsPresenterImpl reports an uploaded habit to its view when the session is
 * signed in, and calls the failure callback once the saved token no longer matches a session. Both
 * uploads share one view whose callbacks append to a single list, so results appear in call order
 * and the second upload is read at index 1.
 */
package com.belvirex.biz_am.person_info;

import static org.junit.Assert.assertEquals;

import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.ui.activity.personal.AccountTestSupport;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A habit is reported for the signed-in account; without a valid session it is refused. */
@RunWith(RobolectricTestRunner.class)
public class UserHabitsPresenterImplTest {

    @BeforeClass
    public static void server() {
        AccountTestSupport.startServer();
    }

    @Test
    public void habitNeedsASession() throws Exception {
        List<String> results = new ArrayList<>();
        // Maps each callback to one string. The success string carries the habit name the bean
        // returns, so the test also checks which habit came back.
        UploadUserHabitsView view = new UploadUserHabitsView() {
            @Override
            public void uploadUserHabitsSuccess(UserHabitInfoBean bean) {
                results.add("ok " + bean.getHabit_name());
            }

            @Override
            public void uploadUserHabitsFail() {
                results.add("fail");
            }
        };
        // The session comes from the server started in server(), so that server must be running
        // before this call.
        AccountTestSupport.signedIn();
        new UserHabitsPresenterImpl(view).uploadUserHabits(new UserHabitInfoBean("live_mode", "1", "1"));
        // The callback arrives asynchronously, so the test polls the list size rather than reading
        // index 0 at once.
        AccountTestSupport.await(() -> results.size() == 1);
        assertEquals("ok live_mode", results.get(0));

        // Replaces the saved account with a token that the test server is expected to refuse. The
        // identical request is then expected to fail.
        AccountManager.saveAccountInfo("nobody@example.com", "", "no-such-token", "0", false, "", "");
        new UserHabitsPresenterImpl(view).uploadUserHabits(new UserHabitInfoBean("live_mode", "1", "1"));
        AccountTestSupport.await(() -> results.size() == 2);
        assertEquals("fail", results.get(1));
    }
}
