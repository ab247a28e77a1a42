/*
 * Checks WriteVersion's console output: the stdMsg line without arguments, and with -v the
 * verboseMsg line after it.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class WriteVersionTest
{
  private String run(String[] args)
  {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // Autoflush is on, and the finally restores System.out even if main throws.
    System.setOut(new PrintStream(printed, true));
    try {
      WriteVersion.main(args);
    } finally {
      System.setOut(out);
    }
    // CRLF becomes LF so the asserts hold on any platform.
    return printed.toString().replace("\r\n", "\n");
  }

  @Test
  public void printsTheVersionAndWithDashVTheBuildLines()
  {
    assertEquals(WriteVersion.stdMsg + "\n", run(new String[0]));
    assertEquals(WriteVersion.stdMsg + "\n" + WriteVersion.verboseMsg + "\n", run(new String[] { "-v" }));
  }
}
