/*
 * Keeps login details, three user message fields and two login flags in one private
 * SharedPreferences file, reached through a single shared instance that is built lazily. Callers
 * get the instance from getPreferences and then use the typed getters and setters. Each setter
 * writes through apply, so a later read sees the new value at once while the disk write finishes
 * in the background. Each getter returns a fixed default when its key was never written.
 */
package com.example.zloils.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    // Файл настроект приложения
    public final static String PREFERENCES_FILE_APP = "zloils.app";

    // Введённое логин
    public final static String LOGIN_USER_NAME = "LOGIN_USER_NAME";

    // Введеный пароль
    public final static String LOGIN_PASSWORD = "LOGIN_PASSWORD";

    // Токен пользователя
    public final static String LOGIN_USER_TOKEN = "LOGIN_USER_TOKEN";

    // Тип пользователя
    public final static String LOGIN_USER_TYPE = "LOGIN_USER_TYPE";

    // Настройка сообщения пользователя
    public final static String USER_MESSAGE_WORK = "user_message_work";
    public final static String USER_MESSAGE_NAME = "user_message_name";
    public final static String USER_MESSAGE_PHONE = "user_message_phone";

    // Флаги логина S/F
    public final static String LOGIN_SF_READ = "LOGIN_SF_READ";
    public final static String LOGIN_SF_REMEMBER = "LOGIN_SF_REMEMBER";

    /**
     * Created on the first getPreferences call and reused afterwards.
     */
    private static Preferences sPreferences;
    /**
     * Opened with MODE_PRIVATE, so other apps cannot read the file.
     */
    private final SharedPreferences mAppSharedPreferences;

    private Preferences(Context context) {
        mAppSharedPreferences = context.getSharedPreferences(PREFERENCES_FILE_APP, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads calling at once cannot each build an instance. Only the
     * first caller's Context opens the file; Contexts passed on later calls are ignored.
     */
    public static synchronized Preferences getPreferences(Context context) {
        if (sPreferences == null) {
            sPreferences = new Preferences(context);
        }
        return sPreferences;
    }

    public String getLoginUserName() {
        // Returns an empty string when no name was saved.
        return mAppSharedPreferences.getString(LOGIN_USER_NAME, "");
    }

    public void setLoginUserName(String name) {
        // apply() reports no write failure to the caller, and the new value is readable through
        // this instance straight away.
        mAppSharedPreferences
                .edit()
                .putString(LOGIN_USER_NAME, name)
                .apply();
    }

    public String getLoginPassword() {
        return mAppSharedPreferences.getString(LOGIN_PASSWORD, "");
    }

    public void setLoginPassword(String password) {
        mAppSharedPreferences
                .edit()
                .putString(LOGIN_PASSWORD, password)
                .apply();
    }

    public String getLoginUserToken() {
        // An empty result means no token was stored or an empty one was saved; the two cases
        // cannot be told apart here.
        return mAppSharedPreferences.getString(LOGIN_USER_TOKEN, "");
    }

    public void setLoginUserToken(String token) {
        mAppSharedPreferences
                .edit()
                .putString(LOGIN_USER_TOKEN, token)
                .apply();
    }

    public String getLoginUserType() {
        // Unlike the other string getters, this falls back to "13" instead of an empty string when
        // no type was stored.
        return mAppSharedPreferences.getString(LOGIN_USER_TYPE, "13");
    }

    public void setLoginUserType(String Type) {
        mAppSharedPreferences
                .edit()
                .putString(LOGIN_USER_TYPE, Type)
                .apply();
    }

    public String getUserMessageWork() {
        return mAppSharedPreferences.getString(USER_MESSAGE_WORK, "");
    }

    public void setUserMessageWork(String value) {
        mAppSharedPreferences
                .edit()
                .putString(USER_MESSAGE_WORK, value)
                .apply();
    }

    public String getUserMessageName() {
        return mAppSharedPreferences.getString(USER_MESSAGE_NAME, "");
    }

    public void setUserMessageName(String value) {
        mAppSharedPreferences
                .edit()
                .putString(USER_MESSAGE_NAME, value)
                .apply();
    }

    public String getUserMessagePhone() {
        return mAppSharedPreferences.getString(USER_MESSAGE_PHONE, "");
    }

    public void setUserMessagePhone(String value) {
        mAppSharedPreferences
                .edit()
                .putString(USER_MESSAGE_PHONE, value)
                .apply();
    }

    public boolean getLoginSfRead() {
        // Returns false until setLoginSfRead has stored a value.
        return mAppSharedPreferences.getBoolean(LOGIN_SF_READ, false);
    }

    public void setLoginSfRead(boolean Type) {
        mAppSharedPreferences
                .edit()
                .putBoolean(LOGIN_SF_READ, Type)
                .apply();
    }

    public boolean getLoginSfRemember() {
        // Returns false until setLoginSfRemember has stored a value.
        return mAppSharedPreferences.getBoolean(LOGIN_SF_REMEMBER, false);
    }

    public void setLoginSfRemember(boolean Type) {
        mAppSharedPreferences
                .edit()
                .putBoolean(LOGIN_SF_REMEMBER, Type)
                .apply();
    }
}
