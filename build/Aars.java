/*
 * For each AAR, main unpacks its class files, turns its R.txt lines into one nested class per
 * resource type and writes R.java into a temporary source tree. A single javac run at the end then
 * compiles every R.java into args[0]. The ids come from id(), whose maps last for the whole run,
 * so a type and name listed by several AARs get the same id in each. An AAR with no R.txt entries
 * or no manifest package still has its classes unpacked but gets no R class.
 */
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import javax.tools.ToolProvider;

/**
 * Build helper: Maven puts no AAR on a class path, so this unpacks each AAR's classes.jar into the
 * class folder (args[0]) and compiles there the R class that the AAR's bytecode refers to, from its
 * R.txt, in the package that its manifest names. args[1] holds the AARs' paths.
 */
public class Aars {
  private static final Map<String, Integer> IDS = new HashMap<>();
  private static final Map<String, Integer> NEXT = new HashMap<>();

  public static void main(String[] args) throws Exception {
    Path out = Path.of(args[0]);
    Path sources = Files.createTempDirectory("aar-r");
    List<String> javac = new ArrayList<>(List.of("-nowarn", "-d", out.toString()));
    for (String aar : args[1].split(File.pathSeparator)) {
      try (ZipFile zip = new ZipFile(aar)) {
        ZipEntry classes = zip.getEntry("classes.jar");
        if (classes != null) {
          unpack(zip.getInputStream(classes), out);
        }
        Map<String, StringBuilder> types = new TreeMap<>();
        // A missing R.txt reads as "", one empty line that fails the four-part test below and
        // leaves types empty.
        for (String line : read(zip, "R.txt").split("\n")) {
          // "int string name 0x7f0e0001" or "int[] styleable Name { 0x7f010001, 0x7f010002 }"
          String[] parts = line.trim().split(" ", 4);
          if (parts.length == 4) {
            // Only plain ints get a fresh id: "int string app_name 0x0" takes the id from
            // id("string", "app_name"). "int styleable Name_attr 0" keeps 0, which is an index
            // into its array, and an int[] line keeps its array text as written.
            String value = parts[0].equals("int") && !parts[1].equals("styleable")
                ? String.valueOf(id(parts[1], parts[2])) : parts[3];
            types.computeIfAbsent(parts[1], type -> new StringBuilder()).append(String.format(
                "    public static final %s %s = %s;%n", parts[0], parts[2], value));
          }
        }
        Matcher pkg = Pattern.compile("package=\"([^\"]+)\"").matcher(read(zip, "AndroidManifest.xml"));
        if (types.isEmpty() || !pkg.find()) {
          continue;
        }
        StringBuilder r = new StringBuilder("package " + pkg.group(1) + ";\npublic final class R {\n");
        types.forEach((type, fields) -> r.append("  public static final class ").append(type)
            .append(" {\n").append(fields).append("  }\n"));
        Path file = sources.resolve(pkg.group(1).replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, r.append("}\n"));
        javac.add(file.toString());
      }
    }
    if (ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])) != 0) {
      throw new IllegalStateException("R classes did not compile");
    }
  }

  /** AARs give 0 for every id: like an app's build, one id for each type and name across all AARs. */
  private static int id(String type, String name) {
    return IDS.computeIfAbsent(type + "/" + name, key -> {
      // Types are numbered in the order they first appear across all AARs, from 1, in bits 16 to
      // 23, and the names of a type count up from 0 in the low bits. NEXT is still empty when the
      // first type's lambda runs, so that type starts at 0x7f010000 and the second type at
      // 0x7f020000. A second name of the first type gets 0x7f010001.
      int next = NEXT.computeIfAbsent(type, newType -> 0x7f000000 | (NEXT.size() + 1) << 16);
      NEXT.put(type, next + 1);
      return next;
    });
  }

  private static String read(ZipFile zip, String name) throws Exception {
    ZipEntry entry = zip.getEntry(name);
    return entry == null ? "" : new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8);
  }

  private static void unpack(InputStream jar, Path out) throws Exception {
    try (ZipInputStream in = new ZipInputStream(jar)) {
      for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
        if (entry.getName().endsWith(".class")) {
          Path target = out.resolve(entry.getName());
          Files.createDirectories(target.getParent());
          // Copies the current entry to its end. REPLACE_EXISTING lets a rerun, or a later AAR
          // holding the same class, overwrite the file.
          Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }
}
