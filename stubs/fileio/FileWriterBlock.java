// Stand-in for the block that a file-writing channel of the (not served) Ktor library runs: it
// copies every chunk written to the channel into the file until the channel is closed.
package fileio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.ktor.utils.io.a_2;

public class FileWriterBlock {
    public final File file;

    public FileWriterBlock(File file, Object continuation) {
        this.file = file;
    }

    public void run(a_2 channel) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            byte[] chunk;
            while ((chunk = channel.read()) != null) {
                out.write(chunk);
            }
        } catch (IOException e) {
            android.util.Log.e("FileWriterBlock", "write failed: " + file, e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
