package com.bugtags.library.obfuscated;

/**
 * Timeout per attempt, retries after the first attempt, and the timeout growth per retry.
 */
public class RetryPolicy {

    int timeoutMs;
    final int maxRetries;
    final float backoff;

    public RetryPolicy(int timeoutMs, int maxRetries, float backoff) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
        this.backoff = backoff;
    }
}
