import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper run by Maven (exec-maven-plugin, `java AndroidBuild.java ...`, Java 11+ single-file launch).
 *
 *  merge-classes AAR_FILES_DIR OUT_DIR
 *      For every .aar in AAR_FILES_DIR, copies the entries of its classes.jar and libs/*.jar into OUT_DIR.
 *      META-INF/*.kotlin_module files are renamed per AAR so that none hides another.
 *
 *  unpack-res AAR_FILES_DIR OUT_DIR
 *      Extracts res/, assets/, AndroidManifest.xml and R.txt of every .aar into OUT_DIR/<name>/ (input of the aapt step).
 *
 *  java-sources SRC_DIR OUT_DIR
 *      Copies the .java and .kt files of SRC_DIR (not the hand-written R$type.java) to OUT_DIR for kapt and javac,
 *      writing in the Java files each
 *      binary-name reference R$type (which javac cannot resolve to the nested class R.type of the generated R)
 *      as pkg.R.type, and dropping the imports of R$type.
 *
 *  aapt key=value...
 *      aapt=EXE framework=APK manifest=AndroidManifest.xml res=APP_RES_DIR [assets=APP_ASSETS_DIR] aars=UNPACKED_AARS_DIR
 *      rsources=DIR (hand-written R$type.java files with the fixed ids; may be absent)
 *      work=DIR (scratch: merged base res, public.xml, first-pass symbols)
 *      java=DIR (generated R.java files)  apk=FILE (resources apk)  symbols=DIR (R.txt of the final pass)
 *      Runs aapt twice: pass 1 lists the merged resources (R.txt); public.xml is written for the hand-written ids
 *      whose resources exist; pass 2 builds the resources apk and R.java for the app and every AAR package.
 */
public class AndroidBuild {

  public static void main(String[] args) throws Exception {
    if (args.length == 0) throw new IllegalArgumentException("usage: merge-classes|aapt ...");
    switch (args[0]) {
      case "merge-classes": mergeClasses(Paths.get(args[1]), Paths.get(args[2])); break;
      case "unpack-res": unpackRes(Paths.get(args[1]), Paths.get(args[2])); break;
      case "java-sources": javaSources(Paths.get(args[1]), Paths.get(args[2]), args.length > 3 ? keptOut(Paths.get(args[3])) : Set.of()); break;
      case "aapt": aapt(parse(args)); break;
      default: throw new IllegalArgumentException("unknown command " + args[0]);
    }
  }

  static Map<String, String> parse(String[] args) {
    Map<String, String> m = new LinkedHashMap<>();
    for (int i = 1; i < args.length; i++) {
      int eq = args[i].indexOf('=');
      m.put(args[i].substring(0, eq), args[i].substring(eq + 1));
    }
    return m;
  }

  static List<Path> aarDirs(Path aars) throws IOException {
    if (!Files.isDirectory(aars)) return List.of();
    try (Stream<Path> s = Files.list(aars)) {
      return s.filter(Files::isDirectory).sorted().collect(Collectors.toList());
    }
  }

  // ---------------------------------------------------------------- merge-classes
  /** The .aar files in a folder (as maven-dependency-plugin copy-dependencies leaves them), sorted by name. */
  static List<Path> aarFiles(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.list(dir)) {
      return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
  }

