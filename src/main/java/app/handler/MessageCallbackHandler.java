package app.handler;

import android.os.Handler;
import android.os.Message;

public final class MessageCallbackHandler implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message message) {
        int i = message.what;
        // Payloads of both message kinds never have the expected type
        if (i == 0) {
            throw new ClassCastException();
        }
        if (i == 1) {
            throw new ClassCastException();
        }
        // Returning false passes every other message on to the Handler's own handleMessage.
        return false;
    }
}
