import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Helpers for building an Android app with plain Maven + Debian's aapt (v1). Run with
 * `java tools/AndroidRes.java ...` (JDK 11+ single-file launch), no dependencies.
 *
 * java tools/AndroidRes.java unpack AAR_DIR OUT_DIR CLASSES_DIR
 *     For every *.aar in AAR_DIR: AndroidManifest.xml, R.txt and res/ go to OUT_DIR/<aar name>/,
 *     the classes of classes.jar and libs/*.jar are unpacked into CLASSES_DIR.
 *     (maven-dependency-plugin can't unpack an AAR: "No such archiver: 'aar'".)
 *
 * Keeps the resource ids of a checked-in R.java:
 * java tools/AndroidRes.java public-xml R.java dump.txt public.xml
 *     dump.txt = `aapt dump resources` of a first, unpinned build. Writes a public.xml that pins
 *     every resource that exists in that build AND has a field in R.java to the id of that field.
 * java tools/AndroidRes.java verify R.java R.txt
 *     R.txt = aapt --output-text-symbols of the pinned build. Fails if any name present in both
 *     has a different id, or a styleable of R.java has other attr ids or indexes than aapt's.
 */
public class AndroidRes {
    private static final Pattern CLASS = Pattern.compile("\\bclass\\s+(\\w+)\\s*\\{");
    private static final Pattern FIELD =
            Pattern.compile("\\bint\\s+(\\w+)\\s*=\\s*(0[xX][0-9a-fA-F]+|\\d+)\\s*;");
    // "      spec resource 0x7f080005 com.briritec.android:string/hello: flags=0x40000000"
    private static final Pattern SPEC =
            Pattern.compile("^\\s*spec resource (0x[0-9a-fA-F]{8}) [^:]+:([^/]+)/(\\S+): flags=");
    // "int string hello 0x7f080005"
    private static final Pattern TXT = Pattern.compile("^int (\\w+) (\\w+) (0x[0-9a-fA-F]+)$");
    // "int[] styleable LabelView { 0x7f010003, 0x7f010004 }" and "int styleable LabelView_labelText 0"
    private static final Pattern TXT_ARRAY = Pattern.compile("^int\\[\\] styleable (\\w+) \\{(.*)\\}$");
    private static final Pattern TXT_INDEX = Pattern.compile("^int styleable (\\w+) (\\d+)$");
    private static final Pattern ARRAY = Pattern.compile("\\bint\\[\\]\\s+(\\w+)\\s*=\\s*\\{([^}]*)\\}");

