import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Turns the AARs that Maven resolved into something javac, surefire and Robolectric can use,
 * without Gradle or the Android SDK. Input: target/aar-deps.txt written by
 * "dependency:list -DincludeTypes=aar -DoutputAbsoluteArtifactFilename=true" (the dependency
 * plugin cannot unpack type aar: "No such archiver: 'aar'", and Maven keeps type aar off every
 * class path, so exec's <classpath/> does not list them either).
 *  1. unzip each AAR into target/aars/NAME (classes.jar, libs/*.jar, res/, AndroidManifest.xml);
 *  2. copy each library res/ to target/aars/NAME/res-aapt1, rewritten for aapt1 (see filter());
 *  3. build target/fwext/fwext.apk: an extra "android" package (-x, id 0x01) that declares the
 *     API 30+ framework attrs that library res name (android:lStar), so aapt1 can link against
 *     API 29 framework-res.apk + this, and R.styleable arrays carry the real API 35 ids;
 *  4. run aapt1 once over app res (filtered the same way, into target/app-res-aapt1) + all library
 *     res -> target/app.ap_ (what Robolectric loads) and R classes in target/generated-sources/aapt:
 *     one full aapt.generated.R plus, for every library package (and the app package) whose R.java
 *     is not hand-kept under src/main/java, an R whose nested classes extend it. A first aapt pass
 *     lists the resources; every one that a hand-kept R names is pinned to its id there
 *     (target/app-res-aapt1/values/public_pinned.xml; attr, anim and styleable can't be pinned).
 *     java -Daapt.extraPackages=true ... uses aapt's own --extra-packages instead (same ids,
 *     52 full copies of R: about 30 s more for aapt + javac);
 *  5. extract every classes.jar / libs/*.jar into target/classes (test-only AARs into
 *     target/test-classes) so the compile and test class paths see them.
 *
 * AARs in test scope only (androidx.test:monitor, espresso-idling-resource from Robolectric) get
 * their classes extracted into target/test-classes and take no part in aapt.
 *
 * Run with the JDK's source launcher:  java build/AarPrep.java BASEDIR
 */
public class AarPrep {
  static final int MAX_FRAMEWORK_SDK = 29;          // framework-res.apk from Debian is API 29
  static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";
  /** framework attrs newer than API 29 that library values name; id from android-all's android.R$attr. */
  static final Map<String, String> EXTRA_FRAMEWORK_ATTRS = new LinkedHashMap<>();
  static {
    EXTRA_FRAMEWORK_ATTRS.put("lStar", "0x01010647 float");   // API 31, androidx.core ColorStateListItem
  }

  static final Pattern DEP_LINE =
      Pattern.compile("^\\s*([^:\\s]+):([^:]+):aar:(?:[^:]+:)?([^:]+):(compile|runtime|provided|system|test):(.+\\.aar)\\b.*$");

  public static void main(String[] args) throws Exception {
    Path base = Paths.get(args[0]).toAbsolutePath().normalize();
    Path target = base.resolve("target");
    Path work = target.resolve("aars");
    Path gen = target.resolve("generated-sources/aapt");
    Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    Path appRes = base.resolve("src/main/res");

    List<Path> aars = new ArrayList<>(), testOnly = new ArrayList<>();
    for (String line : Files.readAllLines(target.resolve("aar-deps.txt"))) {
      Matcher m = DEP_LINE.matcher(line);
      if (!m.matches()) continue;
      (m.group(4).equals("test") ? testOnly : aars).add(Paths.get(m.group(5)));
    }
    if (aars.isEmpty()) throw new IllegalStateException("no aar in target/aar-deps.txt");

    deleteTree(work);
    deleteTree(gen);
    Files.createDirectories(gen);

    // 1. unzip
    List<Path> libs = new ArrayList<>();
    for (Path aar : aars) {
      Path d = work.resolve(stripExt(aar));
      unzip(aar, d);
      libs.add(d);
    }
    // 2. filter res for aapt1
    Map<String, String> macros = new HashMap<>();
    for (Path d : libs) collectMacros(d.resolve("res"), macros);
    List<String> resArgs = new ArrayList<>();
    List<String> packages = new ArrayList<>();
    for (Path d : libs) {
      String pkg = manifestPackage(d.resolve("AndroidManifest.xml"));
      if (pkg != null) packages.add(pkg);
      Path res = d.resolve("res");
      if (!list(res, "").isEmpty()) {
        Path out = d.resolve("res-aapt1");
        filter(res, out, macros);
        resArgs.add("-S");
        resArgs.add(out.toString());
      }
    }
    // 3. framework extension package
    Path fwext = buildFrameworkExt(target.resolve("fwext"));

    // 4. aapt1
    String appPkg = manifestPackage(manifest);
    packages.remove(appPkg);
    Path appResOut = target.resolve("app-res-aapt1");
    filter(appRes, appResOut, macros);  // app layouts were written for aapt2 too (forward @id refs)
    List<String> link = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-S", appResOut.toString()));
    link.addAll(resArgs);
    link.addAll(List.of("-I", FRAMEWORK_RES, "-I", fwext.toString()));
    // hand-kept R.java files (the app's and some libraries') keep their ids: a first pass lists the
    // resources that exist, and every one of them that a hand-kept R names is pinned to its id
    Path src = base.resolve("src/main/java");
    List<Path> handRs = new ArrayList<>();
    for (String pkg : packages) {
      Path r = src.resolve(pkg.replace('.', '/')).resolve("R.java");
      if (Files.exists(r)) handRs.add(r);
    }
    Path handR = src.resolve(appPkg.replace('.', '/')).resolve("R.java");
    if (Files.exists(handR)) handRs.add(handR);
    if (!handRs.isEmpty()) {
      Path probe = target.resolve("aapt-probe");
      deleteTree(probe);
      Files.createDirectories(probe);
      List<String> first = new ArrayList<>(link);
      first.addAll(List.of("-J", probe.toString(), "--output-text-symbols", probe.toString()));
      run(first, probe.resolve("aapt.log"));
      List<Path> resDirs = new ArrayList<>(List.of(appResOut));
      for (int i = 1; i < resArgs.size(); i += 2) resDirs.add(Paths.get(resArgs.get(i)));
      writePublicXml(handRs, probe.resolve("R.txt"), styleNames(resDirs), appResOut.resolve("values/public_pinned.xml"));
    }
    List<String> cmd = new ArrayList<>(link);
    cmd.addAll(List.of("-J", gen.toString(), "-F", target.resolve("app.ap_").toString(),
        "--output-text-symbols", target.toString()));
    for (Path r : handRs) packages.remove(src.relativize(r.getParent()).toString().replace('/', '.'));
    if (!Files.exists(handR)) packages.add(appPkg);
    if (EXTRA_PACKAGES) {
      // plain aapt1: a full R.java per package (52 x 2.5 MB here: aapt ~12 s, javac ~20 s)
      cmd.addAll(List.of("--extra-packages", String.join(":", new TreeSet<>(packages))));
      run(cmd, target.resolve("aapt.log"));
      if (Files.exists(handR)) Files.deleteIfExists(gen.resolve(appPkg.replace('.', '/')).resolve("R.java"));
    } else {
      // one full R in package aapt.generated; every other R is a shell whose nested classes extend
      // it (getstatic resolves a field in the superclass, and the ids stay constant expressions)
      cmd.addAll(List.of("--custom-package", SHARED_R_PACKAGE));
      run(cmd, target.resolve("aapt.log"));
      writeShellRs(gen, packages);
    }

    // 5. classes (remove what the previous run extracted, so a version change leaves nothing stale)
    removeListed(target.resolve("aar-classes.txt"));
    List<String> written = new ArrayList<>();
    for (Path d : libs) extractJars(d, classes, written);
    Files.write(target.resolve("aar-classes.txt"), written);
    removeListed(target.resolve("test-aar-classes.txt"));
    List<String> testWritten = new ArrayList<>();
    Path testWork = target.resolve("test-aars");
    deleteTree(testWork);
    for (Path aar : testOnly) {
      Path d = testWork.resolve(stripExt(aar));
      unzip(aar, d);
      extractJars(d, testClasses, testWritten);
    }
    Files.write(target.resolve("test-aar-classes.txt"), testWritten);
    System.out.println("AarPrep: " + libs.size() + " AARs (+" + testOnly.size() + " test-only), "
        + packages.size() + " extra R packages -> " + target.relativize(gen) + ", "
        + written.size() + " + " + testWritten.size() + " library classes -> target/classes, target/test-classes");
  }

  /** attr (0x01 under aapt1), anim and styleable can't be pinned: see the README's build notes. */
  static final Set<String> UNPINNED = Set.of("attr", "anim", "styleable");
  static final Pattern R_CLASS = Pattern.compile("class (\\w+) \\{");
  static final Pattern R_FIELD = Pattern.compile("public static final int (\\w+) = (0x[0-9a-fA-F]{8});");

  static final Pattern STYLE_NAME = Pattern.compile("<style\\s+name=\"([^\"]+)\"");

  /** R names a style Theme_X where the res says Theme.X: map the one to the other. */
  static Map<String, String> styleNames(List<Path> resDirs) throws IOException {
    Map<String, String> names = new HashMap<>();
    for (Path res : resDirs) {
      try (Stream<Path> s = Files.walk(res)) {
        for (Path f : (Iterable<Path>) s.filter(p -> p.getParent().getFileName().toString().startsWith("values")
            && p.toString().endsWith(".xml"))::iterator) {
          Matcher m = STYLE_NAME.matcher(Files.readString(f));
          while (m.find()) names.put(m.group(1).replace('.', '_'), m.group(1));
        }
      }
    }
    return names;
  }

  static void writePublicXml(List<Path> handRs, Path rTxt, Map<String, String> styleNames, Path out) throws IOException {
    Set<String> existing = new HashSet<>();
    for (String line : Files.readAllLines(rTxt)) {
      String[] f = line.split(" ");
      if (f.length >= 3) existing.add(f[1] + "/" + f[2]);
    }
    Map<String, String> pins = new TreeMap<>();
    for (Path r : handRs) {
      String type = null;
      for (String line : Files.readAllLines(r)) {
        Matcher c = R_CLASS.matcher(line);
        if (c.find()) type = c.group(1);
        Matcher f = R_FIELD.matcher(line);
        if (type == null || !f.find() || UNPINNED.contains(type) || !existing.contains(type + "/" + f.group(1))) continue;
        String key = type + "/" + f.group(1), id = f.group(2).toLowerCase();
        String was = pins.put(key, id);
        if (was != null && !was.equals(id)) throw new IllegalStateException(key + " pinned to " + was + " and " + id);
      }
    }
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    pins.forEach((k, id) -> {
      String type = k.substring(0, k.indexOf('/')), name = k.substring(k.indexOf('/') + 1);
      if (type.equals("style")) name = styleNames.getOrDefault(name, name);
      sb.append("  <public type=\"").append(type).append("\" name=\"").append(name)
          .append("\" id=\"").append(id).append("\"/>\n");
    });
    Files.createDirectories(out.getParent());
    Files.writeString(out, sb.append("</resources>\n").toString());
  }

  static final String SHARED_R_PACKAGE = "aapt.generated";
  static final boolean EXTRA_PACKAGES = Boolean.getBoolean("aapt.extraPackages");

  static void writeShellRs(Path gen, Collection<String> packages) throws IOException {
    Path shared = gen.resolve(SHARED_R_PACKAGE.replace('.', '/')).resolve("R.java");
    String r = Files.readString(shared).replace("public static final class ", "public static class ");
    Files.writeString(shared, r);
    List<String> types = new ArrayList<>();
    Matcher m = Pattern.compile("public static class (\\w+) \\{").matcher(r);
    while (m.find()) types.add(m.group(1));
    for (String pkg : packages) {
      StringBuilder sb = new StringBuilder("package ").append(pkg).append(";\n\n")
          .append("/** Generated by build/AarPrep.java: ids live in ").append(SHARED_R_PACKAGE).append(".R */\n")
          .append("public final class R {\n  private R() {}\n");
      for (String t : types) {
        sb.append("  public static final class ").append(t).append(" extends ").append(SHARED_R_PACKAGE)
            .append(".R.").append(t).append(" { private ").append(t).append("() {} }\n");
      }
      Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, sb.append("}\n").toString());
    }
  }

  // ---------------------------------------------------------------- res filter for aapt1
  static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)$");
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
  static final Pattern FRAMEWORK_ATTR = Pattern.compile("<attr\\s[^>]*name=\"android:[^\"]+\"[^>]*>");
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
  static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");

  static void collectMacros(Path res, Map<String, String> macros) throws IOException {
    if (!Files.isDirectory(res)) return;
    try (Stream<Path> s = Files.walk(res)) {
      for (Path f : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml"))::iterator) {
        String x = Files.readString(f);
        Matcher m = MACRO.matcher(x);
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
    }
  }

  /**
   * aapt1 rejects: the <id name=".."/> shorthand, aapt2 <macro>, format= on android: attrs inside
   * declare-styleable, <dimen>30%</dimen>, @id/x used above the @+id/x that declares it, and dirs for API > 29.
   */
  static void filter(Path res, Path out, Map<String, String> macros) throws IOException {
    deleteTree(out);
    Set<String> layoutIds = new TreeSet<>(), valueIds = new HashSet<>();
    try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res)) {
      for (Path dir : dirs) {
        String name = dir.getFileName().toString();
        Matcher v = VERSION_QUALIFIER.matcher(name);
        if (v.find() && Integer.parseInt(v.group(1)) > MAX_FRAMEWORK_SDK) continue;  // e.g. values-v31
        Path od = out.resolve(name);
        Files.createDirectories(od);
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dir)) {
          for (Path f : files) {
            Path of = od.resolve(f.getFileName().toString());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, of); continue; }
            String x = Files.readString(f);
            String y = x;
            if (name.startsWith("values")) {
              y = MACRO.matcher(y).replaceAll("");
              y = ID_TAG.matcher(y).replaceAll("<item type=\"id\" name=\"$1\"/>");
              y = FRACTION_DIMEN.matcher(y).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
              y = FRAMEWORK_ATTR.matcher(y).replaceAll(r -> Matcher.quoteReplacement(FORMAT.matcher(r.group()).replaceAll("")));
            }
            else y = y.replace("\"@id/", "\"@+id/");  // aapt1: no forward refs to ids declared later in a file
            y = expandMacros(y, macros);
            Files.writeString(of, y);
            if (!name.startsWith("values")) {
              Matcher m = PLUS_ID.matcher(y);
              while (m.find()) layoutIds.add(m.group(1));
            } else {
              Matcher m = ITEM_ID.matcher(y);
              while (m.find()) valueIds.add(m.group(1));
            }
          }
        }
      }
    }
    // ids that exist only as @+id in layouts/menus are unknown to aapt1 while it reads
    // values/public.xml: declare them as values so they can be pinned
    layoutIds.removeAll(valueIds);
    if (!layoutIds.isEmpty()) {
      StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      for (String id : layoutIds) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
      Files.createDirectories(out.resolve("values"));
      Files.writeString(out.resolve("values/aapt1_layout_ids.xml"), sb.append("</resources>\n").toString());
    }
  }

  static final Pattern PLUS_ID = Pattern.compile("\"@\\+id/([A-Za-z0-9_.]+)\"");
  static final Pattern ITEM_ID = Pattern.compile("<item\\s+type=\"id\"\\s+name=\"([^\"]+)\"");
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

  static String expandMacros(String x, Map<String, String> macros) {
    for (int i = 0; i < 5 && x.contains("@macro/"); i++) {
      Matcher m = MACRO_REF.matcher(x);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        String v = macros.get(m.group(1));
        if (v == null) throw new IllegalStateException("unknown macro " + m.group(1));
        m.appendReplacement(sb, Matcher.quoteReplacement(v));
      }
      m.appendTail(sb);
      x = sb.toString();
    }
    return x;
  }

  // ---------------------------------------------------------------- framework extension
  static Path buildFrameworkExt(Path dir) throws Exception {
    deleteTree(dir);
    Files.createDirectories(dir.resolve("res/values"));
    Files.writeString(dir.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    StringBuilder sb = new StringBuilder("<resources>\n");
    EXTRA_FRAMEWORK_ATTRS.forEach((name, idAndFormat) -> {
      String[] p = idAndFormat.split(" ");
      sb.append("  <attr name=\"").append(name).append("\" format=\"").append(p[1]).append("\"/>\n");
      sb.append("  <public type=\"attr\" name=\"").append(name).append("\" id=\"").append(p[0]).append("\"/>\n");
    });
    Files.writeString(dir.resolve("res/values/attrs.xml"), sb.append("</resources>\n").toString());
    Path apk = dir.resolve("fwext.apk");
    run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
        "-S", dir.resolve("res").toString(), "-F", apk.toString()), dir.resolve("aapt.log"));
    return apk;
  }

  // ---------------------------------------------------------------- helpers
  static void removeListed(Path list) throws IOException {
    if (!Files.exists(list)) return;
    for (String f : Files.readAllLines(list)) Files.deleteIfExists(Paths.get(f));
    Files.delete(list);
  }

  static void extractJars(Path aarDir, Path dest, List<String> written) throws IOException {
    List<Path> jars = new ArrayList<>();
    if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
    jars.addAll(list(aarDir.resolve("libs"), ".jar"));
    for (Path j : jars) {
      try (ZipInputStream in = new ZipInputStream(Files.newInputStream(j))) {
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
          String n = e.getName();
          if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/")) continue;
          Path o = dest.resolve(n);
          Files.createDirectories(o.getParent());
          Files.copy(in, o, StandardCopyOption.REPLACE_EXISTING);
          written.add(o.toString());
        }
      }
    }
  }

  static void unzip(Path zip, Path dest) throws IOException {
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (e.isDirectory()) continue;
        Path o = dest.resolve(e.getName()).normalize();
        if (!o.startsWith(dest)) continue;
        Files.createDirectories(o.getParent());
        Files.copy(in, o, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static String manifestPackage(Path manifest) throws IOException {
    if (!Files.exists(manifest)) return null;
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  static void run(List<String> cmd, Path log) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start();
    int rc = p.waitFor();
    if (rc != 0) {
      System.err.println(String.join(" ", cmd));
      System.err.println(Files.readString(log));
      throw new IllegalStateException("exit " + rc + ": " + cmd.get(0) + " " + cmd.get(1) + " (log " + log + ")");
    }
  }

  static List<Path> list(Path dir, String ext) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.list(dir)) {
      return s.filter(p -> p.toString().endsWith(ext)).sorted().collect(Collectors.toList());
    }
  }

  static String stripExt(Path p) {
    String n = p.getFileName().toString();
    return n.substring(0, n.lastIndexOf('.'));
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path q : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(q);
    }
  }
}
