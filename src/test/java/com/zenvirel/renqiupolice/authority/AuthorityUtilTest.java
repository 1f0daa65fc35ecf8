/*
 * Loads route authority levels with AuthorityUtil.init from the police server into Room and checks
 * the levels read back. A named route gets its role level even over the default passed in; an
 * unnamed route falls back to that default. The second test logs the user out and checks that a
 * level-1 route is refused with a login toast, while a level-0 route passes.
 */
package com.zenvirel.renqiupolice.authority;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.utils.ThreadM;
import com.zenvirel.renqiupolice.utils.livedata.UserStateLiveData;
import com.zenvirel.renqiupolice.utils.room.RoomUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Route authority levels come from the server's role rights, else from the route's own flag. */
@RunWith(RobolectricTestRunner.class)
public class AuthorityUtilTest {

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void levelsFromTheRoleRights() throws Exception {
        // init finishes asynchronously; one known level appearing shows the rights have been
        // loaded.
        AuthorityUtil.init();
        Wait.until(() -> AuthorityUtil.getLevel("/home/emergency", 0) == 2);
        assertEquals(1, AuthorityUtil.getLevel("/take_pic/like", 0));
        assertEquals(0, AuthorityUtil.getLevel("/news/list", 2));
        assertEquals(1, AuthorityUtil.getLevel("/route/not/named", 1));
        // Counted on the io executor and awaited with get(); the table holds 12 rows.
        assertEquals(12, (int) ThreadM.io().submit(() -> RoomUtil.db().authorityConfigDao().getAll().size()).get());
    }

    @Test
    public void checkAuthorityAsksALoggedOutUserToLogIn() {
        AuthorityUtil.init();
        Wait.until(() -> AuthorityUtil.getLevel("/take_pic/like", 0) == 1);
        // With user id 0 the check treats the user as logged out, as the toast then shows.
        UserStateLiveData.get().setUserID(0);
        assertTrue(AuthorityUtil.checkAuthority("/news/list"));
        assertFalse(AuthorityUtil.checkAuthority("/take_pic/like"));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
