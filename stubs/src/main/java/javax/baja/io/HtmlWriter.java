// Stand-in for the Niagara framework: a writer for page HTML or script text. By default it collects
// what is written, and toString() gives it back for the host to print.
package javax.baja.io;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.io.Writer;

public class HtmlWriter extends Writer
{
  public HtmlWriter() { this(new StringWriter()); }
  public HtmlWriter(Writer out) { this.out = out; }

  /** Writes the text as it is. */
  public HtmlWriter w(String s)
  {
    try { out.write(s); }
    catch (IOException e) { throw new UncheckedIOException(e); }
    return this;
  }

  public void write(char[] buf, int off, int len) throws IOException { out.write(buf, off, len); }
  public void flush() throws IOException { out.flush(); }
  public void close() throws IOException { out.close(); }

  /** What was written, when the writer collects it. */
  public String toString() { return out.toString(); }

  private final Writer out;
}
