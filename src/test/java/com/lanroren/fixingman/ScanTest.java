/*
 * Drives the invite-code scan end to end under Robolectric: a back camera is registered and camera
 * permission granted, the login screen's scan button starts the scan screen, and the scanner's
 * preview surface is made available by hand. Once the camera is previewing, a synthetic NV21 frame
 * holding a QR code is pushed through the camera's preview callback until the scan screen
 * finishes. Its result is then handed back to the login screen, which must show the decoded code
 * in its form.
 */
package com.lanroren.fixingman;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.camera.CameraInstance;
import com.journeyapps.barcodescanner.camera.CameraManager;
import com.lanroren.fixingman.model.event.JumpLogin;
import com.lanroren.fixingman.ui.code.CustomScanActivity;
import com.lanroren.fixingman.ui.login.LoginActivity;
import com.lanroren.fixingman.ui.main.MainActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Login's scan button: the camera sees a QR code holding an invite code, which fills the form. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest extends ServerTest {

    private static Object field(Object target, Class<?> owner, String name) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    /** An NV21 preview frame of w x h whose luminance shows a QR code of text in its middle. */
    private static byte[] frameWithQrCode(String text, int w, int h) throws Exception {
        // The code takes five eighths of the shorter side and is centred, so it always fits the
        // frame; for a 640 x 480 preview, size is 300, the buffer is 460800 bytes, and the code
        // starts 170 pixels in and 90 down.
        int size = Math.min(w, h) * 5 / 8;
        BitMatrix qr = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        byte[] frame = new byte[w * h * 3 / 2];
        Arrays.fill(frame, (byte) 0xFF);
        // The first w*h bytes are the Y plane, left white; the rest is the interleaved chroma
        // plane, set to the neutral value 0x80 so only luminance carries the code.
        Arrays.fill(frame, w * h, frame.length, (byte) 0x80);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Dark modules become zero luminance, placed at the centred offset row by row in
                // the Y plane.
                if (qr.get(x, y)) frame[(y + (h - size) / 2) * w + x + (w - size) / 2] = 0;
            }
        }
        return frame;
    }

    @Test(timeout = 45_000)
    public void scannedInviteCodeFillsTheLoginForm() throws Exception {
        // Gives every media source a 200 ms duration and no prepare delay, so a player the screens
        // set up gets media info from the shadow.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        // Camera id 0 is the only camera the shadow reports, facing back with a 90 degree sensor
        // orientation.
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().post(new JumpLogin());
        LoginActivity login = (LoginActivity) StartFlowTest.next(main);
        login.findViewById(R.id.rl_scan).performClick();
        // The scan intent is kept because receiveResult needs the same intent to route the answer
        // back to the login screen.
        Intent scanIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(CustomScanActivity.class.getName(), scanIntent.getComponent().getClassName());
        Activity scan = Robolectric.buildActivity(CustomScanActivity.class, scanIntent).setup().visible().get();

        // the preview surface becomes available, as the display would make it
        BarcodeView barcodeView = ((DecoratedBarcodeView) scan.findViewById(R.id.dbv_custom)).getBarcodeView();
        TextureView texture = (TextureView) field(barcodeView, CameraPreview.class, "textureView");
        SurfaceTexture st = new SurfaceTexture(0);
        texture.setSurfaceTexture(st);
        // No real surface is created here, so the listener is called directly with the view's own
        // size; this is what starts the camera opening.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(st, texture.getWidth(), texture.getHeight());
        CameraInstance instance = barcodeView.getCameraInstance();
        // getCameraManager is not public, so it is reached through reflection.
        Method manager = CameraInstance.class.getDeclaredMethod("getCameraManager");
        manager.setAccessible(true);
        CameraManager cameraManager = (CameraManager) manager.invoke(instance);
        // The camera opens off the main thread; waitFor idles the main looper until the shadow
        // camera is open and previewing.
        waitFor("preview", () -> cameraManager.getCamera() != null && shadowOf(cameraManager.getCamera()).isPreviewing());

        Camera.Size preview = cameraManager.getCamera().getParameters().getPreviewSize();
        // The frame is built at the camera's actual preview size, so its layout matches the
        // dimensions the decoder reads it with.
        byte[] frame = frameWithQrCode("FIX1001", preview.width, preview.height);
        // Each round hands the same frame to whatever preview callback is set at that moment;
        // repeating covers rounds where no frame was requested yet, and the loop stops once
        // decoding has finished the scan screen.
        waitFor("scan result", () -> {
            if (scan.isFinishing()) return true;
            shadowOf(cameraManager.getCamera()).invokePreviewCallback(frame);
            return false;
        });
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // Robolectric does not route results between activities, so the scan screen's code and
        // intent are delivered to the login screen by hand.
        shadowOf(login).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("FIX1001", ((TextView) login.findViewById(R.id.recommend_tv)).getText().toString());
    }
}
