/*
 * Stand-in for the UC game SDK (a sign-in and billing service, not rebuilt here): thrown when a
 * call gets no activity.
 */
package cn.gundam.sdk.shell.exception;

public class AliLackActivityException extends Exception {
    public AliLackActivityException() {
        super("activity is null");
    }
}
