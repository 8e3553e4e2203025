package tv.danmaku.ijk.media.player.ffmpeg;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The first step of the image loader's configuration builder.
 */
public final class _u6e8u6e3u6e5u6e6 {

    /**
     * Keeps one size of each image in memory.
     */
    public static ImageLoaderConfiguration.Builder _ۨ۠ۢۦ(ImageLoaderConfiguration.Builder builder) {
        return builder.denyCacheImageMultipleSizesInMemory();
    }
}
