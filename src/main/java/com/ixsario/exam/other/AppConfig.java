/*
 * Holds fixed key material and an app id as constants. It reads the debug flag and the server base
 * URL from JVM system properties on every call, so both can be set at launch without rebuilding.
 * RequestFromServer takes its host from getHostUrl.
 */
package com.ixsario.exam.other;

/**
 * 应用配置
 */
public final class AppConfig {

    /**
     * 服务端公钥（X.509，Base64）
     */
    public static final String SERVER_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvxNPqi3fMT6VzU15jAlJrkIbd84u4eGOpZ4mDDWb/Dh3stonnymrpTrLRmUPlUnzMWyMwJDObxNs1EVL/YzSdx+01z0mpb0uhU2TZpo1kvgM/p22pMpzc72QiWfSh7tdjGiHnThpZZ186TxsklQ07YGYvqzhVQwxTvClUfMfH+cpr5XOFuMaxIyW+0Xw+zrVPkrga9SIue6w6RmSS3xBtx4KRiCkDPatTqmtKrUQMjCV5W9IkJL5IkZVwpJvcQ2k2WfsP7euAsB3AXrPTksG3bF9HPJfOYnXzd83xbDxuK7toDZid2Pc0m7uWTu/NvJ0N/B8xcRyLqv7emS5h1xxgwIDAQAB";

    /**
     * 客户端私钥（PKCS#8，Base64）
     */
    public static final String CLIENT_PRIVATE_KEY = "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQCf+PTQT9K2wB46I1uFN2Y21pnEP+4tw+GuQhEDmdJTTvkKQIWipV2TlBv2WPkr3RpXBA9OFNnJ4jf4fZUcGgaopZ8b1kFKYFpm4My6wWhgVwcrCmYsoSacbV0McNktiE84K4K0/nBWFu1rJ8hfkhP2pp5ySgqe0YT1ms+PCTOMjETnsEeNK9HDqe4lEFUMA9d9Z3ebQ9gm+0+F5ZQFQCmf+JZx1X8/8lu5SXN6InhKsvAlYEUKb9NtBdf6bqusxjn+Ta+V3LdkBp2yEDiB+8o2vsBrYdrIErqnoow9VEO1JHMkPbu49a+zYeKajLBqHke3DHxICEeQoZJ+d64LaG7ZQwRFJUCOijIML6Tsvm4NFvBvRpcc6q5GdXMURSUrLqdEvbFx4plwYYFxoI48c3V/He9/ja117D22QvkN1q/2KtvpE9y0tJAPhpRXT9tnE+v43GWita95c5rw+0l7raadeiMgkXYAHk2DCvg4Y0tpN//MNH6xAmJO8Y/OU1tOFwliqs6KzblAXGtlyd9TvCcoW0CrOeKBJqcoqTSU99AZO76f9dZOIsyEsiGFN3TOKmcfLqfQ9as9DJeAHhTvF3krBzoN+6W8WCPmeHLpmL94fHNwqPNl7+eBh89FvI7qKs3QGQ3aVtZWTRrbjDCjisimx4DtN3i2bIZsBFuwS8pNxIu8DZhV6/FjpFXLuHBjQxmosssSnFreP123of4OQwAHFW/O2nL5+3Z31nbFQ5It+AoD2hHigSbb0irnC67nfpKblE/LlwFKnfYTGga5XdClIzIp+cWPhWHUa4IIevP4SRfs/lUdL4mXGGcniqoFCokXbd/k3OtUl/+x2lDqYYP3vuqdWALmJCJeYXoIFtZViAR2kLjFDtP8H8/98/bAtA6fwWfvyhWDOTTyv8hN96EKQNp+VaWC8dS7ylxdGvQSoc934fsZHAmP5pte088+6CeWpeNsmBs8NWgF+f7XnqlSC9TXNaFl6FsXfKBgpeveWMEvurHYc3J9URvV2BgU5g0F7sgN/FZmHJdmIqgdqDmwbFCKkIJR3P9/oAcCmVLzoNDY91G23KIbLoLICfsLWw8THs1ByaFfAgJx+RfvM1hRcrCf1O9nO5Z+YBagkEBLT595+J4gOc8EX4cmEzD10E5zSSwqlvZsV0h/2oFUsXokI8PO5Z5tsp0tq398xZoeJ6BNKQonL/PwYVkaFHiq/oY3AVbGqCQRnTEwDdNAWYvV8fV3bRzzEJVAer2IYbHRVeO3b1FtJN5QJ1wL/MXZmkkETEFcn8NyuPvwaNMUkW00fGQM8vcVpMGLiaC5LHsBbSaqsxJDKudWJfqhnYWZCOJlfEtN1mu07gmnmcKV+tlSLGbGDdL2iMekQruQ9G3vocLfFYRfRgm8KzZIQRQ9sp3cbx2xm8YBjydKfQJ8Tu8xyNyT5dvWx8wqqI1dLp4pSvhsgeMo8iQT9BlvICFzSYWuILA+PyUrHI8XHJpDwOhSXuqMO/xfmHk0BInzv6f7eCdXZyh7ukLZv56FVS6liA9TBV1l5QegZDtsLkmPCqqon7/InPkH4k2uWPH=";

    private static final String BUGLY_ID = "exam-bugly-app-id";

    /**
     * Private constructor, so the class is used only through its static members.
     */
    private AppConfig() {
    }

    public static String getBuglyId() {
        return BUGLY_ID;
    }

    /**
     * 调试模式：-Dexam.debug=true
     */
    public static boolean isDebug() {
        // Boolean.getBoolean is true only when the property equals "true", ignoring case; an unset
        // property or any other value, such as "1" or "yes", gives false.
        return Boolean.getBoolean("exam.debug");
    }

    /**
     * 服务器地址：-Dexam.server=http://127.0.0.1:<port>/api/
     */
    public static String getHostUrl() {
        // The default is used only when the property is unset, and a value that is set is returned
        // without any check.
        return System.getProperty("exam.server", "https://exam-server.example/api/");
    }
}
