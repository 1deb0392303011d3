/*
 * Runs a QR scan loop on the legacy Camera API. onCreateView inflates the layout named in the
 * arguments and listens to its preview surface; surfaceCreated opens the camera, starts a decode
 * thread and asks for a single preview frame. Each frame is turned into a bitmap and decoded on
 * that thread, and the result is posted back to the main looper. There a miss asks for the next
 * frame, while a hit goes to the AnalyzeCallback and no further frame is requested.
 * surfaceDestroyed, or a failed start, releases the camera and stops the thread.
 */
package com.caldatro.haylou.zxing.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.caldatro.haylou.R;

import java.io.ByteArrayOutputStream;

/**
 * The camera view of the QR scanner: shows the preview in the layout given by
 * CodeUtils.setFragmentArgs (its SurfaceView preview_view), reads each preview frame for a QR code
 * and hands the first text found to the AnalyzeCallback.
 */
public class CaptureFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Called once from each surfaceCreated, with either the failure or null.
     */
    public interface CameraInitCallBack {
        /** e is null when the camera opened, else why it did not. */
        void callBack(Exception e);
    }

    private CodeUtils.AnalyzeCallback analyzeCallback;
    private CameraInitCallBack cameraInitCallBack;
    private Camera camera;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    /**
     * Decode results are posted here, so onDecoded runs on the main looper rather than on the
     * decode thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Falls back to my_camera when there are no arguments or no LAYOUT_ID; whichever layout is
        // used must contain a SurfaceView with the id preview_view.
        int layoutId = bundle != null ? bundle.getInt(CodeUtils.LAYOUT_ID, R.layout.my_camera) : R.layout.my_camera;
        View view = inflater.inflate(layoutId, container, false);
        SurfaceView surfaceView = view.findViewById(R.id.preview_view);
        surfaceView.getHolder().addCallback(this);
        return view;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        try {
            // Camera.open() returns null when the device has no back-facing camera; the check
            // sends that case down the same path as an exception.
            camera = Camera.open();
            if (camera == null) {
                throw new IllegalStateException("no camera");
            }
            camera.setPreviewDisplay(holder);
            // Turns the shown preview by 90 degrees; the frame bytes passed to onPreviewFrame are
            // not turned.
            camera.setDisplayOrientation(90);
            decodeThread = new HandlerThread("qr-decode");
            decodeThread.start();
            decodeHandler = new Handler(decodeThread.getLooper());
            camera.startPreview();
            // One-shot: only one frame is delivered, so at most one decode is in flight; onDecoded
            // or onResume asks for the next frame.
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            // Releases whatever was opened before the failure, so a half-started camera or decode
            // thread is not left running.
            closeCamera();
            if (cameraInitCallBack != null) {
                cameraInitCallBack.callBack(e);
            }
            return;
        }
        if (cameraInitCallBack != null) {
            cameraInitCallBack.callBack(null);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (decodeHandler == null || cam == null) {
            return;
        }
        // Read before posting, because closeCamera may have released the camera by the time the
        // decode thread runs.
        Camera.Size size = cam.getParameters().getPreviewSize();
        decodeHandler.post(() -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The frame is NV21, the preview's default format. It is compressed to a JPEG at
            // quality 90 and then decoded back, which yields a Bitmap for the reader.
            new YuvImage(data, ImageFormat.NV21, size.width, size.height, null)
                    .compressToJpeg(new Rect(0, 0, size.width, size.height), 90, out);
            byte[] jpeg = out.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            String text = bitmap == null ? null : CodeUtils.decode(bitmap);
            // bitmap is null when the JPEG could not be decoded, and text is null when no code was
            // read.
            mainHandler.post(() -> onDecoded(bitmap, text));
        });
    }

    private void onDecoded(Bitmap bitmap, String text) {
        // A result that arrives after closeCamera is dropped.
        if (camera == null) {
            return;
        }
        if (text == null) {
            // No code was found, so the next frame is requested. A found code requests none, and
            // scanning stops until onResume.
            camera.setOneShotPreviewCallback(this);
        } else if (analyzeCallback != null) {
            // An empty text is reported as a failure, not as a result.
            if (text.isEmpty()) {
                analyzeCallback.onAnalyzeFailed();
            } else {
                analyzeCallback.onAnalyzeSuccess(bitmap, text);
            }
        }
    }

    /** Scans again after a result, as when the activity puts this fragment back. */
    @Override
    public void onResume() {
        super.onResume();
        if (camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        closeCamera();
    }

    private void closeCamera() {
        if (camera != null) {
            // Clears the frame callback, including a pending one-shot request, before the camera
            // is stopped and released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (decodeThread != null) {
            // quit drops decode jobs still queued. A job that is already running still posts its
            // result, and onDecoded then finds camera null.
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    public void setCameraInitCallBack(CameraInitCallBack callBack) {
        this.cameraInitCallBack = callBack;
    }
}
