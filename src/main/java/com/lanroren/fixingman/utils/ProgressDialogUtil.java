/*
 * Shows progress dialogs with ProgressDialog.show and hides them on request or through a delayed
 * Handler callback. Each dismiss method acts on whatever dialog its static field holds at the
 * moment it is called.
 */
package com.lanroren.fixingman.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

/**
 * Keeps two shared dialogs in static fields. Except for setProgressDialog4, each show call replaces
 * the reference without dismissing the previous dialog, so the dismiss methods reach only the latest one.
 */
public class ProgressDialogUtil {

    public static ProgressDialog progressDialog;
    public static ProgressDialog progressDialog2;


    /**
     * 关闭 progressDialog
     */
    public static void dismissProgressDialog() {
        // A null field (nothing shown yet) or an already closed dialog both return without effect.
        if (progressDialog == null) {
            return;
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * 关闭 progressDialog2
     */
    public static void dismissProgressDialog2() {
        if (progressDialog2 == null) {
            return;
        } else {
            if (progressDialog2.isShowing()) {
                progressDialog2.dismiss();
            }
        }
    }

    /**
     * 关闭 progressDialog2
     */
    public static void dismissProgressDialog4(){

        if (progressDialog2 == null) {
            return;
        } else {
            if (progressDialog2.isShowing()) {
                progressDialog2.dismiss();
            }
        }
    }


    /**
     * 设为可取消，30 秒后自动关闭
     */
    public static void setProgressDialog(final ProgressDialog finalProgressDialog) {
        finalProgressDialog.setCancelable(true);
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the main thread; isShowing is checked because the dialog may already
        // be closed.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (finalProgressDialog.isShowing()) {
                    finalProgressDialog.dismiss();
                }
            }
        }, 30000);
    }



    /**
     * 显示可取消的 progressDialog，30 秒后自动关闭
     */
    public static void setProgressDialog(Context context, String message) {

        progressDialog = ProgressDialog.show(context, "", message);

        progressDialog.setCancelable(true);
        // The timer captures this particular dialog, so a later call that replaces progressDialog
        // does not redirect the 30-second close to the newer dialog.
        final ProgressDialog finalProgressDialog = progressDialog;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (finalProgressDialog.isShowing()) {
                    finalProgressDialog.dismiss();
                }
            }
        }, 30000);
    }

    /**
     * 显示可取消的 progressDialog2，1 秒后自动关闭
     */
    public static void setProgressDialog2(Context context, String message) {

        progressDialog2 = ProgressDialog.show(context, "", message);

        progressDialog2.setCancelable(true);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                // This reads the static field when the timer fires, so if another show call
                // replaced progressDialog2 within that second, the newer dialog is the one closed.
                if (progressDialog2.isShowing()) {
                    progressDialog2.dismiss();
                }
            }
        }, 1000);
    }



    /**
     * 显示可取消的 progressDialog2
     */
    public static void setProgressDialog3(Context context, String message) {

        progressDialog2 = ProgressDialog.show(context, "", message);

        progressDialog2.setCancelable(true);

        new Handler().postDelayed(new Runnable() {
            public void run() {
            }
        }, 1000);
    }


    /**
     * 显示不可取消的 progressDialog2
     */
    public static void setProgressDialog4(Context context, String message) {

        // Closes any dialog still held in progressDialog2 before the field is overwritten.
        dismissProgressDialog2();
        progressDialog2 = ProgressDialog.show(context, "", message);

        // Not cancelable and never closed by a timer, so dismissProgressDialog2 or
        // dismissProgressDialog4 must be called to remove it.
        progressDialog2.setCancelable(false);

        new Handler().postDelayed(new Runnable() {
            public void run() {
            }
        }, 1000);
    }


}
