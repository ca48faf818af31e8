// Stand-in for Ktor's byte write channel under its shortened name (Ktor is not served here): bytes
// written to it are handed to its reader.
package io.ktor.utils.io;

public interface d_2 {
    void write(byte[] bytes);

    void close();
}
