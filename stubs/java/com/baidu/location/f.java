// Stand-in for the Baidu location SDK's location service (the SDK's class is named "f"; the app names
// it to tell the service's own process from its main one). The stand-in LocationClient reads the
// device's position itself and binds nothing, so the service offers no binding.
package com.baidu.location;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class f extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
