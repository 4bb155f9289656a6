/*
 * Stores values in the MMKV instance with the id ISY. saveInfo writes four fields of a CAS login
 * result under fixed keys, and put writes one value by its runtime type. getString reads a string
 * with "" as the default, and clear empties the whole instance.
 */
package com.edu.eduapp.function.homepage.isy;

import com.tencent.mmkv.MMKV;

import net.edu.facefingerprint.httpnetwork.bean.CASLoginBean;

public class ISYMMKVUtils {

    public static String ISY = "ISY";

    public static String PASSWORD_STATUS = "passwordStatus";
    public static String PASSWORD_RULE   = "passwordRule";
    public static String PASSWORD_TIP    = "passwordTip";
    public static String LOGIN_NAME      = "loginName";

    public static void saveInfo(CASLoginBean loginBean) {
        MMKV mmkv = MMKV.mmkvWithID(ISY);
        mmkv.encode(PASSWORD_STATUS, loginBean.isChangeTip());
        mmkv.encode(PASSWORD_RULE, loginBean.getPasswordRule());
        mmkv.encode(PASSWORD_TIP, loginBean.getRegularRemarksTips());
        mmkv.encode(LOGIN_NAME, loginBean.getLoginName());
    }

    public static void clear() {
        MMKV mmkv = MMKV.mmkvWithID(ISY);
        mmkv.clear();
    }

    public static void put(Object value, String key) {
        MMKV mmkv = MMKV.mmkvWithID(ISY);

        // The types are checked in this order; anything else, such as a Double 1.5, is stored as
        // the string "1.5" and must be read back with getString.
        if (value instanceof String) {
            mmkv.encode(key, (String) value);
        } else if (value instanceof Integer) {
            mmkv.encode(key, (Integer) value);
        } else if (value instanceof Boolean) {
            mmkv.encode(key, (Boolean) value);
        } else if (value instanceof Float) {
            mmkv.encode(key, (Float) value);
        } else if (value instanceof Long) {
            mmkv.encode(key, (Long) value);
        } else {
            mmkv.encode(key, value.toString());
        }
    }


    public static String getString(String key) {
        MMKV mmkv = MMKV.mmkvWithID(ISY);
        return mmkv.decodeString(key, "");
    }
}
