// Stand-in for the phone's camera hardware under Robolectric (host shadows), shared by the tests and
// the start command: two cameras in CameraManager, a preview Surface for PreviewView's SurfaceView,
// a capture session that answers repeating and still requests, and a still image whose single plane
// is a JPEG encoded on the host, with the EXIF orientation its request asks for. CameraX itself
// runs unchanged on top of it. Not part of the app.
package camera;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession.CaptureCallback;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.hardware.camera2.impl.CameraMetadataNative;
import android.hardware.camera2.impl.PhysicalCaptureResultInfo;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.exifinterface.media.ExifInterface;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCaptureResult;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;

public final class FakeCamera {
    private FakeCamera() {
    }

    /**
     * Adds a back and a front camera. Sizes down to 320x240 let Preview + ImageCapture bind; the
     * largest 4:3 size, 2592x1944 (5 MP), is what ImageCapture takes, so pictures are phone-sized.
     */
    public static void install() {
        CameraManager manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        shadowOf(manager).addCamera("0", camera(CameraCharacteristics.LENS_FACING_BACK));
        shadowOf(manager).addCamera("1", camera(CameraCharacteristics.LENS_FACING_FRONT));
        PENDING.clear();
        ROTATIONS.clear();
        FakeCameraSession.stopAll();
    }

    private static CameraCharacteristics camera(int facing) {
        CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics s = Shadow.extract(c);
        s.set(CameraCharacteristics.LENS_FACING, facing);
        s.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        s.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                new int[] {CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        s.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        StreamConfigurationMapBuilder b = StreamConfigurationMapBuilder.newBuilder();
        for (Size z : new Size[] {new Size(2592, 1944), new Size(1920, 1080), new Size(1280, 720), new Size(640, 480), new Size(320, 240)}) {
            b.addOutputSize(0x21 /* HAL_PIXEL_FORMAT_BLOB: JPEG; the builder takes internal formats */, z);
            b.addOutputSize(ImageFormat.YUV_420_888, z);
            b.addOutputSize(ImageFormat.PRIVATE, z);
        }
        s.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, b.build());
        return c;
    }

    /**
     * A SurfaceView whose holder has a Surface and, like the real one, answers setFixedSize(w, h)
     * with surfaceCreated + surfaceChanged: PreviewView then hands the Surface to CameraX.
     */
    @Implements(SurfaceView.class)
    public static class SurfaceViewWithSurface extends ShadowSurfaceView {
        private final Holder holder = new Holder();

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }

        public static class Holder extends ShadowSurfaceView.FakeSurfaceHolder {
            private final Surface surface = new Surface(new SurfaceTexture(0));

            @Override
            public Surface getSurface() {
                return surface;
            }