  static void mergeClasses(Path aarDir, Path out) throws IOException {
    deleteTree(out);
    Files.createDirectories(out);
    Set<String> seen = new HashSet<>();
    int files = 0, dups = 0;
    List<Path> aars = aarFiles(aarDir);
    for (Path aar : aars) {
      String tag = aar.getFileName().toString().replaceAll("\\.aar$", "").replaceAll("[^A-Za-z0-9._-]", "_");
      try (ZipInputStream outer = new ZipInputStream(Files.newInputStream(aar))) {
        for (ZipEntry je; (je = outer.getNextEntry()) != null; ) {
          String jn = je.getName();
          if (!(jn.equals("classes.jar") || jn.matches("libs/[^/]+\\.jar"))) continue;
          ZipInputStream zin = new ZipInputStream(outer);   // nested jar, read in place (not closed: outer goes on)
          for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String name = e.getName();
            if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF") || name.endsWith("module-info.class")
                || name.matches("META-INF/[^/]*\\.(SF|RSA|DSA)")) continue;
            if (name.matches("META-INF/[^/]*\\.kotlin_module")) {
              // the Kotlin compiler reads every META-INF/*.kotlin_module: keep them all, one name each
              name = "META-INF/" + tag + "__" + name.substring("META-INF/".length());
            }
            if (!seen.add(name)) { dups++; continue; }   // first AAR wins
            Path target = out.resolve(name);
            Files.createDirectories(target.getParent());
            Files.copy(zin, target, StandardCopyOption.REPLACE_EXISTING);
            files++;
          }
        }
      }
    }
    System.out.println("[AndroidBuild] merged " + files + " files from " + aars.size()
        + " AARs into " + out + (dups > 0 ? " (" + dups + " duplicate entries skipped)" : ""));
  }

  /** Extracts AndroidManifest.xml, R.txt and res/ of each .aar into OUT/<aar name>/. */
  static void unpackRes(Path aarDir, Path out) throws IOException {
    deleteTree(out);
    for (Path aar : aarFiles(aarDir)) {
      Path dest = out.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
      Files.createDirectories(dest);
      try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(aar))) {
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
          String n = e.getName();
          if (e.isDirectory() || !(n.equals("AndroidManifest.xml") || n.equals("R.txt") || n.startsWith("res/") || n.startsWith("assets/"))) continue;
          Path t = dest.resolve(n);
          Files.createDirectories(t.getParent());
          if (n.matches("res/values[^/]*/[^/]+\\.xml")) {
            Files.writeString(t, forAapt1(new String(zin.readAllBytes(), StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
          } else {
            Files.copy(zin, t, StandardCopyOption.REPLACE_EXISTING);
          }
        }
      }
    }
  }

  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
  static final Pattern STYLEABLE = Pattern.compile("(?s)<declare-styleable\\b.*?</declare-styleable>");
  static final Pattern ATTR_REF = Pattern.compile("<attr\\s+name=\"([^\"]+)\"\\s*/>");
  static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"");

  /**
   * Values XML written for AAPT2 that Debian's aapt (aapt1) rejects: {@code <id name="x"/>} (aapt1 knows only
   * {@code <item type="id" name="x"/>}), one attribute named twice in a declare-styleable, and a format given
   * to an android: attribute in a declare-styleable.
   */
  static String forAapt1(String xml) {
    xml = ID_TAG.matcher(xml).replaceAll("<item type=\"id\" name=\"$1\"/>");
    Matcher m = STYLEABLE.matcher(xml);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      Set<String> seen = new HashSet<>();
      // <attr format="float" name="android:alpha"/> in a styleable: aapt1 takes it for a second definition
      String styleable = ANDROID_ATTR_FORMAT.matcher(m.group()).replaceAll("<attr name=\"$1\"");
      Matcher a = ATTR_REF.matcher(styleable);
      StringBuilder block = new StringBuilder();
      while (a.find()) a.appendReplacement(block, seen.add(a.group(1)) ? Matcher.quoteReplacement(a.group()) : "");
      a.appendTail(block);
      m.appendReplacement(sb, Matcher.quoteReplacement(block.toString()));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  // ---------------------------------------------------------------- java-sources
  static final Pattern R_IMPORT = Pattern.compile("(?m)^\\s*import\\s+([\\w.]+)\\.R\\$(\\w+)\\s*;[ \\t]*");
  static final Pattern R_USE = Pattern.compile("(?<![\\w.$])R\\$(\\w+)\\b");
  static final Pattern PACKAGE = Pattern.compile("(?m)^\\s*package\\s+([\\w.]+)\\s*;");

  /** The files between the kept-out markers of the README: lines "- `src/main/java/...`: reason". */
  static Set<String> keptOut(Path readme) throws IOException {
    Set<String> out = new TreeSet<>();
    boolean in = false;
    for (String line : Files.readAllLines(readme)) {
      if (line.contains("<!-- kept-out:start -->")) in = true;
      else if (line.contains("<!-- kept-out:end -->")) in = false;
      else if (in) {
        Matcher m = KEPT_OUT.matcher(line);
        if (m.find()) out.add(m.group(1));
      }
    }
    return out;
  }

  static final Pattern KEPT_OUT = Pattern.compile("^\\s*-\\s*`src/main/java/([^`]+)`");

  static void javaSources(Path src, Path out, Set<String> keptOut) throws IOException {
    deleteTree(out);
    int n = 0, rewritten = 0;
    List<Path> files;
    try (Stream<Path> s = Files.walk(src)) {
      files = s.filter(p -> (p.toString().endsWith(".java") || p.toString().endsWith(".kt"))
          && !p.getFileName().toString().matches("R\\$\\w+\\.java")).collect(Collectors.toList());
    }
    int kept = 0;
    for (Path f : files) {
      String rel = src.relativize(f).toString().replace('\\', '/');
      if (keptOut.stream().anyMatch(k -> k.equals(rel) || k.endsWith("/") && rel.startsWith(k))) { kept++; continue; }
      String text = Files.readString(f);
      String fixed = text;
      if (f.toString().endsWith(".java") && text.contains("R$")) {
        Matcher pm = PACKAGE.matcher(text);
        String own = pm.find() ? pm.group(1) : "";
        Map<String, String> imported = new HashMap<>();
        Matcher im = R_IMPORT.matcher(text);
        while (im.find()) imported.put(im.group(2), im.group(1));
        fixed = R_IMPORT.matcher(text).replaceAll("");
        Matcher u = R_USE.matcher(fixed);
        StringBuilder sb = new StringBuilder();
        while (u.find()) {
          String pkg = imported.getOrDefault(u.group(1), own);
          u.appendReplacement(sb, Matcher.quoteReplacement((pkg.isEmpty() ? "" : pkg + ".") + "R." + u.group(1)));
        }
        u.appendTail(sb);
        fixed = sb.toString();
        if (!fixed.equals(text)) rewritten++;
      }
      Path t = out.resolve(src.relativize(f).toString());
      Files.createDirectories(t.getParent());
      Files.writeString(t, fixed);
      n++;
    }
    System.out.println("[AndroidBuild] " + n + " sources for kapt and javac in " + out + ", " + rewritten
        + " with R$type rewritten, " + kept + " kept out");
  }

  // ---------------------------------------------------------------- aapt
  static final Pattern FIELD = Pattern.compile(
      "(?:public\\s+)?static\\s+(?:final\\s+)?int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
  static final Pattern PLUS_ID = Pattern.compile("\"@\\+id/([A-Za-z0-9_.]+)\"");
  static final Pattern MANIFEST_PACKAGE = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"");
  static final Pattern STYLE_NAME = Pattern.compile("<style\\s+name=\"([^\"]+)\"");
  static final Pattern RTXT = Pattern.compile("int (\\w+) (\\w+) (0x[0-9a-fA-F]+)");

  static void aapt(Map<String, String> o) throws Exception {
    Path work = Paths.get(o.get("work"));
    Path aars = Paths.get(o.get("aars"));
    Path manifest = Paths.get(o.get("manifest"));
    Path appRes = Paths.get(o.get("res"));
    Path javaOut = Paths.get(o.get("java"));
    Path apk = Paths.get(o.get("apk"));
    Path symbols = Paths.get(o.get("symbols"));
    deleteTree(work);
    deleteTree(javaOut);
    Files.createDirectories(work);
    Files.createDirectories(javaOut);
    Files.createDirectories(symbols);
    Files.createDirectories(apk.getParent());

    String appPackage = manifestPackage(manifest);
    // AAR res folders (overlays) and their packages (extra R classes)
    List<Path> libRes = new ArrayList<>();
    Set<String> packages = new TreeSet<>();
    for (Path aar : aarDirs(aars)) {
      Path m = aar.resolve("AndroidManifest.xml");
      if (!Files.exists(m)) continue;
      String p = manifestPackage(m);
      if (p == null) continue;
      Path r = aar.resolve("res");
      // every AAR gets an R class (its code may reference R of a dependency too)
      packages.add(p);
      if (Files.isDirectory(r)) libRes.add(r);
    }
    if (o.containsKey("extra")) packages.addAll(Arrays.asList(o.get("extra").split(":")));
    packages.remove(appPackage);

    // base resource folder = app res + generated public.xml (aapt reads <public> only in the base, not in overlays)
    Path base = work.resolve("res");
    copyTree(appRes, base);

    // aapt1 wants an id declared before "@id/x" uses it (AAPT2 does not): declare every "@+id/x" of all res up front
    Set<String> ids = new TreeSet<>();
    List<Path> allRes = new ArrayList<>(List.of(base));
    allRes.addAll(libRes);
    for (Path r : allRes) try (Stream<Path> s = Files.walk(r)) {
      for (Path f : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml"))::iterator) {
        Matcher x = PLUS_ID.matcher(Files.readString(f));
        while (x.find()) ids.add(x.group(1));
      }
    }
    Files.createDirectories(base.resolve("values"));
    Files.writeString(base.resolve("values/aapt1_ids.xml"), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n"
        + ids.stream().map(i -> "  <item type=\"id\" name=\"" + i + "\"/>\n").collect(Collectors.joining()) + "</resources>\n");

    // pass 1: which resources exist after merging
    Path pass1 = work.resolve("pass1");
    Files.createDirectories(pass1);
    // (aapt writes R.txt only together with R.java)
    List<String> cmd1 = aaptCommand(o, manifest, base, libRes, pass1, null, pass1, List.of());
    run(cmd1);
    Map<String, Map<String, String>> defined = readRTxt(pass1.resolve("R.txt"));

    // public.xml from the hand-written R$type.java files
    Map<String, Map<String, String>> fixed = o.containsKey("rsources") ? readFixedIds(Paths.get(o.get("rsources")))
        : new TreeMap<>();
    // R.txt and R$style write a style's dots as '_': public.xml needs the name as the res defines it
    Map<String, String> styleNames = new HashMap<>();
    for (Path r : allRes) try (Stream<Path> s = Files.walk(r)) {
      for (Path f : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml"))::iterator) {
        Matcher x = STYLE_NAME.matcher(Files.readString(f));
        while (x.find()) styleNames.put(x.group(1).replace('.', '_'), x.group(1));
      }
    }
    StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- generated from R$*.java -->\n<resources>\n");
    int n = 0, missing = 0;
    for (var t : fixed.entrySet()) {
      for (var e : t.getValue().entrySet()) {
        if (defined.getOrDefault(t.getKey(), Map.of()).containsKey(e.getKey())) {
          String name = t.getKey().equals("style") ? styleNames.getOrDefault(e.getKey(), e.getKey()) : e.getKey();
          xml.append("  <public type=\"").append(t.getKey()).append("\" name=\"").append(name)
              .append("\" id=\"").append(e.getValue()).append("\"/>\n");
          n++;
        } else {
          missing++;
          if (missing <= 20) System.out.println("[AndroidBuild] warning: no resource " + t.getKey() + "/" + e.getKey()
              + " for fixed id " + e.getValue() + " (left out of public.xml)");
        }
      }
    }
    xml.append("</resources>\n");
    Files.createDirectories(base.resolve("values"));
    Files.writeString(base.resolve("values/public.xml"), xml);
    System.out.println("[AndroidBuild] public.xml: " + n + " fixed ids" + (missing > 0 ? ", " + missing + " without a resource" : ""));

    // pass 2: resources apk + R.java (app package and every library package), non-final ids
    List<String> cmd2 = aaptCommand(o, manifest, base, libRes, javaOut, apk, symbols, new ArrayList<>(packages));
    run(cmd2);

    // check that the fixed ids came out as asked
    Map<String, Map<String, String>> got = readRTxt(symbols.resolve("R.txt"));
    int bad = 0;
    for (var t : fixed.entrySet())
      for (var e : t.getValue().entrySet()) {
        String g = got.getOrDefault(t.getKey(), Map.of()).get(e.getKey());
        if (g != null && Long.decode(g).longValue() != Long.decode(e.getValue()).longValue()) {
          bad++;
          System.out.println("[AndroidBuild] ERROR: " + t.getKey() + "/" + e.getKey() + " is " + g + ", wanted " + e.getValue());
        }
      }
    if (bad > 0) throw new IllegalStateException(bad + " fixed ids were not kept");
    System.out.println("[AndroidBuild] " + apk + " with R for " + appPackage + " and " + packages.size() + " library packages");
  }

  static List<String> aaptCommand(Map<String, String> o, Path manifest, Path base, List<Path> libRes, Path javaOut,
                                  Path apk, Path symbols, List<String> extraPackages) throws IOException {
    List<String> c = new ArrayList<>(List.of(o.getOrDefault("aapt", "aapt"), "package", "-f", "--no-crunch",
        "--auto-add-overlay", "--non-constant-id",
        "-M", manifest.toString(), "-I", o.get("framework"), "-S", base.toString()));
    for (Path r : libRes) { c.add("-S"); c.add(r.toString()); }
    if (javaOut != null) { c.add("-m"); c.add("-J"); c.add(javaOut.toString()); }
    if (apk != null) { c.add("-F"); c.add(apk.toString()); }
    if (apk != null && o.containsKey("assets") && Files.isDirectory(Path.of(o.get("assets")))) { c.add("-A"); c.add(o.get("assets")); }
    // the AARs' assets go into the apk as a merging Android build puts them
    if (apk != null) for (Path d : aarDirs(Path.of(o.get("aars")))) if (Files.isDirectory(d.resolve("assets"))) { c.add("-A"); c.add(d.resolve("assets").toString()); }
    if (symbols != null) { c.add("--output-text-symbols"); c.add(symbols.toString()); }
    if (!extraPackages.isEmpty()) { c.add("--extra-packages"); c.add(String.join(":", extraPackages)); }
    return c;
  }

  static void run(List<String> cmd) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (rc != 0) {
      System.out.println(out);
      System.out.println("[AndroidBuild] command failed (" + rc + "): " + String.join(" ", cmd));
      throw new IllegalStateException("aapt failed");
    }
    // aapt prints warnings for every overlay-added resource; keep the log short
    out.lines().filter(l -> !l.isBlank() && !l.contains("Adding to overlay") && !l.contains("not in base package"))
        .limit(40).forEach(l -> System.out.println("[aapt] " + l));
  }

  static String manifestPackage(Path manifest) throws IOException {
    Matcher m = MANIFEST_PACKAGE.matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  static Map<String, Map<String, String>> readRTxt(Path rtxt) throws IOException {
    Map<String, Map<String, String>> m = new TreeMap<>();
    for (String line : Files.readAllLines(rtxt)) {
      Matcher x = RTXT.matcher(line);
      if (x.matches()) m.computeIfAbsent(x.group(1), k -> new TreeMap<>()).put(x.group(2), x.group(3));
    }
    return m;
  }

  /** type -> name -> id from every R$type.java under dir (any package: all share the app's 0x7f table). */
  static Map<String, Map<String, String>> readFixedIds(Path dir) throws IOException {
    Map<String, Map<String, String>> m = new TreeMap<>();
    if (!Files.isDirectory(dir)) return m;
    List<Path> files;
    try (Stream<Path> s = Files.walk(dir)) {
      files = s.filter(p -> p.getFileName().toString().matches("R\\$\\w+\\.java")).sorted().collect(Collectors.toList());
    }
    for (Path f : files) {
      String fn = f.getFileName().toString();
      String type = fn.substring(2, fn.length() - 5);
      if (type.equals("styleable")) continue;
      String src = Files.readString(f).replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("//[^\n]*", "");
      Matcher x = FIELD.matcher(src);
      while (x.find()) {
        String name = x.group(1), id = x.group(2);
        String hex = String.format("0x%08x", Long.decode(id));
        String prev = m.computeIfAbsent(type, k -> new TreeMap<>()).putIfAbsent(name, hex);
        if (prev != null && !prev.equals(hex))
          throw new IllegalStateException(type + "/" + name + " has two ids: " + prev + " and " + hex + " (" + f + ")");
      }
    }
    // two names with one id cannot both be kept
    Map<String, String> byId = new HashMap<>();
    for (var t : m.entrySet())
      for (var e : t.getValue().entrySet()) {
        String prev = byId.put(e.getValue(), t.getKey() + "/" + e.getKey());
        if (prev != null) throw new IllegalStateException("id " + e.getValue() + " given to " + prev + " and " + t.getKey() + "/" + e.getKey());
      }
    return m;
  }

  static void copyTree(Path from, Path to) throws IOException {
    if (!Files.isDirectory(from)) { Files.createDirectories(to); return; }
    try (Stream<Path> s = Files.walk(from)) {
      for (Path p : (Iterable<Path>) s::iterator) {
        Path t = to.resolve(from.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(t);
        else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}
