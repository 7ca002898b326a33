/*
 * Stand-in for the UC game SDK (a sign-in and billing service, not rebuilt here): named call
 * parameters.
 */
package cn.gundam.sdk.shell.param;

import java.util.HashMap;

public class SDKParams extends HashMap<String, Object> {
}
