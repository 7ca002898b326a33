/*
 * Hands out the one shared NiuSuperChannelHelper instance to its callers.
 */
package weltatra.superniu.android.sdk.util.channelhelper;

public class ChannelHelperProvider {

    public static NiuSuperChannelHelper getHelper() {
        return NiuSuperChannelHelper.getInstance();
    }

}
