package tai.mengzhu.circle.util;

/**
 * Result of a DownloadHelper download, told on the main thread.
 */
public interface DownloadListener {
    /**
     * Each started download ends in exactly one of these two calls.
     */
    void onSuccess(String destPath);

    void onFailure();
}
