package com.bugtags.library.obfuscated;

/**
 * A file sent with an issue, such as a screenshot.
 */
public class Attachment {

    private String filePath;

    public Attachment(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
