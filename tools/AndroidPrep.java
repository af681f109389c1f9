import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by Maven (exec:exec in the initialize phase) as a single-file Java program:
 *   java tools/AndroidPrep.java KEY=VALUE...
 * 1. unpacks every AAR that maven-dependency-plugin:build-classpath listed (main and test apart),
 *    and puts each AAR's classes.jar + libs/*.jar into target/classes (main) or target/test-classes (test),
 *    so kotlinc, javac, surefire and exec see them with no further class-path work;
 * 2. runs aapt: app res + every main AAR's res -> R.java for the app package and for every AAR
 *    package (--extra-packages) + one resource APK;
 * 3. writes com/android/tools/test_config.properties for Robolectric into target/test-classes;
 * 4. links the sources of src/main/java that build/left-out.txt does not name into target/sel/src/main/java,
 *    the build's source folder (the left-out list is kept by tools/buildset.py).
 */
public class AndroidPrep {
    public static void main(String[] a) throws Exception {
        Map<String, String> o = new HashMap<>();
        for (String s : a) { int i = s.indexOf('='); o.put(s.substring(0, i), s.substring(i + 1)); }
        Path target = Paths.get(o.get("target"));
        select(Paths.get(o.get("src")), Paths.get(o.get("leftOut")), Paths.get(o.get("sel")));
        frameworkAttrs = frameworkAttrs(o.get("aapt"), o.get("frameworkRes"));
        List<Path> mainAars = unpackAll(read(o.get("mainAars")), target.resolve("aar/main"), Paths.get(o.get("classes")));
        unpackAll(read(o.get("testAars")), target.resolve("aar/test"), Paths.get(o.get("testClasses")));

        List<String> cmd = new ArrayList<>(List.of(o.get("aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", o.get("manifest"), "-I", o.get("frameworkRes"), "-S", o.get("res")));
        Set<String> pkgs = new LinkedHashSet<>();
        Pattern pkg = Pattern.compile("package=\"([^\"]+)\"");
        for (Path d : mainAars) {
            if (Files.isDirectory(d.resolve("res"))) { cmd.add("-S"); cmd.add(d.resolve("res").toString()); }
            Path m = d.resolve("AndroidManifest.xml");
            if (Files.exists(m)) {
                Matcher mm = pkg.matcher(Files.readString(m));
                if (mm.find()) pkgs.add(mm.group(1));
            }
        }
        pkgs.remove(o.get("package"));
        Path rDir = Paths.get(o.get("rDir"));
        deleteTree(rDir);
        Files.createDirectories(rDir);
        Path apk = Paths.get(o.get("resApk"));
        cmd.addAll(List.of("--extra-packages", String.join(":", pkgs), "-J", rDir.toString(), "-F", apk.toString()));
        Files.writeString(target.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: see " + target.resolve("aapt-command.txt"));

        Path cfg = Paths.get(o.get("testClasses"), "com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + o.get("manifest") + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + o.get("package") + "\n");
    }

    /** The first path of each line of the left-out list (the reason follows a tab). */
    static Set<String> leftOut(Path list) throws IOException {
        Set<String> r = new HashSet<>();
        if (Files.exists(list))
            for (String l : Files.readAllLines(list))
                if (!l.isBlank() && !l.startsWith("#")) r.add(l.split("\t")[0].trim());
        return r;
    }

    static void select(Path src, Path list, Path sel) throws IOException {
        Set<String> out = leftOut(list);
        deleteTree(sel);
        Path root = src.getParent().getParent().getParent();
        try (var s = Files.walk(src)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                String rel = root.relativize(f).toString().replace(File.separatorChar, '/');
                if (out.contains(rel) || !(rel.endsWith(".kt") || rel.endsWith(".java"))) continue;
                Path d = sel.resolve(src.relativize(f));
                Files.createDirectories(d.getParent());
                try { Files.createLink(d, f); } catch (IOException | UnsupportedOperationException e) { Files.copy(f, d); }
            }
        }
    }

    static List<Path> read(String listFile) throws IOException {
        List<Path> r = new ArrayList<>();
        String s = Files.exists(Paths.get(listFile)) ? Files.readString(Paths.get(listFile)).trim() : "";
        for (String e : s.split(File.pathSeparator)) if (!e.isBlank()) r.add(Paths.get(e.trim()));
        return r;
    }

    /** Unpacks each .aar into dir/NAME (skipped when up to date) and its jars into classesDir. */
    static List<Path> unpackAll(List<Path> aars, Path dir, Path classesDir) throws IOException {
        List<Path> out = new ArrayList<>();
        Files.createDirectories(classesDir);
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path d = dir.resolve(name);
            Path stamp = d.resolve(".unpacked");
            out.add(d);
            if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0
                    && Files.exists(classesDir.resolve(".aar-" + name))) continue;
            deleteTree(d);
            unzip(Files.newInputStream(aar), d);
            fixValuesForAapt1(d.resolve("res"));
            Files.writeString(stamp, "");
            List<Path> jars = new ArrayList<>();
            if (Files.exists(d.resolve("classes.jar"))) jars.add(d.resolve("classes.jar"));
            if (Files.isDirectory(d.resolve("libs")))
                try (DirectoryStream<Path> ds = Files.newDirectoryStream(d.resolve("libs"), "*.jar")) { ds.forEach(jars::add); }
            for (Path j : jars) unzip(Files.newInputStream(j), classesDir);
            Files.writeString(classesDir.resolve(".aar-" + name), aar.toString());
        }
        return out;
    }

    /** aapt (v1, Debian's) rejects AAPT2-only syntax that newer AARs use in res/values*: rewrite it. */
    static void fixValuesForAapt1(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (var s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s.filter(x -> x.getParent().getFileName().toString().startsWith("values")
                    && x.toString().endsWith(".xml"))::iterator) {
                String t = Files.readString(f);
                String u = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // android:X attrs newer than the framework-res we link against (e.g. android:lStar, API 31):
                // declare a local attr android_X instead, so R.styleable.Foo_android_X keeps its name and index.
                Matcher m = Pattern.compile("<attr name=\"android:([A-Za-z0-9_]+)\"\\s*/>").matcher(u);
                StringBuilder b = new StringBuilder();
                while (m.find()) {
                    String rep = frameworkAttrs.contains(m.group(1)) ? m.group()
                            : "<attr name=\"android_" + m.group(1) + "\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>";
                    m.appendReplacement(b, Matcher.quoteReplacement(rep));
                }
                m.appendTail(b);
                u = b.toString();
                if (!u.equals(t)) Files.writeString(f, u);
            }
        }
    }

    static Set<String> frameworkAttrs = Set.of();

    static Set<String> frameworkAttrs(String aapt, String frameworkRes) throws Exception {
        Process p = new ProcessBuilder(aapt, "dump", "resources", frameworkRes).redirectErrorStream(true).start();
        Set<String> r = new HashSet<>();
        Matcher m = Pattern.compile("spec resource 0x01[0-9a-f]+ android:attr/([A-Za-z0-9_]+)")
                .matcher(new String(p.getInputStream().readAllBytes()));
        while (m.find()) r.add(m.group(1));
        p.waitFor();
        return r;
    }

    static void unzip(InputStream in, Path dest) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                Path p = dest.resolve(e.getName()).normalize();
                if (!p.startsWith(dest)) throw new IOException("bad entry " + e.getName());
                if (e.isDirectory()) { Files.createDirectories(p); continue; }
                if (e.getName().equals("META-INF/MANIFEST.MF")) continue;
                Files.createDirectories(p.getParent());
                Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var s = Files.walk(p)) {
            s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
    }
}
