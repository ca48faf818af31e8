/*
 * An IOException subtype with no fields or constructors of its own.
 */
package app.http2;

import java.io.IOException;

public final class Http2Exception extends IOException {
}
