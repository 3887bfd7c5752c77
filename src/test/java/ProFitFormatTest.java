/*
 * Checks ProFitFormat end to end inside a temporary folder: run builds a ProFitRaw input folder,
 * passes the folder root to main, and each test reads what main wrote beside it. One test expects
 * a .pff file for each raw file, holding only the kept RMS values, and no output for the
 * subfolder. The other expects RMS.txt with a header and 1115 rows, two of which hold those
 * values.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProFitFormatTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Filled by run with one list per raw file, index 0 for 1abc.pr, so tests must call run before
     * reading it.
     */
    private final List<List<String>> kept = new ArrayList<>();

    /* Runs the program on a ProFitRaw holding a subfolder and two raw files of 38 RMS lines. */
    private File run() throws IOException {
        File raw = folder.newFolder("ProFitRaw");
        new File(raw, "sub.pr").mkdir();
        for (int file = 1; file <= 2; file++) {
            List<String> lines = new ArrayList<>();
            List<String> values = new ArrayList<>();
            for (int line = 1; line <= 38; line++) {
                String value = String.format("%d.%03d", file, line);
                lines.add("Fitting structures " + line);
                lines.add("   RMS: " + value);
                // Twelve of the 38 values are dropped, leaving 26, one per header column.
                if (!List.of(3, 5, 7, 9, 11, 13, 16, 18, 20, 22, 24, 26).contains(line))
                    values.add(value);
            }
            Files.write(new File(raw, file + "abc.pr").toPath(), lines);
            kept.add(values);
        }
        ProFitFormat.main(new String[] { folder.getRoot().getPath() });
        return folder.getRoot();
    }

    @Test
    public void writesKeptRmsValuesToPffAndSkipsFolders() throws IOException {
        File formatted = new File(run(), "ProFitFormatted");
        String[] names = formatted.list();
        Arrays.sort(names);
        assertEquals(List.of("1abc.pff", "2abc.pff"), List.of(names));
        for (int file = 1; file <= 2; file++)
            assertEquals(kept.get(file - 1),
                Files.readAllLines(new File(formatted, file + "abc.pff").toPath()));
    }

    @Test
    public void writesSpreadsheetWithHeaderAndOneRowPerEntry() throws IOException {
        List<String> rms = Files.readAllLines(new File(run(), "RMS.txt").toPath());
        assertEquals("WSWSCA WSL1CA WSL2CA WSL3CA WSH1CA WSH2CA WSH3CA WSWSAL WSL1AL WSL2AL "
            + "WSL3AL WSH1AL WSH2AL WSH3AL L1L1CA L2L2CA L3L3CA H1H1CA H2H2CA H3H3CA L1L1AL "
            + "L2L2AL L3L3AL H1H1AL H2H2AL H3H3AL", rms.get(0));
        // One header line plus 1115 entry rows.
        assertEquals(1 + 1115, rms.size());
        // The rows follow the folder listing, whose order is not fixed: the two files fill two of
        // rows 1 to 3, and every other row, the subfolder's too, is never filled.
        assertTrue(rms.subList(1, 4).containsAll(List.of(String.join("  ", kept.get(0)) + "  ",
            String.join("  ", kept.get(1)) + "  ")));
        // An unfilled row repeats "null" and two spaces 26 times, once per column.
        assertEquals(1115 - 2, Collections.frequency(rms, "null  ".repeat(26)));
    }
}
