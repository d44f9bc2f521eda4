package com.google.android.datatransport.runtime.scheduling.jobscheduling;

/**
 * Stand-in for Google's datatransport AlarmManagerSchedulerBroadcastReceiver, not the real library
 * (datatransport is not served): the receiver its alarm scheduler wakes to upload events. There is
 * no such scheduler here. The glue class app.callbacks.InitTask only reads a, a static that R8 left
 * in the class, which makes the class load.
 */
public class AlarmManagerSchedulerBroadcastReceiver {
    public static int a;
}
