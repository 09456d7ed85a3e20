// Stand-in for the JPush client's cn.jpush.android.service.JPushMessageReceiver: a receiver that ignores what it gets.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Lets the manifest register the app's subclass; no push messages arrive here.
 */
public class JPushMessageReceiver extends BroadcastReceiver {

    /**
     * Ignores every broadcast; JPush's receiver dispatches them to callbacks.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
