package com.jalvodex.millioncenters;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Wraps a request body (a multipart upload) and, while it is written to the connection, tells the
 * listener how much has gone out as a percentage from 0 to 100 of the body's length.
 */
public class MyHttpEntity extends HttpEntityWrapper {

    public interface ProgressListener {
        void transferred(float progress);
    }

    private final ProgressListener progressListener;

    public MyHttpEntity(HttpEntity entity, ProgressListener progressListener) {
        super(entity);
        this.progressListener = progressListener;
    }

    @Override
    public void writeTo(OutputStream outStream) throws IOException {
        wrappedEntity.writeTo(new CountingOutputStream(outStream, getContentLength(), progressListener));
    }

    private static class CountingOutputStream extends FilterOutputStream {
        private final long totalBytes;
        private final ProgressListener listener;
        private long transferred;

        CountingOutputStream(OutputStream out, long totalBytes, ProgressListener listener) {
            super(out);
            this.totalBytes = totalBytes;
            this.listener = listener;
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            out.write(b, off, len);
            count(len);
        }

        @Override
        public void write(int b) throws IOException {
            out.write(b);
            count(1);
        }

        private void count(int bytes) {
            transferred += bytes;
            // A body of unknown length (-1) cannot be shown as a share, so nothing is reported.
            if (listener != null && totalBytes > 0) {
                listener.transferred(transferred * 100f / totalBytes);
            }
        }
    }
}
