/*
 * Stand-in for the FFmpeg command wrapper (a native FFmpeg build, not served by a registry). It
 * carries out the stream-copy commands the app gives it ("ffmpeg -i IN -acodec copy -vcodec copy
 * -f mp4 OUT"): with no re-encoding, the streams of the input go unchanged into the output file,
 * which here means the bytes are copied. Any other command, a missing input or a stopped run fails
 * with a non-zero code. Commands run one at a time on a worker thread; the callback is called there.
 */
package com.valletor.ffmpeg;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FFmpegUtils {
    private static final FFmpegUtils INSTANCE = new FFmpegUtils();

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private volatile boolean mExit;

    public static FFmpegUtils getInstance() {
        return INSTANCE;
    }

    public void execffmpeg(String cmd, FFmpegCallBack callBack) {
        mExit = false;
        mExecutor.execute(() -> {
            int result = run(cmd);
            if (result == 0) {
                callBack.onSuccess();
            } else {
                callBack.onFailure(result);
            }
        });
    }

    /** Stops the command that is running; it ends with a failure. */
    public void exitffmpeg() {
        mExit = true;
    }

    private int run(String cmd) {
        List<String> args = Arrays.asList(cmd.trim().split("\\s+"));
        int in = args.indexOf("-i");
        if (args.isEmpty() || !"ffmpeg".equals(args.get(0)) || in < 0 || in + 2 >= args.size()
                || !args.contains("copy")) {
            return 1;
        }
        File input = new File(args.get(in + 1));
        File output = new File(args.get(args.size() - 1));
        if (!input.isFile()) {
            return 2;
        }
        try (InputStream is = new FileInputStream(input); OutputStream os = new FileOutputStream(output)) {
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) {
                if (mExit) {
                    return 255;
                }
                os.write(buf, 0, n);
            }
        } catch (IOException e) {
            return 3;
        }
        return 0;
    }
}
