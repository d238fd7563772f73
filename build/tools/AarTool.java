import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build helper run by exec-maven-plugin as a single-file Java program (`java AarTool.java ...`),
 * so the build needs nothing but the JDK, Maven and Debian's aapt.
 *
 *   classes   <cpFile> <outDir>
 *       For every *.aar in the class path file (written by dependency:build-classpath), extract the
 *       contents of classes.jar and libs/*.jar into outDir (merged).
 *
 *   sources   <listFile> <rootDir> <outDir> <baseDir>...
 *       Copy the files under the base dirs that the list selects (globs relative to rootDir, one a
 *       line; a leading ! excludes; # comments) to outDir, at their paths below their base dir.
 *
 *   resources <cpFile> <testCpFile> <manifest> <resDir> <buildDir> [extraPackages]
 *       Unpack res/, AndroidManifest.xml, R.txt of each compile-scope AAR to buildDir/aars/NNN-name
 *       (NNN = Maven order = overlay priority; values XML patched for aapt v1), run ONE aapt package
 *       over app res + all library res, producing buildDir/resources.ap_, the app's R.java and R.txt;
 *       then write R.java for every library package (its own R.txt symbols, ids from the app's R.txt),
 *       extract classes of test-only AARs to buildDir/test-aar-classes, and write Robolectric's
 *       com/android/tools/test_config.properties.
 */
