package com.edu.eduapp;

/**
 * Server addresses. Every URL the app fetches derives from COMB (main server, ISY service, help
 * page) or COMB_IM (IM server); DebugActivity sets both from the saved setting.
 */
public class CombAppConfig {
    /** Main server base, ends with "/". */
    public static String COMB = getComb();
    /** IM server base, ends with "/". */
    public static String COMB_IM = getCombIM();
    /** WebView debugging switch (DebugActivity). */
    public static boolean WEB_TEST = false;
    /** Set false by AlumniInitActivity before the picture picker opens. */
    public static boolean isSupportCheck = true;

    /** The code's fixed main address, shown by DebugActivity when nothing is saved. */
    public static String getComb() {
        return "http://dev.example/";
    }

    /** The code's fixed IM address. */
    public static String getCombIM() {
        return "http://im.dev.example/imApi/";
    }

    public static String getCombUrl() {
        return COMB;
    }

    public static String getISYComb() {
        return COMB + "isy/";
    }

    public static String getCombHelperUrl() {
        return COMB + "help/index.html";
    }
}
