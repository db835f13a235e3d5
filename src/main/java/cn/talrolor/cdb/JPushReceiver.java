package cn.talrolor.cdb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.talrolor.cdb.entity.Events;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives JPush's custom messages: their extras (a NotifyBean as JSON) are stored under
 * "notity_exit_push" and PushEvent tells the home tab to show the exit notice.
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            App.set("notity_exit_push", intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
            EventBus.getDefault().post(new Events.PushEvent());
        }
    }
}
