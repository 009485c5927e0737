// Stand-in for the Niagara framework: a file that an ord resolves to.
package javax.baja.file;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.baja.sys.BInterface;
import javax.baja.sys.BObject;

public interface BIFile extends BInterface
{
  InputStream getInputStream() throws IOException;

  /** A file inside a module, read from the module's classpath root. */
  final class ModuleFile extends BObject implements BIFile
  {
    public ModuleFile(String ord, URL url) { this.ord = ord; this.url = url; }

    public InputStream getInputStream() throws IOException { return url.openStream(); }
    public String toString() { return ord; }

    private final String ord;
    private final URL url;
  }
}
