import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step for a Maven-built Android app (run with the JDK's source launcher:
 * {@code java tools/AndroidPrep.java key=value ...}).
 *
 * 1. Unpacks every AAR listed (in Maven resolution order) in {@code aars=} into {@code unpackDir=},
 *    rewriting the few aapt2-only constructs in its res/ that Debian's aapt 1 rejects.
 * 2. Copies the content of each AAR's classes.jar and libs/*.jar into {@code classesOut=}
 *    (for main AARs) or {@code testClassesOut=} (for AARs only in {@code testAars=}).
 * 3. Runs aapt once: app res first, then each AAR's res/ in Maven order (first -S wins),
 *    --auto-add-overlay, --extra-packages for every AAR whose R.txt is not empty,
 *    writing R.java files to {@code rOut=} and the resource APK to {@code apkOut=}.
 * 4. With {@code src=}, {@code leftOut=} and {@code srcOut=}: copies every source file under src
 *    to srcOut except those named in the left-out list (one path a line, relative to
 *    {@code baseDir=}), so that the compilers build only the files that are in.
 */
public class AndroidPrep {
  public static void main(String[] args) throws Exception {
    long t0 = System.nanoTime();
    // Arguments split at the first '=', so a value may itself contain '='. A repeated key keeps
    // its last value, and "k=" gives an empty string.
    Map<String, String> a = new LinkedHashMap<>();
    for (String arg : args) {
      int i = arg.indexOf('=');
      if (i < 0) throw new IllegalArgumentException("expected key=value: " + arg);
      a.put(arg.substring(0, i), arg.substring(i + 1));
    }
    List<Path> mainAars = readList(Paths.get(req(a, "aars")));
    List<Path> allTestAars = a.containsKey("testAars") ? readList(Paths.get(a.get("testAars"))) : List.of();
    List<Path> testOnlyAars = new ArrayList<>(allTestAars);
    // An AAR on both lists is treated as main only, so its classes go to classesOut alone. Paths
    // match only when written identically.
    testOnlyAars.removeAll(mainAars);

    Path unpackDir = Paths.get(req(a, "unpackDir"));
    Path classesOut = Paths.get(req(a, "classesOut"));
    if (a.containsKey("srcOut")) {
      copySources(a);
      // classes of files that have left the build must not linger: start from the AARs' classes
      deleteTree(classesOut);
    }
    // Defaults to classesOut. req runs even when testClassesOut is given, which 302 already
    // ensures is safe.
    Path testClassesOut = Paths.get(a.getOrDefault("testClassesOut", req(a, "classesOut")));

    List<Path> libRes = new ArrayList<>();
    LinkedHashSet<String> extraPackages = new LinkedHashSet<>();
    for (Path aar : mainAars) {
      Path dir = unpack(aar, unpackDir);
      copyClasses(dir, classesOut);
      Path res = dir.resolve("res");
      if (Files.isDirectory(res)) libRes.add(res);
      Path rTxt = dir.resolve("R.txt");
      // Only an AAR with a non-empty R.txt gets an R class under its own package.
      if (Files.isRegularFile(rTxt) && Files.size(rTxt) > 0) {
        extraPackages.add(manifestPackage(dir.resolve("AndroidManifest.xml")));
      }
    }
    for (Path aar : testOnlyAars) {
      copyClasses(unpack(aar, unpackDir), testClassesOut);
    }
    System.out.printf("[AndroidPrep] %d main AARs (%d with res/), %d test-only AARs%n",
        mainAars.size(), libRes.size(), testOnlyAars.size());

    // Without aapt= the step ends after unpacking, and rOut, apkOut, manifest and res are not
    // needed.
    if (!a.containsKey("aapt")) return;
    Path rOut = Paths.get(req(a, "rOut"));
    Path apkOut = Paths.get(req(a, "apkOut"));
    Files.createDirectories(rOut);
    // apkOut must name a folder as well as a file, since getParent of a bare name is null.
    Files.createDirectories(apkOut.getParent());
    List<String> cmd = new ArrayList<>(List.of(
        a.get("aapt"), "package", "-f", "-m", "--auto-add-overlay",
        "-M", req(a, "manifest"),
        "-I", req(a, "frameworkRes")));
    // App res folders come before every AAR's res, so the app's values win. Entries that are not
    // folders are skipped without notice.
    for (String r : req(a, "res").split(File.pathSeparator)) {
      if (Files.isDirectory(Paths.get(r))) { cmd.add("-S"); cmd.add(r); }
    }
    for (Path r : libRes) { cmd.add("-S"); cmd.add(r.toString()); }
    String assets = a.get("assets");
    if (assets != null && Files.isDirectory(Paths.get(assets))) { cmd.add("-A"); cmd.add(assets); }
    // The app's own package is dropped from the list. Without appPackage= this removes nothing.
    extraPackages.remove(a.get("appPackage"));
    if (!extraPackages.isEmpty()) {
      cmd.add("--extra-packages");
      cmd.add(String.join(":", extraPackages));
    }
    cmd.addAll(List.of("-J", rOut.toString(), "-F", apkOut.toString()));
    String extra = a.get("aaptExtraArgs");
    // Split on whitespace, so a single argument cannot contain a space.
    if (extra != null && !extra.isBlank()) cmd.addAll(Arrays.asList(extra.trim().split("\\s+")));
    // Written next to the APK, e.g. out/res.apk gives out/res.apk.cmd.txt. Arguments are joined
    // unquoted.
    Files.write(Paths.get(apkOut + ".cmd.txt"), List.of(String.join(" ", cmd)));
    System.out.println("[AndroidPrep] " + String.join(" ", cmd));
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    if (rc != 0) throw new IllegalStateException("aapt failed with exit code " + rc);
    System.out.printf("[AndroidPrep] done in %.1f s%n", (System.nanoTime() - t0) / 1e9);
  }

