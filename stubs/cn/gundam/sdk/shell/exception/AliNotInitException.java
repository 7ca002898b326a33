/*
 * Stand-in for the UC game SDK (a sign-in and billing service, not rebuilt here): thrown when a
 * call comes before initSdk.
 */
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {
    public AliNotInitException() {
        super("sdk not initialized");
    }
}
