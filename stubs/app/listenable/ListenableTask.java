// Stand-in for a library's listenable future under a renamed name.
package app.listenable;

import java.util.concurrent.Future;

public interface ListenableTask extends Future<Object> {
}
