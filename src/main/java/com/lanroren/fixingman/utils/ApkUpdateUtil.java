/*
 * Downloads an APK over HTTP, saves it to the root of external storage and asks the system
 * installer to open it. getApk enqueues an OkHttp call whose background callback streams the body
 * through writeFile. After the copy, installApp checks that the saved archive carries this app's
 * package name and the same signatures as the installed copy, and deletes it otherwise.
 * getUriForFile turns the file into a URI the installer can read, switching to a FileProvider from
 * Android 7.0 on. Every step uses one fixed path and file name, so each download overwrites the
 * previous one.
 */
package com.lanroren.fixingman.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApkUpdateUtil {

    private static final String TAG = "ApkUpdateUtil";
    private String path = Environment.getExternalStorageDirectory().getPath();
    private String fileName = "fixingman.apk";

    private Context context;

    /**
     * Shared instance created by getInstant; it keeps the context from the first call, and
     * contexts passed later are ignored.
     */
    public static ApkUpdateUtil instant;

    public ApkUpdateUtil(Context context) {
        this.context = context;
    }

    public static ApkUpdateUtil getInstant(Context context) {
        if (instant == null) {
            instant = new ApkUpdateUtil(context);
        }
        return instant;
    }

    public void getApk(String url) {
        Log.d(TAG, "getApk: " + url);
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).get().build();
        // The call runs on an OkHttp worker thread, so writeFile and installApp run off the main
        // thread; a failed request is only logged and nothing is installed.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: ");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                writeFile(response, fileName);
            }
        });
    }

    public void writeFile(Response response, String fileName) {
        InputStream inputStream = response.body().byteStream();
        File file = new File(path, fileName);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            byte[] bytes = new byte[1024];
            int index = 0;
            long len = 0;
            long total = response.body().contentLength();
            while (true) {
                index = inputStream.read(bytes);
                if (index == -1) {
                    break;
                }
                fileOutputStream.write(bytes, 0, index);
                len += index;
                // Logs progress as a whole percentage of the declared body length, e.g. 512000 of
                // 2048000 bytes logs 25.
                Log.d(TAG, "writeFile: " + (int) (len * 1.0f / total * 100f));
            }
            // Installation is attempted only once read has returned -1; any exception during the
            // copy skips it and is just printed.
            installApp();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        Log.i(TAG, "下载成功" + file.getAbsolutePath());
    }

    public void installApp() {
        File installfile = new File(path, fileName);
        Log.d(TAG, "installApp: " + installfile);
        if (!installfile.exists()) {
            return;
        }
        // A download whose package name or signatures differ is deleted and returned from here, so
        // it never reaches the installer.
        if (!isSignedLikeInstalledApp(installfile)) {
            Log.d(TAG, "installApp: package or signature mismatch");
            installfile.delete();
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = getUriForFile(context, installfile);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From 7.0 on the URI is a content URI, so the installer needs a temporary grant to open
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //7.0以上
            //临时读写权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
        Log.d(TAG, "installApp: 安装成功");
    }

    private boolean isSignedLikeInstalledApp(File apk) {
        PackageManager pm = context.getPackageManager();
        // Reads the archive's package name and signatures; a null result means the file could not
        // be parsed as an APK.
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signatures element by element in order, so both arrays
            // must match in size and order; a missing installed package also yields false.
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static Uri getUriForFile(Context context, File file) {
        //解决读写权限问题
        String[] command = {"chmod", "644", file.getPath()};
        ProcessBuilder builder = new ProcessBuilder(command);
        try {
            builder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus .fileprovider and must match a FileProvider
            // the app declares for this directory.
            uri = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }
}
