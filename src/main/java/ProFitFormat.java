/*
 * Reads each regular file in a raw directory, keeps selected RMS lines, writes a five-character
 * slice of each to a matching .pff file, and stores the same values in a shared table.
 * proFitFormat must run before toSpreadsheet, which prints that table under a fixed header; main
 * points both at subdirectories of the first argument.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

public class ProFitFormat {

    /**
     * Row is the file's position in the directory listing and column is the kept RMS entry; cells
     * never filled stay null. More than 1115 listed entries or 26 kept values per file throws
     * ArrayIndexOutOfBoundsException.
     */
    String[][] dataArray = new String[1115][26];

    /** Creates a new instance of ProFitFormat */
    public ProFitFormat() {
    }

    public void proFitFormat(File rawFileDirectory, File formattedFileDirectory)
                                                             throws IOException {
        int line = 1;
        int index1 = 0;
        int index2 = 0;

        File[] listOfFiles = rawFileDirectory.listFiles();
        if(listOfFiles == null)
            throw new FileNotFoundException(rawFileDirectory.getAbsolutePath());
        String fileName;
        String fileString;
        PrintWriter out;
        BufferedReader br;

        /* will read each file in directory, extract RMS data and write it
         * into a .pff file */
        for(File curFile : listOfFiles) {
            if(curFile.isFile()) {
                fileName = curFile.getName();
                // File names shorter than three characters throw StringIndexOutOfBoundsException
                // here.
                out = new PrintWriter(formattedFileDirectory.getAbsolutePath()
                    + "/" + fileName.substring(0, fileName.length() - 3) + ".pff");
				line = 1;
				index2 = 0;
                br = new BufferedReader(new FileReader(curFile.getAbsolutePath()));
                try {
				while((fileString = br.readLine()) != null) {
                    // line counts RMS occurrences only, from 1, not lines of the file. With 38 RMS
                    // lines, 12 positions are skipped and 26 are kept, filling one row.
                    if(fileString.contains("RMS: ")) {
						/* RMS entries at these positions are skipped */
						if(line != 3 && line != 5)
							if(line != 7 && line != 9 && line != 11 && line != 13 &&
								line != 16 && line != 18 && line != 20 && line !=22 &&
								line != 24 && line != 26) {
							// Keeps characters 8 to 12; a shorter RMS line throws.
							fileString = fileString.substring(8, 13);
								out.println(fileString);
								dataArray[index1][index2] = fileString;
								if(fileString == null)
									System.out.println(curFile.getName());
								index2++;
                            }
						line = line + 1;
					}
				}
                } finally {
                out.close();
                br.close();
                }
            }
			// Advances for directories too, so their rows remain null.
			index1++;
        }
    }

    /* writes out all RMS values to a spreadsheet */
    public void toSpreadsheet(String directory)
            throws FileNotFoundException {
        PrintWriter outSpreadsheet = new PrintWriter(directory + "/RMS.txt");

        outSpreadsheet.println("WSWSCA WSL1CA WSL2CA WSL3CA WSH1CA WSH2CA WSH3CA " +
            "WSWSAL WSL1AL WSL2AL WSL3AL WSH1AL WSH2AL WSH3AL L1L1CA L2L2CA " +
            "L3L3CA H1H1CA H2H2CA H3H3CA L1L1AL L2L2AL L3L3AL H1H1AL H2H2AL " +
            "H3H3AL");
        // Prints every row, so unfilled cells appear as "null".
        for(int index1 = 0; index1 < 1115; index1++) {
            for(int index2 = 0; index2 < 26; index2++)
                outSpreadsheet.print(dataArray[index1][index2] + "  ");
			outSpreadsheet.println();
        }

        outSpreadsheet.close();
    }

    public static void main(String[] args) throws IOException {
        ProFitFormat proFitFormat = new ProFitFormat();

        File rawFileDirectory = new File(args[0] + "/ProFitRaw");
        File formattedFileDirectory = new File(args[0] + "/ProFitFormatted");

        formattedFileDirectory.mkdir();
        // will write all formatted files to <args[0]>/ProFitFormatted
        proFitFormat.proFitFormat(rawFileDirectory, formattedFileDirectory);
        proFitFormat.toSpreadsheet(args[0]);
    }
}
