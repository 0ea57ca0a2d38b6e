// Stand-in for Apache Tika's ExternalEmbedder: a copies the input stream to the output stream.
package org.apache.tika.embedder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ExternalEmbedder {
    public static void a(InputStream in, OutputStream out) throws IOException {
        in.transferTo(out);
    }
}
