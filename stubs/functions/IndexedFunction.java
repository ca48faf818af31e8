// Stand-in for a cursor step of the event-transport library's SQLite event store (library code under
// a renamed package, not served here): reads an event's payload, which the store keeps in chunks
// (rows of event_payloads ordered by sequence_num), back into one byte array.
package functions;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import util.function.Mapper;

public final class IndexedFunction implements Mapper<Object, Object> {
    /** Names the step; the event store asks for step 17, reading a payload. */
    public final int kind;

    public IndexedFunction(int kind) {
        this.kind = kind;
    }

    /** Joins the bytes column of every row, in cursor order. */
    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        List<byte[]> chunks = new ArrayList<>();
        int totalLength = 0;
        while (cursor.moveToNext()) {
            byte[] chunk = cursor.getBlob(0);
            chunks.add(chunk);
            totalLength += chunk.length;
        }
        byte[] payload = new byte[totalLength];
        int offset = 0;
        for (byte[] chunk : chunks) {
            System.arraycopy(chunk, 0, payload, offset, chunk.length);
            offset += chunk.length;
        }
        return payload;
    }
}
