// Stand-in for iFlytek MSC's SpeechError (not served): a recognition error.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    public SpeechError(String message) {
        super(message);
    }
}
