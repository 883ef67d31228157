/*
 * Holds CSV settings, built through CsvFormatBuilder: a delimiter code, a newline string, a cell
 * parser and a writer. The quote character is fixed to '"' for every format. The builder rejects a
 * delimiter equal to that quote, and build() supplies a default parser and writer when none were
 * set. DEFAULT uses "\r\n" line endings.
 */
package app.csv;

import com.google.android.gms.internal.ads.qa0;

import coroutines.CellParser;

public final class CsvFormat {
    public static final CsvFormat DEFAULT;

    static {
        CsvFormat.CsvFormatBuilder builder = new CsvFormat.CsvFormatBuilder("\r\n", 44);
        DEFAULT = builder.build();
        new CsvFormat.CsvFormatBuilder("\n", 44).build();
        new CsvFormat.CsvFormatBuilder("\n", 59).build();
        new CsvFormat.CsvFormatBuilder("\n", 9).build();
    }


    public final char quoteChar;
    public final int delimiter;
    public final String newline;
    public final CellParser parser;
    public final qa0 writer;

    public CsvFormat(CsvFormat.CsvFormatBuilder builder) {
        // Fixed for every format; the builder has no way to change it.
        this.quoteChar = '"';
        this.delimiter = builder.delimiter;
        this.newline = builder.newline;
        this.parser = builder.parser;
        this.writer = builder.writer;
    }

    public static final class CsvFormatBuilder {

        public CellParser parser;

        public qa0 writer;

        public final int delimiter;

        public final String newline;

        public CsvFormatBuilder(String newline, int delimiter) {
            // The delimiter is compared as an int with the quote's code, so passing 34, the code
            // of '"', throws here.
            if ((int) '"' == delimiter) {
                throw new IllegalArgumentException(String.format("quoteChar and delimiterChar should not be the same character: %c", '"'));
            } else {
                this.delimiter = delimiter;
                this.newline = newline;
            }
        }

        public CsvFormat build() {
            // Defaults fill only unset slots, so a parser or writer assigned on the builder's
            // public fields before build() is kept.
            if (this.parser == null) {
                this.parser = new CellParser();
            }

            if (this.writer == null) {
                this.writer = new qa0();
            }

            return new CsvFormat(this);
        }
    }


}
