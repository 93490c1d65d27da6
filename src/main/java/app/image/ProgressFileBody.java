package app.image;

import android.os.Handler;
import android.os.Looper;

import ja.g_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import u9.e0_2;
import u9.z_2;

/**
 * Request body that streams a file in chunks and reports the upload percent on the main thread.
 */
public class ProgressFileBody extends e0_2 {
    private File file;
    private ProgressListener listener;

    public interface ProgressListener {
        void onProgress(int percent);
    }

    public ProgressFileBody(File file, ProgressListener progressListener) {
        this.file = file;
        this.listener = progressListener;
    }

    @Override
    public long a() {
        // Read from disk on each call. If the file changes between calls, this can differ from
        // what g writes.
        return this.file.length();
    }

    @Override
    public z_2 b() {
        return z_2.f("image/*");
    }

    @Override
    public void g(g_2 sink) throws IOException {
        long length = this.file.length();
        // 2048-byte chunks. Each chunk read posts one progress callback.
        byte[] buffer = new byte[2048];
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            // Posting to the main looper makes the listener run on the UI thread.
            Handler handler = new Handler(Looper.getMainLooper()) {
            };
            long uploaded = 0;
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read != -1) {
                    // Reports the count before this chunk. For a 4096-byte file, the posts give 0
                    // then 50. An empty file posts nothing, so run never divides by zero.
                    handler.post(new ProgressRunnable(uploaded, length));
                    uploaded += (long) read;
                    sink.write(buffer, 0, read);
                } else {
                    return;
                }
            }
        }
    }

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
