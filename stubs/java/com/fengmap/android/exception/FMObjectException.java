// Stand-in for the FengMap SDK's FMObjectException (not served).
package com.fengmap.android.exception;

public class FMObjectException extends Exception {
}
