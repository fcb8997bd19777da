// Working replacement for the p7zip command wrapper: runs a "7z x 'archive' '-oDir' [-aoa]" command string with commons-compress and returns 7-Zip's exit code.
package com.hu.p7zip;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class ZipUtils {
    /** 7-Zip's exit codes. */
    public static final int RET_SUCCESS = 0;
    public static final int RET_FAULT = 2;
    public static final int RET_COMMAND = 7;
    public static final int RET_MEMORY = 8;

    private ZipUtils() {
    }

    /** Supports the extract commands ("x", "e") with -o (output folder), -aoa (overwrite all) and -aos (skip existing). */
    public static int executeCommand(String command) {
        List<String> args = split(command);
        if (args.size() < 3 || !args.get(0).equals("7z") && !args.get(0).equals("7za")) {
            return RET_COMMAND;
        }
        String verb = args.get(1);
        if (!verb.equals("x") && !verb.equals("e")) {
            return RET_COMMAND;
        }
        String archive = null;
        String out = ".";
        boolean overwrite = true;
        for (int i = 2; i < args.size(); i++) {
            String a = args.get(i);
            if (a.startsWith("-o")) {
                out = a.substring(2);
            } else if (a.equals("-aoa")) {
                overwrite = true;
            } else if (a.equals("-aos")) {
                overwrite = false;
            } else if (a.startsWith("-")) {
                // Any other switch, such as -y or -p, gives the command-line error code here,
                // whereas 7-Zip accepts them.
                return RET_COMMAND;
            } else if (archive == null) {
                // Only the first non-switch argument is used and later ones are ignored, whereas
                // 7-Zip takes them as wildcards naming the files to extract.
                archive = a;
            }
        }
        if (archive == null) {
            return RET_COMMAND;
        }
        try {
            extract(new File(archive), new File(out), verb.equals("x"), overwrite);
            return RET_SUCCESS;
        } catch (OutOfMemoryError e) {
            return RET_MEMORY;
        } catch (IOException e) {
            return RET_FAULT;
        }
    }

    static void extract(File archive, File outDir, boolean keepPaths, boolean overwrite) throws IOException {
        String root = outDir.getCanonicalPath() + File.separator;
        // Only the 7z format can be read here, as commons-compress SevenZFile reads no other;
        // 7-Zip itself also extracts zip, tar and other formats.
        try (SevenZFile sevenZ = SevenZFile.builder().setFile(archive).get()) {
            SevenZArchiveEntry entry;
            byte[] buf = new byte[8192];
            while ((entry = sevenZ.getNextEntry()) != null) {
                String name = keepPaths ? entry.getName() : new File(entry.getName()).getName();
                File target = new File(outDir, name);
                if (!target.getCanonicalPath().startsWith(root) && !target.getCanonicalPath().equals(outDir.getCanonicalPath())) {
                    throw new IOException("entry outside the output folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    if (keepPaths && !target.isDirectory() && !target.mkdirs()) {
                        throw new IOException("cannot create " + target);
                    }
                    continue;
                }
                File parent = target.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("cannot create " + parent);
                }
                if (target.exists() && !overwrite) {
                    continue;
                }
                try (OutputStream os = new FileOutputStream(target)) {
                    int n;
                    while ((n = sevenZ.read(buf)) > 0) {
                        os.write(buf, 0, n);
                    }
                }
            }
        }
    }

    /** Splits on spaces; single or double quotes keep spaces inside one argument. */
    private static List<String> split(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        char quote = 0;
        boolean any = false;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                } else {
                    cur.append(c);
                }
            } else if (c == '\'' || c == '"') {
                quote = c;
                any = true;
            } else if (Character.isWhitespace(c)) {
                if (any || cur.length() > 0) {
                    args.add(cur.toString());
                    cur.setLength(0);
                    any = false;
                }
            } else {
                cur.append(c);
            }
        }
        if (any || cur.length() > 0) {
            args.add(cur.toString());
        }
        return args;
    }
}