            @Override
            public void setFixedSize(int w, int h) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    for (SurfaceHolder.Callback cb : new ArrayList<>(getCallbacks())) {
                        cb.surfaceCreated(this);
                    }
                    emitSurfaceChanged(PixelFormat.RGBA_8888, w, h);
                });
            }
        }
    }

    /**
     * The capture session: a repeating request streams a completed frame every 33 ms (wall clock, on
     * a thread of its own) until it is replaced, stopped or the session or camera is closed, as camera
     * hardware does; CameraX (PreviewView's stream state, still capture) waits for frames that come
     * after it starts listening. Every still request puts a frame into its target ImageReaders and
     * completes.
     */
    @Implements(value = CameraCaptureSessionImpl.class, isInAndroidSdk = false)
    public static class FakeCameraSession extends ShadowCameraCaptureSessionImpl {
        private static final AtomicLong FRAMES = new AtomicLong();
        private static final AtomicInteger SEQUENCES = new AtomicInteger(100);
        private static final ScheduledExecutorService FRAME_CLOCK = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "fake-camera-frames");
            t.setDaemon(true);
            return t;
        });
        private static final Set<Future<?>> STREAMS = ConcurrentHashMap.newKeySet();

        @RealObject
        CameraCaptureSessionImpl session;
        private Future<?> stream;

        /** Ends the streams a previous test left running. */
        static void stopAll() {
            for (Future<?> f : STREAMS) {
                f.cancel(false);
            }
            STREAMS.clear();
        }

        private void frame(CaptureRequest request, Executor executor, CaptureCallback callback, int seq, boolean still) {
            long frame = FRAMES.incrementAndGet();
            long timestamp = frame * 33_333_333L;
            if (still) {
                for (Surface target : request.getTargets()) {
                    PENDING.computeIfAbsent(target, k -> new ConcurrentLinkedDeque<>()).add(timestamp);
                    Integer degrees = request.get(CaptureRequest.JPEG_ORIENTATION);
                    ROTATIONS.put(timestamp, degrees == null ? 0 : degrees);
                    Canvas canvas = target.lockCanvas(null);   // ShadowImageReader's surface: one buffer,
                    target.unlockCanvasAndPost(canvas);       // then onImageAvailable
                }
            }
            if (callback == null) {
                return;
            }
            executor.execute(() -> {
                callback.onCaptureStarted(session, request, timestamp, frame);
                // The result must carry its request, whose tag CameraX reads.
                TotalCaptureResult result = new TotalCaptureResult(session.getDevice().getId(), new CameraMetadataNative(),
                        request, seq, frame, new ArrayList<>(), seq, new PhysicalCaptureResultInfo[0]);
                ShadowCaptureResult shadow = Shadow.extract(result);
                shadow.set(CaptureResult.SENSOR_TIMESTAMP, timestamp);
                callback.onCaptureCompleted(session, request, result);
            });
        }

        private synchronized int repeat(CaptureRequest request, Executor executor, CaptureCallback callback) {
            stopStream();
            int seq = SEQUENCES.incrementAndGet();
            stream = FRAME_CLOCK.scheduleAtFixedRate(() -> {
                // ShadowCameraDeviceImpl throws here once the camera is closed, which ends the stream.
                ReflectionHelpers.callInstanceMethod(session.getDevice(), "checkIfCameraClosedOrInError");
                frame(request, executor, callback, seq, false);
            }, 0, 33, TimeUnit.MILLISECONDS);
            STREAMS.add(stream);
            return seq;
        }

        private synchronized void stopStream() {
            if (stream != null) {
                stream.cancel(false);
                STREAMS.remove(stream);
                stream = null;
            }
        }

        private static Executor executor(Handler handler) {
            Handler h = handler != null ? handler : new Handler(Looper.getMainLooper());
            return h::post;
        }

        @Implementation
        @Override
        protected int setRepeatingRequest(CaptureRequest request, CaptureCallback callback, Handler handler) {
            return repeat(request, executor(handler), callback);
        }

        @Implementation
        @Override
        protected int setSingleRepeatingRequest(CaptureRequest request, Executor executor, CaptureCallback callback) {
            return repeat(request, executor, callback);
        }

        @Implementation
        protected void stopRepeating() {
            stopStream();
        }

        @Implementation
        protected void abortCaptures() {
            stopStream();
        }

        @Implementation
        @Override
        protected void close() {
            stopStream();
            super.close();
        }

        @Implementation
        @Override
        protected int capture(CaptureRequest request, CaptureCallback callback, Handler handler) {
            return captureBurst(List.of(request), callback, handler);
        }

        @Implementation
        @Override
        protected int captureSingleRequest(CaptureRequest request, Executor executor, CaptureCallback callback) {
            return captureBurstRequests(List.of(request), executor, callback);
        }

        @Implementation
        protected int captureBurst(List<CaptureRequest> requests, CaptureCallback callback, Handler handler) {
            return captureBurstRequests(requests, executor(handler), callback);
        }

        @Implementation
        protected int captureBurstRequests(List<CaptureRequest> requests, Executor executor, CaptureCallback callback) {
            int seq = SEQUENCES.incrementAndGet();
            for (CaptureRequest request : requests) {
                frame(request, executor, callback, seq, true);
            }
            if (callback != null) {
                long last = FRAMES.get();
                executor.execute(() -> callback.onCaptureSequenceCompleted(session, seq, last));
            }
            return seq;
        }
    }

    /** Timestamps of the still frames written to each ImageReader's Surface. */
    private static final Map<Surface, Deque<Long>> PENDING = Collections.synchronizedMap(new IdentityHashMap<>());
    /** The JPEG_ORIENTATION each still request asked for, by frame timestamp. */
    private static final Map<Long, Integer> ROTATIONS = new ConcurrentHashMap<>();

    /** The still image: one plane holding a JPEG of the reader's size, as camera HALs deliver JPEG. */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class JpegSurfaceImage extends ShadowImageReader.ShadowSurfaceImage {
        @RealObject
        Object image;
        private Long timestamp;
        private Image.Plane[] planes;

        private synchronized long timestamp() {
            if (timestamp == null) {
                ImageReader reader = ReflectionHelpers.getField(image, "this$0");
                Deque<Long> queue = PENDING.get(reader.getSurface());
                Long next = queue == null ? null : queue.poll();
                timestamp = next == null ? 0L : next;
            }
            return timestamp;
        }

        @Implementation
        protected long getTimestamp() {
            return timestamp();
        }

        @Implementation
        protected synchronized Image.Plane[] getPlanes() {
            if (planes == null) {
                timestamp();
                planes = new Image.Plane[] {new JpegPlane(jpeg(getWidth(), getHeight(), ROTATIONS.getOrDefault(timestamp, 0)))};
            }
            return planes.clone();
        }
    }

    private static final class JpegPlane extends Image.Plane {
        private final ByteBuffer buffer;

        JpegPlane(byte[] data) {
            buffer = ByteBuffer.wrap(data);
        }

        @Override
        public int getRowStride() {
            return 0;
        }

        @Override
        public int getPixelStride() {
            return 0;
        }

        @Override
        public ByteBuffer getBuffer() {
            return buffer;
        }
    }

    /**
     * A picture of the given size: a colour ramp, encoded as JPEG by the host JVM. Like many camera
     * HALs, it leaves the pixels as the sensor sees them and answers JPEG_ORIENTATION with the EXIF
     * orientation tag.
     */
    private static byte[] jpeg(int w, int h, int degrees) {
        try {
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    img.setRGB(x, y, ((x * 255 / w) << 16) | ((y * 255 / h) << 8) | 0x40);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "jpg", out);
            if (degrees == 0) {
                return out.toByteArray();
            }
            File file = File.createTempFile("still", ".jpg");
            try {
                Files.write(file.toPath(), out.toByteArray());
                ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(degrees == 90
                        ? ExifInterface.ORIENTATION_ROTATE_90 : degrees == 180
                        ? ExifInterface.ORIENTATION_ROTATE_180 : ExifInterface.ORIENTATION_ROTATE_270));
                exif.saveAttributes();
                return Files.readAllBytes(file.toPath());
            } finally {
                file.delete();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
