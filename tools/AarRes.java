import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Resource step of the Maven build (run with `java tools/AarRes.java ...`, Java 11+ source launcher).
 *
 * Input: .aar files copied by maven-dependency-plugin:copy-dependencies (its unpack goals know no 'aar' archiver).
 *  0. unzips each .aar into WORK/aar/NAME (again only when the .aar is newer);
 *  1. extracts each AAR's classes.jar (+ libs/*.jar) into the class output directory,
 *     so javac, kotlinc and surefire see them (Maven never puts an AAR on a class path);
 *  2. copies each AAR's res/ and fixes what Debian's aapt v1 cannot read;
 *  3. links app res + all library res with aapt v1 against framework-res.apk into one
 *     resources .ap_ and the app R.java (plus R.txt);
 *  4. writes one R.java per library package holding only the symbols in that AAR's R.txt,
 *     with the ids of the shared table (what AGP did for non-namespaced libraries);
 *  5. writes com/android/tools/test_config.properties for Robolectric (binary resources).
 *
 * Options (all paths may be relative to the working directory):
 *   --aars DIR           .aar files for main code (classes -> --classes, res -> linked)
 *   --test-aars DIR      .aar files for tests only (classes -> --test-classes; res ignored)
 *   --classes DIR        --test-classes DIR
 *   --manifest FILE      --res DIR   [--assets DIR]
 *   --framework FILE     framework-res.apk given to aapt -I
 *   --aapt EXE           aapt v1 executable
 *   --gen DIR            generated R.java root     --apk FILE   resources .ap_ output
 *   --work DIR           scratch (sanitized res, R.txt, stamps)
 */
public class AarRes {
    static Map<String, String> opt = new HashMap<>();

