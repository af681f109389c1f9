package xml.util;

import java.io.Reader;

import kotlin.jvm.JvmStatic;

/**
 *  <p>Various utility methods for Xml API.</p>
 *
 *  <p>The public static methods delegate to the only instance of XmlTextUtils.</p>
 */
public final class XmlTextUtil {

	public static final XmlTextUtil INSTANCE = new XmlTextUtil();

	/**
	 *  Retrieves the fully qualified name. If namespace is not null,
	 *  localName is prefixed with it and a colon.
	 *
	 *  @param	namespace	the namespace
	 *  @param	localName	the name within the namespace
	 *  @return	fully qualified name if applicable
	 */
	public static final String qualify(String namespace, String localName) {
		// A null namespace yields localName alone; otherwise the result is namespace, a colon,
		// then localName.
		return INSTANCE.fullname(namespace, localName);
	}

	/**
	 *  Attempts to fill a character array from a Reader.
	 *  Stops only when the array is filled or the Reader indicates
	 *  that it is exhausted.
	 *
	 *  @param	in	the Reader to read from
	 *  @param	buffer	the array to be filled
	 *  @return	the number of chars read, or -1 if the Reader was exhausted before any char was read
	 *  @throws	IOException	if the underlying Reader does
	 */
	public static final int readFully(Reader in, char[] buffer) {
		return INSTANCE.readUntilFullOrEOF(in, buffer);
	}

	@JvmStatic
	private final String fullname(String namespace, String localName) {
		return namespace != null ? namespace + ":" + localName : localName;
	}

	@JvmStatic
	private final int readUntilFullOrEOF(Reader in, char[] buffer) {
		try {
			int length = buffer.length;
			// A first read of -1 means nothing was read, so -1 is returned. An empty buffer asks
			// for zero chars and so returns 0.
			int read = in.read(buffer, 0, length);
			if (read < 0) {
				return -1;
			}
			int count;
			for (; read < length; read += count) {
				count = in.read(buffer, read, length - read);
				if (count < 0) {
					// End of input after a partial fill returns the count read so far, never -1.
					return read;
				}
			}
			return read;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is erased, so this cast is unchecked and the original checked exception propagates
		// unwrapped.
		throw (T) thrown;
	}
}
