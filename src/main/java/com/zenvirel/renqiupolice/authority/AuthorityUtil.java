package com.zenvirel.renqiupolice.authority;

import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.Result;
import com.zenvirel.renqiupolice.api.callback.CommonResponseCallback;
import com.zenvirel.renqiupolice.authority.model.AuthorityConfig;
import com.zenvirel.renqiupolice.authority.model.AuthorityConfigDao;
import com.zenvirel.renqiupolice.base.MyApplication;
import com.zenvirel.renqiupolice.base.model.UserInfo;
import com.zenvirel.renqiupolice.utils.LogUtils;
import com.zenvirel.renqiupolice.utils.ThreadM;
import com.zenvirel.renqiupolice.utils.livedata.UserInfoLiveData;
import com.zenvirel.renqiupolice.utils.livedata.UserStateLiveData;
import com.zenvirel.renqiupolice.utils.room.RoomUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;

/**
 * The authority level of each route and action: 0 open, 1 login required, 2 login and real-name
 * authentication required. The levels are the server's role rights (/app/getAllRoleRight), kept
 * in Room for the next start; a key the server does not name keeps the level its caller gives.
 */
public class AuthorityUtil {
    /**
     * Written on the io thread and read on the main thread, hence the concurrent map. It takes no
     * null keys, which is why getLevel checks for one.
     */
    private static final Map<String, Integer> LEVELS = new ConcurrentHashMap<>();

    /** Loads the cached levels, then the server's, which replace them. */
    public static void init() {
        // Room is not queried on the main thread, so the cache is read on io.
        ThreadM.io().execute(() -> {
            try {
                for (AuthorityConfig config : RoomUtil.db().authorityConfigDao().getAll()) {
                    LEVELS.put(config.key, config.level);
                }
            } catch (Exception e) {
                // If the cache cannot be read, the map stays empty and every caller gets its own
                // flag.
                LogUtils.e(e);
            }
        });
        // This request goes out without waiting for the cache read to finish.
        OkHttpUtils.postString().url(ApiConfig.Get_Authority).build()
                .execute(new CommonResponseCallback<Result<List<AuthorityConfig>>>() {
                    @Override
                    public void onResponse(Result<List<AuthorityConfig>> response, int id) {
                        super.onResponse(response, id);
                        // A failed answer or a missing list leaves the cached levels in use.
                        if (!response.success() || response.data == null) return;
                        List<AuthorityConfig> configs = response.data;
                        // On the io thread, after the cache is read, so the server's levels win.
                        ThreadM.io().execute(() -> {
                            // Clearing first means a key the server dropped falls back to the
                            // caller's flag instead of keeping an old level. Until the loop ends,
                            // a reader may get the flag for any key.
                            LEVELS.clear();
                            for (AuthorityConfig config : configs) {
                                LEVELS.put(config.key, config.level);
                            }
                            AuthorityConfigDao dao = RoomUtil.db().authorityConfigDao();
                            // Clear and insert share one transaction, so a failure keeps the old
                            // cache rather than leaving an empty table.
                            RoomUtil.db().runInTransaction(() -> {
                                dao.clear();
                                dao.insert(configs);
                            });
                        });
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The cached levels, or the callers' flags, stay in use.
                        LogUtils.e("role rights not loaded: " + e);
                    }
                });
    }

    /** The level of the key: the server's, else the flag given. */
    public static int getLevel(String key, int flag) {
        // A null key is never looked up and always gets the flag.
        Integer level = key == null ? null : LEVELS.get(key);
        return level == null ? flag : level;
    }

    public static boolean checkAuthority(String key) {
        // With flag 0, a key the server does not name is open.
        return checkAuthority(key, 0);
    }

    /**
     * True when the signed-in user may use the key; otherwise tells the user why and opens the
     * login or the real-name authentication screen.
     */
    public static boolean checkAuthority(String key, int flag) {
        // The server's level overrides the flag. For example, flag 2 with a server level of 0 is
        // open.
        int level = getLevel(key, flag);
        // A level below 0 is also treated as open.
        if (level <= 0) {
            return true;
        }
        // A user ID of 0 or less means nobody is signed in.
        if (UserStateLiveData.get().getUserID() <= 0) {
            toast(R.string.authority_login_frist);
            ARouter.getInstance().build("/user/login").navigation();
            return false;
        }
        // Level 1 needs only sign-in. Any level above 1 also needs real-name authentication.
        if (level == 1) {
            return true;
        }
        UserInfo userInfo = UserInfoLiveData.get().getValue();
        // The user info is not loaded yet. A reload is requested and this check is refused, so a
        // later tap can pass.
        if (userInfo == null) {
            UserInfoLiveData.get().notifyUserInfoChanged();
            toast(R.string.authority_check_failed);
            return false;
        }
        if (!userInfo.authorized) {
            toast(R.string.authority_real_name_first);
            ARouter.getInstance().build("/my/authentication").navigation();
            return false;
        }
        return true;
    }

    private static void toast(int resId) {
        // The application context lets a caller without an activity show the message.
        Toast.makeText(MyApplication.getGlobalApplication(), resId, Toast.LENGTH_SHORT).show();
    }
}