    public static void main(String[] args) throws Exception {
        for (int i = 0; i + 1 < args.length; i += 2) opt.put(args[i].replaceFirst("^--", ""), args[i + 1]);
        long t0 = System.currentTimeMillis();
        Path aars = p("aars"), classes = p("classes"), work = p("work"), gen = p("gen"), apk = p("apk");
        Path manifest = p("manifest"), appRes = p("res");
        Files.createDirectories(work);
        Files.createDirectories(classes);

        // 0 + 1. unzip the AARs, then their classes
        List<Path> libs = unpackAars(aars, work.resolve("aar"));
        for (Path lib : libs) extractClasses(lib, classes, work);
        if (opt.containsKey("test-aars")) {
            Path testClasses = p("test-classes");
            Files.createDirectories(testClasses);
            for (Path lib : unpackAars(p("test-aars"), work.resolve("aar-test"))) extractClasses(lib, testClasses, work);
        }

        // 2. sanitized copies of library res
        Path resWork = work.resolve("res");
        deleteTree(resWork);
        List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", p("framework").toString(),
                "-F", apk.toString(), "-J", gen.toString(), "--output-text-symbols", work.toString(),
                "-S", appRes.toString()));
        if (opt.containsKey("assets") && Files.isDirectory(p("assets"))) cmd.addAll(List.of("-A", p("assets").toString()));
        Map<String, Set<String>> libSymbols = new TreeMap<>();   // package -> "type name" set
        for (Path lib : libs) {
            String pkg = manifestPackage(lib.resolve("AndroidManifest.xml"));
            Path res = lib.resolve("res");
            boolean hasRes = Files.isDirectory(res) && hasFiles(res);
            if (hasRes) {
                Path dst = resWork.resolve(lib.getFileName().toString());
                copySanitized(res, dst);
                cmd.addAll(List.of("-S", dst.toString()));
            }
            Path rtxt = lib.resolve("R.txt");
            if (hasRes || (Files.exists(rtxt) && Files.size(rtxt) > 0)) {
                Set<String> syms = libSymbols.computeIfAbsent(pkg, k -> new TreeSet<>());
                if (Files.exists(rtxt)) for (String l : Files.readAllLines(rtxt)) {
                    String[] f = l.trim().split("\\s+");
                    if (f.length >= 3) syms.add(f[1] + " " + f[2]);
                }
            }
            Path assets = lib.resolve("assets");
            if (Files.isDirectory(assets) && hasFiles(assets)) cmd.addAll(List.of("-A", assets.toString()));
        }

        // 3. aapt
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(apk.toAbsolutePath().getParent());
        Process pr = new ProcessBuilder(cmd).inheritIO().start();
        int rc = pr.waitFor();
        if (rc != 0) {
            System.err.println("[AarRes] aapt failed (" + rc + "): " + String.join(" ", cmd));
            System.exit(rc);
        }

        // 4. per-library R.java from the shared table
        String appPkg = manifestPackage(manifest);
        Table table = Table.read(work.resolve("R.txt"));
        int nlib = 0;
        for (Map.Entry<String, Set<String>> e : libSymbols.entrySet()) {
            if (e.getKey().equals(appPkg)) continue;
            table.writeR(gen, e.getKey(), e.getValue());
            nlib++;
        }

        // 5. Robolectric build-system API properties
        Path props = p("test-classes").resolve("com/android/tools/test_config.properties");
        Files.createDirectories(props.getParent());
        Files.writeString(props, "android_resource_apk=" + apk.toAbsolutePath().normalize() + "\n"
                + "android_merged_manifest=" + manifest.toAbsolutePath().normalize() + "\n"
                + "android_custom_package=" + appPkg + "\n");
        System.out.printf("[AarRes] %d AARs, linked %d res dirs, R for %s + %d library packages, %d ms%n",
                libs.size(), Collections.frequency(cmd, "-S"), appPkg, nlib, System.currentTimeMillis() - t0);
    }

    static Path p(String key) {
        String v = opt.get(key);
        if (v == null) throw new IllegalArgumentException("missing --" + key);
        return Paths.get(v);
    }

    static List<Path> listDirs(Path d) throws IOException {
        if (!Files.isDirectory(d)) return List.of();
        try (Stream<Path> s = Files.list(d)) {
            return s.filter(Files::isDirectory).sorted().collect(Collectors.toList());
        }
    }

    /** Unzip every DIR/*.aar into OUT/NAME (NAME = file name less .aar); returns the sorted NAME dirs. */
    static List<Path> unpackAars(Path dir, Path out) throws IOException {
        List<Path> result = new ArrayList<>();
        if (!Files.isDirectory(dir)) return result;
        List<Path> aarFiles;
        try (Stream<Path> s = Files.list(dir)) {
            aarFiles = s.filter(x -> x.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aarFiles) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dst = out.resolve(name);
            Path stamp = dst.resolve(".unpacked");
            result.add(dst);
            if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0) continue;
            deleteTree(dst);
            Files.createDirectories(dst);
            try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
                for (ZipEntry ze; (ze = zin.getNextEntry()) != null; ) {
                    String n = ze.getName();
                    if (ze.isDirectory() || n.equals("lint.jar") || n.equals("annotations.zip")) continue;
                    Path f = dst.resolve(n).normalize();
                    if (!f.startsWith(dst)) continue;
                    Files.createDirectories(f.getParent());
                    Files.copy(zin, f, StandardCopyOption.REPLACE_EXISTING);
                }
            }
            Files.writeString(stamp, aar.toString());
        }
        return result;
    }

    static boolean hasFiles(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IOException("no package in " + manifest);
        return m.group(1);
    }

    /** Unzip classes.jar and libs/*.jar of one unpacked AAR; skipped when its stamp is newer. */
    static void extractClasses(Path lib, Path out, Path work) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(lib.resolve("classes.jar"))) jars.add(lib.resolve("classes.jar"));
        if (Files.isDirectory(lib.resolve("libs")))
            try (Stream<Path> s = Files.list(lib.resolve("libs"))) {
                s.filter(x -> x.toString().endsWith(".jar")).sorted().forEach(jars::add);
            }
        Path stamp = work.resolve("stamps").resolve(out.getFileName() + "-" + lib.getFileName());
        long newest = 0;
        for (Path j : jars) newest = Math.max(newest, Files.getLastModifiedTime(j).toMillis());
        if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).toMillis() >= newest) return;
        for (Path j : jars) {
            try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(j)))) {
                for (ZipEntry ze; (ze = zin.getNextEntry()) != null; ) {
                    String n = ze.getName();
                    if (ze.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
                            || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
                    Path dst = out.resolve(n).normalize();
                    if (!dst.startsWith(out)) continue;
                    Files.createDirectories(dst.getParent());
                    Files.copy(zin, dst, StandardCopyOption.REPLACE_EXISTING);
                    if (ze.getLastModifiedTime() != null) Files.setLastModifiedTime(dst, ze.getLastModifiedTime());
                }
            }
        }
        Files.createDirectories(stamp.getParent());
        Files.writeString(stamp, lib.toString());
    }

    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");
    static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");

    /** Copy res/ applying the fixes aapt v1 needs; returns nothing, throws on IO errors. */
    static void copySanitized(Path src, Path dst) throws IOException {
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path rel = src.relativize(f);
                Path to = dst.resolve(rel.toString());
                Files.createDirectories(to.getParent());
                String dir = rel.getNameCount() > 1 ? rel.getName(0).toString() : "";
                if (!f.toString().endsWith(".xml")) {
                    Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
                    continue;
                }
                String x = Files.readString(f, StandardCharsets.UTF_8);
                if (dir.startsWith("values")) {
                    // <id name="x"/> (aapt2 shorthand) -> <item type="id" name="x"/>
                    x = ID_TAG.matcher(x).replaceAll("<item type=\"id\" name=\"$1\"/>");
                    // <attr name="android:foo" format="..."/> inside a styleable: aapt v1 says "already defined"
                    Matcher m = ATTR_TAG.matcher(x);
                    StringBuilder sb = new StringBuilder();
                    while (m.find()) {
                        String tag = m.group();
                        if (tag.contains("name=\"android:")) tag = FORMAT.matcher(tag).replaceAll("");
                        m.appendReplacement(sb, Matcher.quoteReplacement(tag));
                    }
                    m.appendTail(sb);
                    x = sb.toString();
                } else {
                    // forward references to ids declared later in the same file: aapt v1 needs @+id
                    x = x.replace("\"@id/", "\"@+id/");
                }
                Files.writeString(to, x, StandardCharsets.UTF_8);
            }
        }
    }

    /** The R.txt written by aapt --output-text-symbols. */
    static class Table {
        // "type name" -> line value ("0x7f..." or "{ ... }" or index); keeps java type too
        final Map<String, String[]> rows = new LinkedHashMap<>();

        static Table read(Path rtxt) throws IOException {
            Table t = new Table();
            for (String l : Files.readAllLines(rtxt)) {
                String[] f = l.trim().split("\\s+", 4);
                if (f.length < 4) continue;
                t.rows.put(f[1] + " " + f[2], f);   // {javaType, type, name, value}
            }
            return t;
        }

        void writeR(Path gen, String pkg, Set<String> symbols) throws IOException {
            Map<String, List<String[]>> byType = new TreeMap<>();
            int missing = 0;
            for (String s : symbols) {
                String[] row = rows.get(s);
                if (row == null) { missing++; continue; }
                byType.computeIfAbsent(row[1], k -> new ArrayList<>()).add(row);
            }
            StringBuilder sb = new StringBuilder();
            sb.append("/* Generated from the shared aapt table by tools/AarRes.java. Do not edit. */\n");
            sb.append("package ").append(pkg).append(";\n\npublic final class R {\n");
            for (Map.Entry<String, List<String[]>> e : byType.entrySet()) {
                sb.append("    public static final class ").append(e.getKey()).append(" {\n");
                for (String[] r : e.getValue()) {
                    if (r[0].equals("int[]"))
                        sb.append("        public static final int[] ").append(r[2]).append(" = ").append(r[3]).append(";\n");
                    else
                        sb.append("        public static final int ").append(r[2]).append(" = ").append(r[3]).append(";\n");
                }
                sb.append("    }\n");
            }
            sb.append("}\n");
            Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.toString());
            // an AAR's R.txt also lists the resources of the versions of its dependencies it was built
            // against; ones that our (older or newer) dependencies lack are simply left out
            if (missing > 0) System.out.println("[AarRes] " + pkg + ": " + missing + " symbols of its R.txt not in the table (skipped)");
        }
    }
}