  static void copySources(Map<String, String> a) throws IOException {
    Path base = Paths.get(req(a, "baseDir"));
    Path src = Paths.get(req(a, "src"));
    Path out = Paths.get(req(a, "srcOut"));
    Set<Path> leftOut = new HashSet<>();
    for (String line : Files.readAllLines(Paths.get(req(a, "leftOut")))) {
      line = line.trim();
      // A relative baseDir leaves these paths relative, and they then never equal the absolute
      // paths checked at 372.
      if (!line.isEmpty() && !line.startsWith("#")) leftOut.add(base.resolve(line).normalize());
    }
    // Emptied first, so files deleted from src or newly left out do not survive in srcOut. This
    // also lets Files.copy run without REPLACE_EXISTING.
    deleteTree(out);
    int[] n = {0, 0};
    try (java.util.stream.Stream<Path> files = Files.walk(src)) {
      for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
        if (leftOut.contains(f.toAbsolutePath().normalize())) { n[1]++; continue; }
        Path target = out.resolve(src.relativize(f));
        Files.createDirectories(target.getParent());
        // Keeps each source file's modification time rather than the copy's.
        Files.copy(f, target, StandardCopyOption.COPY_ATTRIBUTES);
        n[0]++;
      }
    }
    System.out.printf("[AndroidPrep] %d source files in the build, %d left out%n", n[0], n[1]);
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return;
    try (java.util.stream.Stream<Path> old = Files.walk(dir)) {
      // Reverse order visits children before their folder, so each folder is empty when it is
      // deleted.
      old.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }
  }

  static String req(Map<String, String> a, String k) {
    String v = a.get(k);
    if (v == null) throw new IllegalArgumentException("missing argument " + k + "=");
    return v;
  }

  static List<Path> readList(Path file) throws IOException {
    List<Path> out = new ArrayList<>();
    String s = Files.readString(file).trim();
    if (s.isEmpty()) return out;
    // One line of entries joined by the platform path separator (':' on Unix). An empty file gives
    // an empty list.
    for (String e : s.split(File.pathSeparator)) if (!e.isBlank()) out.add(Paths.get(e.trim()));
    return out;
  }

  /** Unzips aar into unpackDir/<file name without .aar>, unless already up to date. */
  static Path unpack(Path aar, Path unpackDir) throws IOException {
    // Only the file name counts, so two AARs with the same name in different folders share one
    // directory.
    String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
    Path dir = unpackDir.resolve(name);
    Path stamp = dir.resolve(".unpacked");
    if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0) {
      return dir;
    }
    // The stamp is written last, so an unpack that fails is redone on the next run. Sanitizing
    // happens only on a fresh unpack.
    unzip(aar, dir, n -> true);
    Files.createDirectories(dir);
    sanitizeValues(dir.resolve("res"));
    Files.writeString(stamp, aar.toString());
    return dir;
  }

  static void copyClasses(Path aarDir, Path out) throws IOException {
    List<Path> jars = new ArrayList<>();
    if (Files.isRegularFile(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
    Path libs = aarDir.resolve("libs");
    if (Files.isDirectory(libs)) {
      try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) { ds.forEach(jars::add); }
    }
    for (Path jar : jars) {
      // Every jar has a MANIFEST.MF, and only base classes of multi-release jars are kept. Later
      // jars overwrite same-named classes, so here the last AAR wins, unlike res.
      unzip(jar, out, n -> !n.equals("META-INF/MANIFEST.MF") && !n.startsWith("META-INF/versions/"));
    }
  }

  interface NameFilter { boolean accept(String name); }

  static void unzip(Path zip, Path dest, NameFilter filter) throws IOException {
    Path root = dest.toAbsolutePath().normalize();
    try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
        if (e.isDirectory() || !filter.accept(e.getName())) continue;
        Path target = root.resolve(e.getName()).normalize();
        // An entry such as "../x" would land outside dest, so it aborts the whole unzip.
        if (!target.startsWith(root)) throw new IOException("bad zip entry " + e.getName() + " in " + zip);
        Files.createDirectories(target.getParent());
        Files.copy(zin, target, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  // aapt2-era syntax that Debian's aapt 1 rejects in AAR res/values*/*.xml
  static final Pattern ID_TAG = Pattern.compile("<id(\\s+name=\"[^\"]+\")\\s*/>");
  /**
   * Matches only when format comes before name. <attr format="color" name="android:textColor"/>
   * becomes <attr name="android:textColor"/>.
   */
  static final Pattern ANDROID_ATTR_WITH_FORMAT =
      Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")");

  /** Rewrites, in values files: {@code <id name="x"/>} to {@code <item type="id" name="x"/>}, and
   * {@code <attr format="..." name="android:..."/>} (re-declaring a framework attribute) to
   * {@code <attr name="android:..."/>}; in all other XML files: {@code ="@id/} to {@code ="@+id/}. */
  static void sanitizeValues(Path res) throws IOException {
    if (!Files.isDirectory(res)) return;
    try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res)) {
      for (Path d : dirs) {
        if (!Files.isDirectory(d)) continue;
        boolean values = d.getFileName().toString().startsWith("values");
        try (DirectoryStream<Path> files = Files.newDirectoryStream(d, "*.xml")) {
          for (Path f : files) {
            String s = Files.readString(f);
            String t;
            if (values) {
              t = ID_TAG.matcher(s).replaceAll("<item type=\"id\"$1/>");
              t = ANDROID_ATTR_WITH_FORMAT.matcher(t).replaceAll("<attr $1");
            } else {
              // aapt 2 accepts forward references "@id/x" to ids declared later in the same
              // file; aapt 1 does not, but "@+id/x" means the same and works in both.
              t = s.replace("=\"@id/", "=\"@+id/");
            }
            // Unchanged files are not rewritten and keep their modification time.
            if (!t.equals(s)) Files.writeString(f, t);
          }
        }
      }
    }
  }

  /**
   * The \s keeps names such as "xpackage" from matching, and only the first match is used.
   */
  static final Pattern PACKAGE = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

  static String manifestPackage(Path manifest) throws IOException {
    Matcher m = PACKAGE.matcher(Files.readString(manifest));
    if (!m.find()) throw new IOException("no package attribute in " + manifest);
    return m.group(1);
  }
}
