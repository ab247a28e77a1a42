package com.hp.HpPanDev.JBODObj;

import com.hp.HpPanDev.SanDevice.CTarget;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes an enclosure file for the CTarget stand-in: a 15-slot enclosure
 * whose elements are all OK until the test changes them.
 */
public class TestEnclosure
{
  public static final int DEVICE = 0x01;
  public static final int POWER_SUPPLY = 0x02;
  public static final int COOLING = 0x03;
  public static final int TEMPERATURE = 0x04;
  public static final int CONTROLLER = 0x07;
  public static final int PORT = 0x0F;
  public static final int VOLTAGE = 0x12;

  // element type, number of elements, in the order of the configuration page
  private static final int[][] TYPES = {
    { DEVICE, 15 }, { POWER_SUPPLY, 2 }, { COOLING, 2 }, { TEMPERATURE, 3 },
    { CONTROLLER, 2 }, { PORT, 4 }, { VOLTAGE, 2 } };

  private String product = JBODObj.SunliteSysObjId;
  private String busMode = "SPLIT";
  private String alias = "Lab shelf 1";
  private int[] status;

  public TestEnclosure()
  {
    // After the 8-byte header, each type takes a 4-byte overall slot plus 4 bytes per element: 8 +
    // 4 * (16 + 3 + 3 + 4 + 3 + 5 + 3) = 156 bytes.
    int size = 8;
    for (int t = 0; t < TYPES.length; t++) {
      size += 4 * (1 + TYPES[t][1]);
    }
    status = new int[size];
    status[0] = 0x02;
    // Only byte 3 holds the length, which leaves out the 4-byte header, so it must stay under 256;
    // here it is 152.
    status[3] = size - 4;
    for (int t = 0; t < TYPES.length; t++) {
      // Elements count from 1; index 0 is the type's overall slot and stays all zero.
      for (int i = 1; i <= TYPES[t][1]; i++) {
        int o = offset(TYPES[t][0], i);
        // Status 1 on every element is the all-OK start that the tests change.
        status[o] = 1;
        if (TYPES[t][0] == TEMPERATURE) {
          status[o + 2] = 50;                     // 30 C
        } else if (TYPES[t][0] == VOLTAGE) {
          status[o + 2] = 0x01;                   // 5.00 V
          status[o + 3] = 0xF4;
        }
      }
    }
  }

  public TestEnclosure product(String productNumber)
  {
    product = productNumber;
    return this;
  }

  public TestEnclosure busMode(String mode)
  {
    busMode = mode;
    return this;
  }

  /** No String In page: the alias page is unknown to the enclosure. */
  public TestEnclosure withoutAlias()
  {
    alias = null;
    return this;
  }

  /** Sets the overall flags of the status page (byte 1). */
  public TestEnclosure flags(int flags)
  {
    status[1] = flags;
    return this;
  }

  /** Sets the 4 status bytes of element 'index' (from 1) of the type. */
  public TestEnclosure element(int type, int index, int b0, int b1, int b2, int b3)
  {
    // index is not checked against the type's count, so a larger one writes into the next type's
    // bytes.
    int o = offset(type, index);
    status[o] = b0;
    status[o + 1] = b1;
    status[o + 2] = b2;
    status[o + 3] = b3;
    return this;
  }

  /** Writes the enclosure file and returns its path. */
  public String write() throws IOException
  {
    File file = File.createTempFile("enclosure", ".txt");
    // The file is removed when the JVM exits, not when the test ends.
    file.deleteOnExit();
    FileWriter out = new FileWriter(file);
    out.write("inquiry = 0D 00 05 02 1F 00 00 00" + ascii("EXAMPLE", 8) + ascii(product, 16) + ascii("A150", 4) + "\n");
    out.write("vpd.80 = 0D 80 00 0A" + ascii("SG04120345", 10) + "\n");
    out.write("vpd.83 = 0D 83 00 18 01 13 00 08 50 0A 0B 00 00 12 34 01 01 23 00 08 50 0A 0B 00 00 12 34 00\n");
    out.write("vpd.c0 = 0D C0 00 50" + ascii("MP0412A0123", 16) + ascii("PS0412B0456", 16)
              + ascii("PS0412B0457", 16) + ascii("3", 8) + ascii("Ultra320 LVD", 16) + ascii(busMode, 8) + "\n");
    out.write("diag.01 = 01 00 00 24 00 00 00 01 11 00 " + hex(TYPES.length) + " 00\n");
    for (int t = 0; t < TYPES.length; t++) {
      out.write("  " + hex(TYPES[t][0]) + " " + hex(TYPES[t][1]) + " 00 00\n");
    }
    out.write("diag.02 =");
    for (int i = 0; i < status.length; i++) {
      out.write(" " + hex(status[i]));
    }
    out.write("\n");
    if (alias != null) {
      // hex keeps only the low byte, so the length of an alias over 255 characters wraps.
      out.write("diag.04 = 04 00 00 " + hex(alias.length()) + ascii(alias, alias.length()) + "\n");
    }
    out.close();
    return file.getPath();
  }

  /** A device object on the enclosure, opened, with its identity and status read. */
  public JBODObj read() throws Exception
  {
    JBODObj jbod = new JBODObj(new CTarget("SCSI", write(), "localhost"));
    jbod.init();
    jbod.open();
    jbod.queryDeviceDataIdentity();
    jbod.queryDeviceDataStatus();
    return jbod;
  }

  private static int offset(int type, int index)
  {
    int offset = 8;
    // A type missing from TYPES runs off the table with ArrayIndexOutOfBoundsException. Example:
    // COOLING 1 is at 8 + 64 + 12 + 4 = 88.
    for (int t = 0; TYPES[t][0] != type; t++) {
      offset += 4 * (1 + TYPES[t][1]);
    }
    return offset + 4 * index;
  }

  private static String ascii(String text, int width)
  {
    StringBuffer hexText = new StringBuffer();
    for (int i = 0; i < width; i++) {
      // Text is cut or padded with spaces to the width, one byte per character.
      hexText.append(" " + hex(i < text.length() ? text.charAt(i) : ' '));
    }
    return hexText.toString();
  }

  private static String hex(int value)
  {
    // Setting bit 8 keeps a leading zero: 5 gives "105", then "05". Only the low byte is kept, in
    // lower case.
    return Integer.toHexString((value & 0xFF) | 0x100).substring(1);
  }
}