    public static void main(String[] args) throws IOException {
        if (args.length == 4 && args[0].equals("unpack")) {
            unpack(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]));
        } else if (args.length == 4 && args[0].equals("public-xml")) {
            publicXml(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]));
        } else if (args.length >= 3 && args[0].equals("verify")) {
            verify(Path.of(args[1]), Path.of(args[2]), args.length > 3 ? Path.of(args[3]) : null);
        } else {
            System.err.println("usage: AndroidRes unpack AAR_DIR OUT_DIR CLASSES_DIR | public-xml R.java dump.txt public.xml | verify R.java R.txt");
            System.exit(2);
        }
    }

    static void unpack(Path aarDir, Path outDir, Path classesDir) throws IOException {
        if (!Files.isDirectory(aarDir)) {
            return;
        }
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dest = outDir.resolve(name);
            try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(aar))) {
                for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                    String n = e.getName();
                    if (e.isDirectory()) {
                        continue;
                    }
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unzipClasses(new ZipInputStream(zin), classesDir);
                    } else if (n.equals("AndroidManifest.xml") || n.equals("R.txt") || n.startsWith("res/")) {
                        Path f = safe(dest, n);
                        Files.createDirectories(f.getParent());
                        Files.copy(zin, f, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
        System.out.printf("AndroidRes: unpacked %d AARs from %s%n", aars.size(), aarDir);
    }

    /** Unpacks a nested jar (read from the outer stream; the outer stream is not closed). */
    private static void unzipClasses(ZipInputStream jar, Path classesDir) throws IOException {
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) {
                continue;
            }
            Path f = safe(classesDir, e.getName());
            Files.createDirectories(f.getParent());
            Files.copy(jar, f, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private static Path safe(Path dir, String entry) {
        Path f = dir.resolve(entry).normalize();
        if (!f.startsWith(dir.normalize())) {
            throw new IllegalArgumentException("bad zip entry " + entry);
        }
        return f;
    }

    /** "type/javaName" -> id, from a checked-in R.java (styleable skipped: not a resource type). */
    static Map<String, Integer> readRJava(Path rJava) throws IOException {
        Map<String, Integer> ids = R_IDS;
        String type = null;
        for (String line : Files.readAllLines(rJava, StandardCharsets.UTF_8)) {
            Matcher c = CLASS.matcher(line);
            if (c.find() && !c.group(1).equals("R")) {
                type = c.group(1);
                continue;
            }
            Matcher f = FIELD.matcher(line);
            if (type != null && !type.equals("styleable") && f.find()) {
                String v = f.group(2);
                int id = v.startsWith("0x") || v.startsWith("0X")
                        ? (int) Long.parseLong(v.substring(2), 16) : Integer.parseInt(v);
                ids.put(type + "/" + f.group(1), id);
            }
        }
        return ids;
    }

    /** every id field of the checked-in R.java read so far, for "R.attr.x" entries of its styleables */
    static final Map<String, Integer> R_IDS = new TreeMap<>();

    /** "0x7f010003, 0x7f010004", "2130771971,2130771972" and "R.attr.a, R.attr.b" alike -> "7f010003,7f010004" */
    static String normalize(String list) {
        StringBuilder b = new StringBuilder();
        for (String v : list.split(",")) {
            v = v.trim();
            if (v.isEmpty()) {
                continue;
            }
            long n = v.startsWith("R.") ? R_IDS.get(v.substring(2).replace('.', '/')) & 0xffffffffL
                    : v.startsWith("0x") || v.startsWith("0X") ? Long.parseLong(v.substring(2), 16) : Long.parseLong(v);
            b.append(b.length() == 0 ? "" : ",").append(String.format("%08x", n));
        }
        return b.toString();
    }

    static String javaName(String resName) {
        return resName.replace('.', '_').replace('-', '_').replace(':', '_');
    }

    static void publicXml(Path rJava, Path dump, Path out) throws IOException {
        Map<String, Integer> fixed = readRJava(rJava);
        Map<String, String> present = new TreeMap<>(); // "type/javaName" -> real resource name
        for (String line : Files.readAllLines(dump, StandardCharsets.UTF_8)) {
            Matcher m = SPEC.matcher(line);
            if (m.find()) {
                present.put(m.group(2) + "/" + javaName(m.group(3)), m.group(3));
            }
        }
        if (present.isEmpty()) {
            throw new IllegalStateException("no 'spec resource' line in " + dump + ": did aapt's dump format change?");
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<!-- generated by tools/AndroidRes.java from the checked-in R.java -->\n<resources>\n");
        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        Map<Integer, String> typeIdOwner = new TreeMap<>();
        Map<Integer, String> idOwner = new TreeMap<>();
        int pinned = 0;
        List<String> onlyInR = new ArrayList<>();
        for (Map.Entry<String, Integer> e : fixed.entrySet()) {
            String key = e.getKey();
            int id = e.getValue();
            String type = key.substring(0, key.indexOf('/'));
            String name = present.get(key);
            if (name == null) {
                onlyInR.add(key);
                continue;
            }
            String t = typeIdOwner.putIfAbsent((id >>> 16) & 0xff, type);
            if (t != null && !t.equals(type)) {
                throw new IllegalStateException(String.format(
                        "R.java gives type id 0x%02x to both %s and %s", (id >>> 16) & 0xff, t, type));
            }
            String o = idOwner.putIfAbsent(id, key);
            if (o != null) {
                throw new IllegalStateException(String.format("R.java gives 0x%08x to %s and %s", id, o, key));
            }
            xml.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, id));
            if (type.equals("id")) {
                ids.append(String.format("  <item type=\"id\" name=\"%s\"/>\n", name));
            }
            pinned++;
        }
        xml.append("</resources>\n");
        ids.append("</resources>\n");
        Files.createDirectories(out.getParent());
        Files.writeString(out, xml, StandardCharsets.UTF_8);
        // aapt1 applies <public> before it compiles layouts, so an id made only by "@+id/x" in a
        // layout is "not defined" then: declare every pinned id in values too (like framework-res).
        Files.writeString(out.resolveSibling("public_ids.xml"), ids, StandardCharsets.UTF_8);
        int notInR = 0;
        for (String k : present.keySet()) {
            if (!fixed.containsKey(k)) {
                notInR++;
            }
        }
        System.out.printf("AndroidRes: pinned %d ids; %d R.java fields have no resource %s; "
                + "%d resources (mostly from libraries) are not in R.java and get free ids%n",
                pinned, onlyInR.size(), onlyInR.size() > 10 ? onlyInR.subList(0, 10) + "..." : onlyInR, notInR);
    }

    /** names of the styleables that the app's own res declares (a library's may differ by version) */
    static Set<String> ownStyleables(Path res) throws IOException {
        Set<String> names = new java.util.HashSet<>();
        if (res == null || !Files.isDirectory(res)) {
            return null;
        }
        Pattern decl = Pattern.compile("<declare-styleable\\s+name=\"([^\"]+)\"");
        try (java.util.stream.Stream<Path> files = Files.walk(res)) {
            for (Path f : (Iterable<Path>) files.filter(x -> x.toString().endsWith(".xml"))::iterator) {
                Matcher m = decl.matcher(Files.readString(f, StandardCharsets.UTF_8));
                while (m.find()) {
                    names.add(javaName(m.group(1)));
                }
            }
        }
        return names;
    }

    static void verify(Path rJava, Path rTxt, Path res) throws IOException {
        Map<String, Integer> fixed = readRJava(rJava);
        Set<String> own = ownStyleables(res);
        int checked = 0;
        List<String> bad = new ArrayList<>();
        for (String line : Files.readAllLines(rTxt, StandardCharsets.UTF_8)) {
            Matcher m = TXT.matcher(line.trim());
            if (!m.matches() || m.group(1).equals("styleable")) {
                continue;
            }
            String key = m.group(1) + "/" + m.group(2);
            Integer want = fixed.get(key);
            if (want == null) {
                continue;
            }
            checked++;
            int got = (int) Long.parseLong(m.group(3).substring(2), 16);
            if (got != want) {
                bad.add(String.format("%s: R.java 0x%08x, aapt 0x%08x", key, want, got));
            }
        }
        // styleables: the arrays (attr ids, in aapt's order) and the indexes must match too
        String java = Files.readString(rJava, StandardCharsets.UTF_8);
        Map<String, String> arrays = new TreeMap<>();
        Matcher am = ARRAY.matcher(java);
        while (am.find()) {
            arrays.put(am.group(1), normalize(am.group(2)));
        }
        Map<String, Integer> indexes = new TreeMap<>();
        int st = java.indexOf("class styleable");
        if (st >= 0) {
            int end = java.indexOf(" class ", st + 1); // a class after styleable (e.g. xml) ends it
            Matcher im = FIELD.matcher(java.substring(st, end < 0 ? java.length() : end));
            while (im.find()) {
                indexes.put(im.group(1), Integer.decode(im.group(2)));
            }
        }
        for (String line : Files.readAllLines(rTxt, StandardCharsets.UTF_8)) {
            Matcher a = TXT_ARRAY.matcher(line.trim());
            if (a.matches() && arrays.containsKey(a.group(1)) && (own == null || own.contains(a.group(1)))) {
                checked++;
                if (!arrays.get(a.group(1)).equals(normalize(a.group(2)))) {
                    bad.add("styleable " + a.group(1) + ": R.java {" + arrays.get(a.group(1))
                            + "}, aapt {" + normalize(a.group(2)) + "}");
                }
            }
            Matcher i = TXT_INDEX.matcher(line.trim());
            if (i.matches() && indexes.containsKey(i.group(1))
                    && (own == null || own.stream().anyMatch(n -> i.group(1).startsWith(n + "_")))) {
                checked++;
                if (indexes.get(i.group(1)) != Integer.parseInt(i.group(2))) {
                    bad.add("styleable " + i.group(1) + ": R.java " + indexes.get(i.group(1)) + ", aapt " + i.group(2));
                }
            }
        }
        if (!bad.isEmpty()) {
            System.err.println("AndroidRes: ids differ from the checked-in R.java:");
            bad.forEach(b -> System.err.println("  " + b));
            System.exit(1);
        }
        System.out.printf("AndroidRes: %d ids and styleables of the compiled resources equal the checked-in R.java%n", checked);
    }
}
