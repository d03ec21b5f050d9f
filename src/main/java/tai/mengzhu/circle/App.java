package tai.mengzhu.circle;

import android.app.Application;
import android.os.Environment;

import java.io.File;

import org.litepal.LitePal;

/**
 * The application: keeps itself reachable for code without a Context and opens the database.
 */
public class App extends Application {
    private static App context;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before LitePal.initialize, so getContext works from here on; it stays null until
        // onCreate runs.
        context = this;
        LitePal.initialize(this);
    }

    /**
     * Directory that downloaded images go to, without a trailing "/"; it is created when missing.
     */
    public String getDownloadPath() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable, so fall back to
        // internal storage.
        if (dir == null) dir = new File(getFilesDir(), Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