public class AarTool {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] a) throws Exception {
        switch (a[0]) {
            case "classes" -> classes(aars(a[1]), Paths.get(a[2]));
            case "resources" -> resources(a);
            case "sources" -> sources(Paths.get(a[1]), Paths.get(a[2]).toAbsolutePath().normalize(), Paths.get(a[3]),
                    Arrays.copyOfRange(a, 4, a.length));
            default -> throw new IllegalArgumentException(a[0]);
        }
    }

    static List<Path> aars(String cpFile) throws IOException {
        String cp = Files.readString(Paths.get(cpFile)).trim();
        List<Path> out = new ArrayList<>();
        for (String s : cp.split(File.pathSeparator)) if (s.endsWith(".aar")) out.add(Paths.get(s));
        return out;
    }

    static boolean skip(String name) {
        return name.equals("META-INF/MANIFEST.MF") || name.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")
                || name.equals("module-info.class") || name.startsWith("META-INF/versions/");
    }

    /** Extract every class/resource of the jars nested in the given AARs into outDir. */
    static void classes(List<Path> aars, Path outDir) throws IOException {
        Files.createDirectories(outDir);
        for (Path aar : aars) {
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (!(n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))) continue;
                    try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) {
                        for (ZipEntry je; (je = in.getNextEntry()) != null; ) {
                            if (je.isDirectory() || skip(je.getName())) continue;
                            Path t = outDir.resolve(je.getName()).normalize();
                            if (!t.startsWith(outDir)) continue;
                            Files.createDirectories(t.getParent());
                            Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
    }

    static void sources(Path list, Path root, Path out, String[] bases) throws IOException {
        List<PathMatcher> in = new ArrayList<>(), ex = new ArrayList<>();
        for (String l : Files.readAllLines(list)) {
            l = l.strip();
            if (l.isEmpty() || l.startsWith("#")) continue;
            boolean not = l.startsWith("!");
            (not ? ex : in).add(FileSystems.getDefault().getPathMatcher("glob:" + (not ? l.substring(1) : l)));
        }
        deleteTree(out);
        int n = 0;
        for (String b : bases) {
            Path base = root.resolve(b);
            try (var s = Files.walk(base)) {
                for (Path f : s.filter(Files::isRegularFile).toList()) {
                    Path rel = root.relativize(f);
                    if (in.stream().noneMatch(m -> m.matches(rel)) || ex.stream().anyMatch(m -> m.matches(rel))) continue;
                    Path dst = out.resolve(base.relativize(f).toString());   // package path, as the compilers look it up
                    Files.createDirectories(dst.getParent());
                    Files.copy(f, dst, StandardCopyOption.REPLACE_EXISTING);
                    n++;
                }
            }
        }
        System.out.println("sources: " + n + " files -> " + out);
    }

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(x);
        }
    }

    /** AAR values files are written for aapt2; rewrite the two constructs aapt v1 rejects. */
    static String forAapt1(String xml) {
        // <id name="x"/>  ->  <item type="id" name="x"/>   ("Found tag id where item is expected")
        xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)", "<item type=\"id\" name=\"$1\"/>");
        // <attr format="float" name="android:alpha"/> in a styleable -> drop format ("already been defined")
        xml = xml.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
        xml = xml.replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"");
        return xml;
    }

    /** aapt v1 rejects forward references (@id/x before any @+id/x); declare every id of R.txt up front. */
    static void declareIds(Path res, Path rtxt) throws IOException {
        if (!Files.exists(rtxt)) return;
        Set<String> declared = new HashSet<>();
        try (var s = Files.walk(res)) {
            for (Path f : s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml")).toList()) {
                Matcher m = Pattern.compile("<item\\s+type=\"id\"\\s+name=\"([^\"]+)\"|<item\\s+name=\"([^\"]+)\"\\s+type=\"id\"").matcher(Files.readString(f));
                while (m.find()) declared.add(m.group(1) != null ? m.group(1) : m.group(2));
            }
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String line : Files.readAllLines(rtxt)) {
            String[] f = line.split(" ");
            if (f.length >= 3 && f[0].equals("int") && f[1].equals("id") && declared.add(f[2]))
                sb.append("  <item type=\"id\" name=\"").append(f[2]).append("\"/>\n");
        }
        Files.createDirectories(res.resolve("values"));
        Files.writeString(res.resolve("values/aapt1-ids.xml"), sb.append("</resources>\n").toString());
    }

    /** Write package.R with the symbols listed in the library's R.txt and the values of the final table. */
    static void writeR(String pkg, Path libRtxt, Map<String, String[]> all, Path rDir) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(libRtxt)) {
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            String[] v = all.getOrDefault(f[1] + " " + f[2], f);   // fall back to the library's own value
            types.computeIfAbsent(f[1], k -> new StringBuilder())
                 .append("    public static final ").append(v[0]).append(' ').append(v[2]).append(" = ")
                 .append(v[0].equals("int[]") ? "new int[]" + v[3] : v[3]).append(";\n");
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\n/** generated by tools/AarTool.java */\npublic final class R {\n");
        types.forEach((t, body) -> src.append("  public static final class ").append(t).append(" {\n").append(body).append("  }\n"));
        Path f = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, src.append("}\n").toString());
    }

    static void resources(String[] a) throws Exception {
        List<Path> compile = aars(a[1]);
        List<Path> test = aars(a[2]);
        Path manifest = Paths.get(a[3]).toAbsolutePath(), resDir = Paths.get(a[4]).toAbsolutePath();
        Path build = Paths.get(a[5]).toAbsolutePath();
        Path aarDir = build.resolve("aars"), rDir = build.resolve("generated-sources/r");
        Path apk = build.resolve("resources.ap_");
        deleteTree(aarDir);
        deleteTree(rDir);
        Files.createDirectories(rDir);
        String appPkg = manifestPackage(manifest);

        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", FRAMEWORK,
                "-J", rDir.toString(), "-F", apk.toString(), "--output-text-symbols", build.toString(),
                "-S", resDir.toString()));
        if (a.length > 6) { cmd.add("--extra-packages"); cmd.add(a[6]); }   // the app's R under other package names too
        Map<String, Path> pkgs = new LinkedHashMap<>();
        int i = 0, resDirs = 0;
        for (Path aar : compile) {
            Path d = aarDir.resolve(String.format("%03d-%s", ++i, aar.getFileName().toString().replace(".aar", "")));
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (e.isDirectory() || !(n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt")))
                        continue;
                    Path t = d.resolve(n).normalize();
                    Files.createDirectories(t.getParent());
                    try (InputStream in = z.getInputStream(e)) {
                        if (n.matches("res/values[^/]*/[^/]+\\.xml")) Files.writeString(t, forAapt1(new String(in.readAllBytes(), "UTF-8")));
                        else Files.copy(in, t);
                    }
                }
            }
            Path rtxt = d.resolve("R.txt");
            if (Files.isDirectory(d.resolve("res"))) {
                declareIds(d.resolve("res"), rtxt);
                cmd.add("-S"); cmd.add(d.resolve("res").toString()); resDirs++;
            }
            String pkg = Files.exists(d.resolve("AndroidManifest.xml")) ? manifestPackage(d.resolve("AndroidManifest.xml")) : null;
            if (pkg != null && !pkg.equals(appPkg) && Files.exists(rtxt) && Files.size(rtxt) > 0) pkgs.putIfAbsent(pkg, rtxt);
        }
        Files.writeString(build.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println(out);
            throw new RuntimeException("aapt failed (" + rc + "), command in " + build.resolve("aapt-command.txt"));
        }
        // R for each library package: only the library's own symbols (its R.txt), final values from
        // the app's R.txt (written by --output-text-symbols).  aapt's --extra-packages would do it too,
        // but writes the full R (2 MB source) per package: 83 MB for 42 packages, +8 s aapt, +20 s javac.
        Map<String, String[]> all = new HashMap<>();
        for (String line : Files.readAllLines(build.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) all.put(f[1] + " " + f[2], f);
        }
        for (Map.Entry<String, Path> lib : pkgs.entrySet()) writeR(lib.getKey(), lib.getValue(), all, rDir);
        System.out.println("aapt: " + i + " AARs, " + resDirs + " library res dirs, R for " + (pkgs.size() + 1) + " packages -> " + apk);

        // classes of AARs that only the tests use (Robolectric's androidx.test:monitor, ...)
        List<Path> testOnly = new ArrayList<>(test);
        testOnly.removeAll(compile);
        Path testClasses = build.resolve("test-aar-classes");
        deleteTree(testClasses);
        classes(testOnly, testClasses);

        Path cfg = build.resolve("generated-test-resources/robolectric/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Properties props = new Properties();
        props.setProperty("android_merged_manifest", manifest.toString());
        props.setProperty("android_resource_apk", apk.toString());
        props.setProperty("android_custom_package", appPkg);
        try (Writer w = Files.newBufferedWriter(cfg)) { props.store(w, "generated by tools/AarTool.java"); }
    }
}
