/*
 * Stand-in for JChineseConvertor (taobe.tec.jcc, not served): Simplified/Traditional Chinese
 * conversion, handed to the platform's ICU transliterators "Hans-Hant" and "Hant-Hans".
 */
package taobe.tec.jcc;

import android.icu.text.Transliterator;

import java.io.IOException;

public class JChineseConvertor {
    private static JChineseConvertor instance;

    private final Transliterator toTraditional;
    private final Transliterator toSimplified;

    private JChineseConvertor() {
        toTraditional = Transliterator.getInstance("Hans-Hant");
        toSimplified = Transliterator.getInstance("Hant-Hans");
    }

    /** Throws IOException, as the original does when its tables can't be read. */
    public static synchronized JChineseConvertor getInstance() throws IOException {
        if (instance == null) {
            try {
                instance = new JChineseConvertor();
            } catch (IllegalArgumentException e) {
                throw new IOException("no ICU Hans/Hant transliterator", e);
            }
        }
        return instance;
    }

    public String s2t(String str) {
        return str == null ? null : toTraditional.transliterate(str);
    }

    public String t2s(String str) {
        return str == null ? null : toSimplified.transliterate(str);
    }
}
