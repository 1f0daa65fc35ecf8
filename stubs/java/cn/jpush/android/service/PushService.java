// Stand-in for cn.jpush.android.service.PushService (not served by the registry), a plain stand-in:
// the service that would hold the connection to the push server. The app names it only to tell
// whether it runs in that service's process; nothing starts it and it connects nowhere.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
