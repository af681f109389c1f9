/*
 * Stateless intent kept as a shared singleton and sent just before the delete-dialog intent.
 * Equality depends only on type, so every instance matches and reports one fixed hash and name.
 */
package app.channel.preview;

import base.AppContextHolder;

public final class DeleteChannelFiles extends AppContextHolder {
    public static final DeleteChannelFiles INSTANCE = new DeleteChannelFiles();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeleteChannelFiles)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1348735262;
    }

    @Override
    public final String toString() {
        return "DeleteChannelFiles";
    }
}
