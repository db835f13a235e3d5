package com.bugtags.library.obfuscated;

/**
 * Server calls of the bug-report part: path and method (Request numbering: 1 POST, 2 PUT).
 */
public enum ApiEndpoint {
    ISSUES("issues", 1),
    FILE_SIGN("file/sign", 1),
    FILE_UPLOAD("file/upload", 1);

    /**
     * Setting: the server's base URL, ending in "/".
     */
    public static String baseUrl = "http://127.0.0.1:8090/";

    private final String path;
    private final int method;

    ApiEndpoint(String path, int method) {
        this.path = path;
        this.method = method;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return baseUrl + path;
    }

    public int getMethod() {
        return method;
    }
}
