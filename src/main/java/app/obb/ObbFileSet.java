package app.obb;

import java.util.ArrayList;
import java.util.List;

/**
 * The expansion files found for the app, in the order they were added: main before patch.
 */
public class ObbFileSet {

    public final List<String> files = new ArrayList<String>();

    public ObbFileSet(String firstFile) {
        files.add(firstFile);
    }

    public void addFile(String file) {
        files.add(file);
    }
}
