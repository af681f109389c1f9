package app.bot;

import java.util.Iterator;

public final class ValueLookup {

    // Returns the type whose code matches, or UNKNOWN when none does or the code is null.
    public static MessageType fromCode(Integer num) {

        Iterator<MessageType> iterator = MessageType.getEntries().iterator();
        Object next;

        do {
            if (!iterator.hasNext()) {
                next = null;
                break;
            }
            next = iterator.next();
        } while (!(num != null && ((MessageType) next).code == num.intValue()));
        MessageType messageType = (MessageType) next;

        if (messageType == null) {
            messageType = MessageType.UNKNOWN;
        }
        return messageType;
    }
}
