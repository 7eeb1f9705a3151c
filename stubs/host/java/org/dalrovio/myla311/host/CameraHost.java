// Stand-in for the device's camera, which this host lacks: CameraX's camera implementation (on a
// device, camera-camera2 drives the real camera) with one back camera that looks at a picture file
// the user names (the start command's camera:PATH step). While the app has a use case bound and
// active, it streams that picture, fitted into each frame as JPEG, at 10 frames a second to the
// image reader of the use case's surface, as a camera streams to the surfaces of its capture
// session; the app's own ImageAnalysis pipeline and analyzer take it from there. Before a picture is
// named it streams nothing; the preview shows nothing. The host driver configures CameraX with it
// (install) before the app starts.
package org.dalrovio.myla311.host;

import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.camera2.CameraDevice;
import android.util.Size;
import android.view.Surface;
import androidx.camera.core.CameraIdentifier;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImmutableImageInfo;
import androidx.camera.core.UseCase;
import androidx.camera.core.concurrent.CameraCoordinator;
import androidx.camera.core.impl.CameraControlInternal;
import androidx.camera.core.impl.CameraDeviceSurfaceManager;
import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.ConstantObservable;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.EncoderProfilesProvider;
import androidx.camera.core.impl.ImageAnalysisConfig;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.Quirks;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.StreamSpec;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.Timebase;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.google.common.util.concurrent.ListenableFuture;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;

public final class CameraHost {
  private static final String ID = "0";
  /** The one stream size the sensor offers. */
  private static final Size SIZE = new Size(640, 480);
  private static volatile BufferedImage picture;
  private static CameraHost current;

