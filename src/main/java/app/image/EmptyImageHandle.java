/*
 * Declares an image handle with no members of its own, for use wherever an ImageHandle is needed.
 */
package app.image;

import app.coil.ImageHandle;

public final class EmptyImageHandle implements ImageHandle {
}
