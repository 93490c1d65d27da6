/*
 * Request body that streams a file in 2048-byte chunks and reports upload progress to a listener
 * as a percentage. contentLength and writeTo each read the file size from disk. writeTo posts a
 * progress callback to the main looper before it writes each chunk.
 */
package app.image;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressFileBody extends RequestBody {
    private File file;
    private ProgressListener listener;

    /**
     * Called on the main looper, not on the thread that writes the body.
     */
    public interface ProgressListener {
        void onProgress(int percent);
    }

    public ProgressFileBody(File file, ProgressListener progressListener) {
        this.file = file;
        this.listener = progressListener;
    }

    @Override
    public long contentLength() {
        // Read from disk on each call. If the file changes between calls, this can differ from
        // what writeTo writes.
        return this.file.length();
    }

    @Override
    public MediaType contentType() {
        return MediaType.get("image/*");
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long length = this.file.length();
        byte[] buffer = new byte[2048];
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            Handler handler = new Handler(Looper.getMainLooper()) {
            };
            long uploaded = 0;
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read != -1) {
                    // Posted before uploaded grows, so each value is the share written before this
                    // chunk. A 5000-byte file gives 0, then 2048*100/5000 = 40, then 4096*100/5000
                    // = 81. An empty file posts nothing.
                    handler.post(new ProgressRunnable(uploaded, length));
                    uploaded += read;
                    sink.write(buffer, 0, read);
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Captures both counts when it is posted, because uploaded keeps changing while the runnable
     * waits on the main thread.
     */
    private class ProgressRunnable implements Runnable {
        private long bytesWritten;
        private long totalBytes;

        ProgressRunnable(long bytesWritten, long totalBytes) {
            this.bytesWritten = bytesWritten;
            this.totalBytes = totalBytes;
        }

        @Override
        public void run() {
            ProgressFileBody.this.listener.onProgress((int) ((this.bytesWritten * 100) / this.totalBytes));
        }
    }
}
