// Stand-in helper (no Baidu class): reads the data files of stubs/baidu that stand in for Baidu's servers.
package com.baidu.mapapi;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public final class StubData {

    /** Folder of the data files; the tests and the start run from the project folder. */
    private static final String DIR = System.getProperty("baidu.data", "stubs/baidu");

    private StubData() {
    }

    /** The comma-separated rows of a data file, comment lines (#) left out. */
    public static List<String[]> read(String name) {
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader in = Files.newBufferedReader(Paths.get(DIR, name))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    rows.add(line.split(","));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Baidu stand-in data not readable: " + name, e);
        }
        return rows;
    }
}
