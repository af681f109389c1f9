/*
 * Handles only messages whose what is 0 and returns false for all others, so the Handler falls
 * back to its own handling; a handled message must carry a null obj before the code synchronizes
 * on manager.a.
 */
package app.handler;

import android.os.Handler;
import android.os.Message;

import app.handler.e_2;

public final class SyncMessageHandler implements Handler.Callback {
    public final e_2 manager;

    public SyncMessageHandler(e_2 manager) {
        this.manager = manager;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what != 0) {
            return false;
        }
        e_2 manager = this.manager;
        // A non-null payload never has the expected type
        if (message.obj != null) {
            throw new ClassCastException();
        }
        synchronized (manager.a) {
            throw null;
        }
    }
}