  private final LiveDataObservable<CameraInternal.State> state = new LiveDataObservable<>();
  private final Set<UseCase> attached = new LinkedHashSet<>();
  private final Set<UseCase> active = new HashSet<>();
  private final Map<Surface, Reader> readers = new ConcurrentHashMap<>();
  private final ScheduledExecutorService sensor = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread t = new Thread(r, "camera host");
    t.setDaemon(true);
    return t;
  });
  private final CameraInternal camera;

  private CameraHost() {
    CameraInfoInternal info = fake(CameraInfoInternal.class, (p, m, args) -> {
      switch (m.getName()) {
        case "getCameraId": return ID;
        case "getLensFacing": return CameraSelector.LENS_FACING_BACK;
        case "getCameraSelector": return CameraSelector.DEFAULT_BACK_CAMERA;
        case "getCameraIdentifier": return CameraIdentifier.create(ID);
        case "getImplementationType": return CameraInfo.IMPLEMENTATION_TYPE_FAKE;
        case "getCameraQuirks": return new Quirks(Collections.emptyList());
        case "getEncoderProfilesProvider": return EncoderProfilesProvider.EMPTY;
        case "getTimebase": return Timebase.UPTIME;
        case "getSupportedOutputFormats":
          return new HashSet<>(Arrays.asList(ImageFormat.YUV_420_888, ImageFormat.JPEG, ImageFormat.PRIVATE));
        // Only one resolution is offered here, where a real camera lists many sizes.
        case "getSupportedResolutions": return Collections.singletonList(SIZE);
        case "getSupportedDynamicRanges": return Collections.singleton(DynamicRange.SDR);
        case "getSensorRect": return new Rect(0, 0, SIZE.getWidth(), SIZE.getHeight());
        default: return NONE;
      }
    });
    // Every control call, such as zoom, torch or focus, only returns an empty value here, so
    // nothing about the stream changes.
    CameraControlInternal control = fake(CameraControlInternal.class, (p, m, args) -> NONE);
    camera = fake(CameraInternal.class, (p, m, args) -> {
      switch (m.getName()) {
        case "getCameraInfoInternal": case "getCameraInfo": return info;
        case "getCameraControlInternal": case "getCameraControl": return control;
        case "getHasTransform": return true;
        case "getCameraState": return state;
        case "open": state.postValue(CameraInternal.State.OPEN); return null;
        case "close": state.postValue(CameraInternal.State.CLOSED); return null;
        case "release":
          sensor.shutdown();
          state.postValue(CameraInternal.State.RELEASED);
          return Futures.immediateFuture(null);
        case "attachUseCases": attach(asUseCases(args[0]), true); return null;
        case "detachUseCases": attach(asUseCases(args[0]), false); return null;
        case "onUseCaseActive": synchronized (attached) { active.add((UseCase) args[0]); } return null;
        case "onUseCaseInactive": synchronized (attached) { active.remove((UseCase) args[0]); } return null;
        default: return NONE;
      }
    });
    state.postValue(CameraInternal.State.CLOSED);
    sensor.scheduleWithFixedDelay(this::stream, 100, 100, TimeUnit.MILLISECONDS);
  }

  /** Configures CameraX with this camera, for the app that starts next (a former one is shut down). */
  public static void install() {
    ProcessCameraProvider.shutdown();
    if (current != null) current.sensor.shutdownNow();
    picture = null;
    current = new CameraHost();
    ProcessCameraProvider.configureInstance(current.config());
  }

  /** From now on the camera sees this picture (a PNG or JPEG file). */
  public static void look(File file) throws IOException {
    BufferedImage image = ImageIO.read(file);
    if (image == null) throw new IOException("not a picture: " + file);
    picture = image;
  }

  private CameraXConfig config() {
    CameraFactory factory = fake(CameraFactory.class, (p, m, args) -> {
      switch (m.getName()) {
        case "getCamera": return camera;
        case "getAvailableCameraIds": return Collections.singleton(ID);
        case "getCameraCoordinator": return fake(CameraCoordinator.class, (p2, m2, a2) -> NONE);
        case "getCameraPresenceSource":
          return ConstantObservable.withValue(Collections.singletonList(CameraIdentifier.create(ID)));
        default: return NONE;
      }
    });
    CameraDeviceSurfaceManager surfaces = fake(CameraDeviceSurfaceManager.class, (p, m, args) -> {
      switch (m.getName()) {
        case "transformSurfaceConfig":
          int format = (Integer) args[1];
          return SurfaceConfig.create(format == ImageFormat.JPEG ? SurfaceConfig.ConfigType.JPEG
              : format == ImageFormat.YUV_420_888 ? SurfaceConfig.ConfigType.YUV : SurfaceConfig.ConfigType.PRIV,
              SurfaceConfig.ConfigSize.VGA);
        case "getSuggestedStreamSpecs":
          Map<UseCaseConfig<?>, StreamSpec> specs = new HashMap<>();
          for (Object config : ((Map<?, ?>) args[3]).keySet()) {
            // Every use case gets 640x480 whatever size its config asks for, where a real device
            // picks one among its supported sizes for each request.
            specs.put((UseCaseConfig<?>) config, StreamSpec.builder(SIZE).build());
          }
          return new SurfaceStreamSpecQueryResult(specs, Collections.emptyMap(), 30);
        default: return NONE;
      }
    });
    // The reader provider below ignores the requested format and usage. A real ImageReader keeps
    // the format it was created with, but this one always reports JPEG.
    UseCaseConfigFactory defaults = (captureType, captureMode) -> {
      MutableOptionsBundle options = MutableOptionsBundle.create();
      options.insertOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG,
          new SessionConfig.Builder().setTemplateType(CameraDevice.TEMPLATE_PREVIEW).build());
      options.insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, (size, config, builder) -> { });
      options.insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, (config, builder) -> { });
      // the image stream an analysis use case reads comes from this camera's readers
      options.insertOption(ImageAnalysisConfig.OPTION_IMAGE_READER_PROXY_PROVIDER,
          (width, height, format, maxImages, usage) -> new Reader(width, height, maxImages));
      return OptionsBundle.from(options);
    };
    return new CameraXConfig.Builder()
        .setCameraFactoryProvider((context, threads, selector, timeout, config, calculator) -> factory)
        .setDeviceSurfaceManagerProvider((context, manager, ids) -> surfaces)
        .setUseCaseConfigFactoryProvider(context -> defaults)
        .build();
  }

  private void attach(List<UseCase> useCases, boolean on) {
    synchronized (attached) {
      if (on) attached.addAll(useCases); else attached.removeAll(useCases);
      state.postValue(attached.isEmpty() ? CameraInternal.State.CLOSED : CameraInternal.State.OPEN);
    }
    for (UseCase useCase : useCases) {
      if (on) useCase.onSessionStart(); else useCase.onSessionStop();
    }
  }

  /** One frame: to every surface of the attached, active use cases that belongs to a reader. */
  private void stream() {
    BufferedImage seen = picture;
    if (seen == null) return;
    List<DeferrableSurface> targets = new ArrayList<>();
    synchronized (attached) {
      for (UseCase useCase : attached) {
        if (active.contains(useCase)) targets.addAll(useCase.getSessionConfig().getSurfaces());
      }
    }
    for (DeferrableSurface target : targets) {
      ListenableFuture<Surface> surface = target.getSurface();
      try {
        Reader reader = surface.isDone() ? readers.get(surface.get()) : null;
        if (reader != null) reader.frame(seen);
      } catch (Exception closed) {
        // the surface went away with its use case
      }
    }
  }

  private static List<UseCase> asUseCases(Object collection) {
    List<UseCase> out = new ArrayList<>();
    for (Object o : (Iterable<?>) collection) out.add((UseCase) o);
    return out;
  }

  /** The picture fitted into a width x height frame, as JPEG. */
  private static byte[] jpeg(BufferedImage seen, int width, int height) throws IOException {
    BufferedImage frame = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = frame.createGraphics();
    g.setColor(java.awt.Color.DARK_GRAY);
    g.fillRect(0, 0, width, height);
    // Frames are the picture letterboxed on dark grey. For example, a 1000x500 picture in a
    // 640x480 frame gives scale min(0.64, 0.96) = 0.64, so it is drawn at 640x320 from (0, 80).
    double scale = Math.min(width / (double) seen.getWidth(), height / (double) seen.getHeight());
    int w = (int) (seen.getWidth() * scale);
    int h = (int) (seen.getHeight() * scale);
    g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
    g.drawImage(seen, (width - w) / 2, (height - h) / 2, w, h, null);
    g.dispose();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(frame, "jpg", out);
    return out.toByteArray();
  }

  /** The image reader behind a use case's surface: it holds the frames the camera wrote to it. */
  private final class Reader implements ImageReaderProxy {
    private final int width;
    private final int height;
    private final int maxImages;
    private final Surface surface = new Surface();
    private final ArrayDeque<Frame> queued = new ArrayDeque<>();
    private int open;
    private OnImageAvailableListener listener;
    private Executor executor;
    private BufferedImage encodedFrom;
    private byte[] encoded;

    Reader(int width, int height, int maxImages) {
      this.width = width;
      this.height = height;
      this.maxImages = maxImages;
      readers.put(surface, this);
    }

    void frame(BufferedImage seen) throws IOException {
      OnImageAvailableListener l;
      Executor e;
      synchronized (this) {
        if (listener == null || open >= maxImages) return;  // a full reader drops the frame
        if (encodedFrom != seen) {
          encoded = jpeg(seen, width, height);
          encodedFrom = seen;
        }
        queued.add(new Frame(this, encoded, width, height));
        open++;
        l = listener;
        e = executor;
      }
      e.execute(() -> l.onImageAvailable(this));
    }

    synchronized void closed() {
      open--;
    }

    @Override public synchronized ImageProxy acquireLatestImage() {
      while (queued.size() > 1) queued.poll().close();
      return queued.poll();
    }

    @Override public synchronized ImageProxy acquireNextImage() {
      return queued.poll();
    }

    @Override public synchronized void close() {
      readers.remove(surface);
      listener = null;
      while (!queued.isEmpty()) queued.poll().close();
    }

    @Override public int getHeight() { return height; }
    @Override public int getWidth() { return width; }
    @Override public int getImageFormat() { return ImageFormat.JPEG; }
    @Override public int getMaxImages() { return maxImages; }
    @Override public Surface getSurface() { return surface; }

    @Override public synchronized void setOnImageAvailableListener(OnImageAvailableListener l, Executor e) {
      listener = l;
      executor = e;
    }

    @Override public synchronized void clearOnImageAvailableListener() {
      listener = null;
    }
  }

  /** One JPEG frame. */
  private static final class Frame implements ImageProxy {
    private final Reader reader;
    private final byte[] jpeg;
    private final int width;
    private final int height;
    private final ImageInfo info;
    private Rect crop;
    private boolean closed;

    Frame(Reader reader, byte[] jpeg, int width, int height) {
      this.reader = reader;
      this.jpeg = jpeg;
      this.width = width;
      this.height = height;
      this.crop = new Rect(0, 0, width, height);
      // Rotation is always 0 and the timestamp is the encoding time. CameraX on a device derives
      // rotation from sensor orientation and target rotation.
      info = ImmutableImageInfo.create(TagBundle.emptyBundle(), System.nanoTime(), 0, new Matrix(), 0);
    }

    @Override public synchronized void close() {
      if (!closed) reader.closed();
      closed = true;
    }

    @Override public Rect getCropRect() { return crop; }
    @Override public void setCropRect(Rect rect) { crop = rect == null ? new Rect(0, 0, width, height) : rect; }
    @Override public int getFormat() { return ImageFormat.JPEG; }
    @Override public int getHeight() { return height; }
    @Override public int getWidth() { return width; }
    @Override public ImageInfo getImageInfo() { return info; }
    /**
     * Returns null, unlike frames from a camera's ImageReader, which wrap an android Image.
     */
    @Override public android.media.Image getImage() { return null; }

    @Override public PlaneProxy[] getPlanes() {
      return new PlaneProxy[] {new PlaneProxy() {
        @Override public int getRowStride() { return 0; }
        @Override public int getPixelStride() { return 0; }
        @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(jpeg); }
      }};
    }
  }

  private static final Object NONE = new Object();

  /** An implementation of the interface that gives the handler's answers, or else empty values. */
  @SuppressWarnings("unchecked")
  private static <T> T fake(Class<T> type, InvocationHandler answers) {
    return (T) Proxy.newProxyInstance(CameraHost.class.getClassLoader(), new Class<?>[] {type}, (p, m, args) -> {
      if (m.getDeclaringClass() == Object.class) {  // equals, hashCode, toString: by identity
        return m.getName().equals("equals") ? p == args[0]
            : m.getName().equals("hashCode") ? (Object) System.identityHashCode(p) : type.getSimpleName() + "@CameraHost";
      }
      Object answer = answers.invoke(p, m, args);
      return answer != NONE ? answer : empty(m.getReturnType());
    });
  }

  private static Object empty(Class<?> type) {
    if (type == boolean.class) return false;
    if (type == int.class) return 0;
    if (type == long.class) return 0L;
    if (type == float.class) return 0f;
    if (type == ListenableFuture.class) return Futures.immediateFuture(null);
    if (type == List.class) return Collections.emptyList();
    if (type == Set.class) return Collections.emptySet();
    if (type == Map.class) return Collections.emptyMap();
    if (type == LiveData.class) return new MutableLiveData<>();
    if (type == SessionConfig.class) return SessionConfig.defaultEmptySessionConfig();
    if (type.getName().equals("androidx.camera.core.impl.Config")) return OptionsBundle.emptyBundle();
    return null;
  }
}
