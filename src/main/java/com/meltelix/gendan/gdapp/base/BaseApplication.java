/*
 * Reads the signed-in user's token and followed expert ids from the "gd_user" preferences file,
 * giving "" when nothing is saved; nothing here writes them.
 */
package com.meltelix.gendan.gdapp.base;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * Application: 保存登录用户的token和关注的专家(id以逗号分隔)，重启后仍可读取
 */

public class BaseApplication extends Application {
    public static final String PREFS_USER = "gd_user";

    private SharedPreferences userPreferences() {
        // Mode 0 is Context.MODE_PRIVATE.
        return getSharedPreferences(PREFS_USER, 0);
    }

    public String getToken() {
        return userPreferences().getString("token", "");
    }

    public String getExpertsList() {
        return userPreferences().getString("expertIds", "");
    }
}
