// Stand-in for the JPush client's cn.jpush.android.api.JPushInterface: only setAlias, which logs the alias.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * No push service runs here; setting an alias only writes it to the log under the tag "JPushInterface".
 */
public class JPushInterface {

    private static final String TAG = "JPushInterface";

    /**
     * Only logs; JPush sends the alias to its server.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        Log.i(TAG, "setAlias sequence=" + sequence + " alias=" + alias);
    }
}
