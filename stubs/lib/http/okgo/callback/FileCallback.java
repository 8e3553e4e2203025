// Stand-in for the OkGo-style HTTP client, which no registry serves; it hands on to okhttp3.
package lib.http.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import lib.http.okgo.model.Progress;
import okhttp3.ResponseBody;

/**
 * Callback that writes the reply body to {@code destFileDir/destFileName} and receives the file,
 * reporting progress on the main thread as it goes.
 */
public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    /** Called on the main thread each time at least 1% more is written, and once at the end. */
    public void downloadProgress(Progress progress) {
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        long total = body.contentLength();
        Handler main = new Handler(Looper.getMainLooper());
        float reported = 0f;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long written = 0;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                written += len;
                if (total > 0 && (float) written / total - reported >= 0.01f) {
                    reported = Math.min(1f, (float) written / total);
                    final Progress progress = new Progress(reported);
                    main.post(() -> downloadProgress(progress));
                }
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        if (reported < 1f) {
            final Progress done = new Progress(1f);
            main.post(() -> downloadProgress(done));
        }
        return file;
    }
}
