/*
 * Wraps an OkHttp request body so that each byte it writes is counted on its way to the network.
 * writeTo sends the wrapped body through a buffered sink over a ProgressOutputStream, which
 * forwards bytes to the real sink's stream and reports the running total and the expected length
 * to the ProgressListener after each write.
 */
package app.liveness;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;

import java.io.IOException;
import java.io.OutputStream;

/*
    Request body that reports the number of bytes written to a progress listener.
 */
class ProgressRequestBody extends RequestBody {
    private final RequestBody delegate;
    private ProgressListener listener;

    ProgressRequestBody(RequestBody body, ProgressRequestBody.ProgressListener listener) {
        delegate = body;
        this.listener = listener;
    }

    public MediaType contentType() {
        return delegate.contentType();
    }

    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    public void writeTo(BufferedSink sink) throws IOException {
        // Every byte the delegate writes passes through the counting stream, and the total comes
        // from this body's contentLength().
        BufferedSink bufferedSink = Okio.buffer(Okio.sink(new ProgressOutputStream(sink.outputStream(), contentLength())));

        delegate.writeTo(bufferedSink);
        // Okio buffers writes, so without this flush the last bytes would stay in the buffer,
        // never reach the request and never be counted.
        bufferedSink.flush();
    }

    protected final class ProgressOutputStream extends OutputStream {
        private final OutputStream outputStream;
        private long totalBytes;
        /**
         * Running total that only grows; it starts at zero on each writeTo call because a new
         * stream is made each time.
         */
        private long bytesWritten;

        ProgressOutputStream(OutputStream outputStream, long totalBytes) {
            this.outputStream = outputStream;
            this.totalBytes = totalBytes;
        }

        public void write (int oneByte) throws IOException {
            outputStream.write(oneByte);
            bytesWritten+=1;
            listener.onProgress(bytesWritten, totalBytes);
        }

        public void write (byte[] buffer, int offset, int count) throws IOException {
            outputStream.write(buffer, offset, count);

            // A 100-byte write from an 8192-byte buffer adds 100, and a full 8192-byte write adds
            // 8192.
            if(count < buffer.length) {
                bytesWritten+=count;
            }
            else {
                bytesWritten+=buffer.length;
            }

            listener.onProgress(bytesWritten, totalBytes);
        }
    }

    interface ProgressListener {
        void onProgress(long numerator, long denominator);
    }
}
