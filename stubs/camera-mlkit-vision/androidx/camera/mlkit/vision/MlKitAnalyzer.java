// Stand-in for androidx.camera:camera-mlkit-vision (not served by the registry): an analyzer that runs ML Kit detectors on camera frames.
package androidx.camera.mlkit.vision;

import android.graphics.Matrix;
import android.media.Image;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.core.util.Consumer;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.interfaces.Detector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Runs each detector in turn on a frame; when all are done the consumer gets one Result (on the
 * executor) and the frame is closed. Frames are in the sensor's coordinates unless a transform was
 * given through updateTransform and the target system is not COORDINATE_SYSTEM_ORIGINAL.
 */
public class MlKitAnalyzer implements ImageAnalysis.Analyzer {
    private final List<Detector<?>> detectors;
    private final int targetCoordinateSystem;
    private final Executor executor;
    private final Consumer<Result> consumer;
    @Nullable private volatile Matrix sensorToTarget;

    public MlKitAnalyzer(@NonNull List<Detector<?>> detectors, int targetCoordinateSystem,
                         @NonNull Executor executor, @NonNull Consumer<Result> consumer) {
        this.detectors = new ArrayList<>(detectors);
        this.targetCoordinateSystem = targetCoordinateSystem;
        this.executor = executor;
        this.consumer = consumer;
    }

    @Override
    public int getTargetCoordinateSystem() {
        return targetCoordinateSystem;
    }

    @Override
    public void updateTransform(@Nullable Matrix matrix) {
        sensorToTarget = matrix == null ? null : new Matrix(matrix);
    }

    @NonNull
    @Override
    public Size getDefaultTargetResolution() {
        // The default size is fixed at 640×480 whatever detectors were given, whereas the library
        // picks it from the detectors' types.
        return new Size(640, 480);
    }

    @Override
    @SuppressWarnings("UnsafeOptInUsageError")
    public void analyze(@NonNull ImageProxy imageProxy) {
        Image image = imageProxy.getImage();
        long timestamp = imageProxy.getImageInfo().getTimestamp();
        if (image == null) {
            imageProxy.close();
            return;
        }
        int rotation = imageProxy.getImageInfo().getRotationDegrees();
        Map<Detector<?>, Object> values = new HashMap<>();
        Map<Detector<?>, Throwable> throwables = new HashMap<>();
        runDetector(0, image, rotation, imageProxy, timestamp, values, throwables);
    }

    private void runDetector(int index, Image image, int rotation, ImageProxy imageProxy, long timestamp,
                             Map<Detector<?>, Object> values, Map<Detector<?>, Throwable> throwables) {
        if (index >= detectors.size()) {
            imageProxy.close();
            Result result = new Result(values, timestamp, throwables);
            executor.execute(() -> consumer.accept(result));
            return;
        }
        Detector<?> detector = detectors.get(index);
        Matrix matrix = sensorToTarget;
        Task<?> task;
        try {
            // The sensor-to-target matrix goes to the detector as it is. The library instead
            // combines it with the frame's own sensor-to-buffer transform. With no matrix yet,
            // this stub still runs a frame for a non-original target in sensor coordinates, where
            // the library drops it.
            task = (matrix != null && targetCoordinateSystem != ImageAnalysis.COORDINATE_SYSTEM_ORIGINAL)
                    ? detector.process(image, rotation, matrix)
                    : detector.process(image, rotation);
        } catch (RuntimeException e) {
            throwables.put(detector, e);
            runDetector(index + 1, image, rotation, imageProxy, timestamp, values, throwables);
            return;
        }
        task.addOnCompleteListener(executor, t -> {
            if (t.isCanceled()) {
                throwables.put(detector, new java.util.concurrent.CancellationException("detector task cancelled"));
            } else if (t.isSuccessful()) {
                values.put(detector, t.getResult());
            } else {
                throwables.put(detector, t.getException());
            }
            runDetector(index + 1, image, rotation, imageProxy, timestamp, values, throwables);
        });
    }

    /** What the detectors gave for one frame: a value or a throwable per detector. */
    public static final class Result {
        private final Map<Detector<?>, Object> values;
        private final Map<Detector<?>, Throwable> throwables;
        private final long timestamp;

        public Result(@NonNull Map<Detector<?>, Object> values, long timestamp, @NonNull Map<Detector<?>, Throwable> throwables) {
            this.values = values;
            this.timestamp = timestamp;
            this.throwables = throwables;
        }

        @Nullable
        @SuppressWarnings("unchecked")
        public <T> T getValue(@NonNull Detector<T> detector) {
            if (!values.containsKey(detector) && !throwables.containsKey(detector)) {
                throw new IllegalArgumentException("The detector was not given to this analyzer");
            }
            return (T) values.get(detector);
        }

        @Nullable
        public Throwable getThrowable(@NonNull Detector<?> detector) {
            if (!values.containsKey(detector) && !throwables.containsKey(detector)) {
                throw new IllegalArgumentException("The detector was not given to this analyzer");
            }
            return throwables.get(detector);
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}
