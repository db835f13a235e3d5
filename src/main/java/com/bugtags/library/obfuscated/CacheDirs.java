/*
 * Builds cache folder paths under a fixed subfolder of the app's cache directory. init must run
 * before any path is read, because getRootDir throws while the root is unset.
 */
package com.bugtags.library.obfuscated;

import android.content.Context;

public class CacheDirs {

    public enum CacheDir {
        IMG("img"),
        API("api"),
        CAPTURE("capture"),
        ISSUE("issue");

        private String folder;

        private CacheDir(String folder){
            this.folder = folder;
        }

        /**
         * The path is rebuilt on each call from the current root, so calling init again changes
         * every later path; for example, ISSUE gives the root followed by "/issue".
         */
        public String getPath(){
            return String.format("%s/%s", getRootDir(), folder);
        }
    }

    private static String rootDir;

    public static void init(Context context) {
        rootDir = String.format("%s/%s", context.getCacheDir()
                .getAbsolutePath(), "bugtags");
    }

    public static String getIssueDir() {
        return CacheDir.ISSUE.getPath();
    }

    public static String getCaptureDir() {
        return CacheDir.CAPTURE.getPath();
    }

    public static String getRootDir() {
        if (rootDir == null) {
            throw new RuntimeException("KCache should be init before usage:");
        }
        return rootDir;
    }
}
