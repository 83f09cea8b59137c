/*
 * Keeps one shared RadioManager, binds RadioService through the application context, and keeps the
 * service it gets back in a static field. Channel taps and isPlaying go to that service, and both
 * do nothing or report false until the connection arrives.
 */
package com.cytanex.duavesureler.activities.radio;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The radio screen's handle on RadioService: binds it through the application context and passes
 * the channel taps on. getService() is null until the binding connects.
 */
public class RadioManager {

    private static RadioManager instance;
    /**
     * Static, so getService works without an instance; it is set on connect and cleared on
     * disconnect or unbind.
     */
    private static RadioService service;
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Only a LocalBinder, which comes from a service in the same process, yields the
            // service.
            if (binder instanceof RadioService.LocalBinder) {
                service = ((RadioService.LocalBinder) binder).getService();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    public static RadioManager with() {
        if (instance == null) instance = new RadioManager();
        return instance;
    }

    public static RadioService getService() {
        return service;
    }

    public void playOrPause(RadioStream stream) {
        // A tap made before the service connects is dropped.
        if (service != null) service.playOrPause(stream);
    }

    public boolean isPlaying() {
        return service != null && service.isPlaying();
    }

    public void bind(Context context) {
        // The flag stops a second bind from creating a second binding.
        if (bound) return;
        // The application context keeps the binding alive beyond the activity that asked for it.
        Context app = context.getApplicationContext();
        // A failed bindService leaves bound false, so a later bind tries again.
        bound = app.bindService(new Intent(app, RadioService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public void unbind(Context context) {
        if (!bound || context == null) return;
        context.getApplicationContext().unbindService(connection);
        bound = false;
        // Cleared here because a deliberate unbind does not call onServiceDisconnected.
        service = null;
    }
}
