/*
 * Stand-in for the UC game SDK (a sign-in and billing service, not rebuilt here): a game's
 * receiver of SDK events, delivered to its @Subscribe methods.
 */
package cn.gundam.sdk.shell.even;

public abstract class SDKEventReceiver {
}
