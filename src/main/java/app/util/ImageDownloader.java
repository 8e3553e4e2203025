package app.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.assist.ContentLengthInputStream;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The image loader's downloader: network images are fetched with the OkHttpClient that
 * MyApplication builds; files, assets, drawables and content come from the base downloader.
 */
public class ImageDownloader extends BaseImageDownloader {

    private final OkHttpClient client;

    public ImageDownloader(Context context, OkHttpClient client) {
        super(context);
        this.client = client;
    }

    @Override
    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        Response response = client.newCall(new Request.Builder().url(imageUri).build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code() + " for " + imageUri);
        }
        ResponseBody body = response.body();
        return new ContentLengthInputStream(body.byteStream(), (int) body.contentLength());
    }
}
