// Stand-in for Ktor's writer job under its shortened name (Ktor is not served here): it runs the
// reading block on its own thread and exposes the channel to write into as b.
package io.ktor.utils.io;

import fileio.FileWriterBlock;

public class z_2 {
    public final d_2 b;

    public z_2(d_2 channel) {
        this.b = channel;
    }

    /**
     * Ignores scope, context, attachJob; block gets a plain thread.
     */
    public static z_2 a(Object scope, Object context, a_2 channel, boolean attachJob, FileWriterBlock block) {
        Thread thread = new Thread(() -> block.run(channel), "file-writer");
        thread.start();
        return new z_2(channel);
    }
}
