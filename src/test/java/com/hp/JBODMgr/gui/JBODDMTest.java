/*
 * Exercises JBODDM against enclosure files in three ways: reaching the sample through DOFactory by
 * a system property, setting the init error when the file is missing, and running polling, command
 * and animation threads that refresh the model on request and end on delete. tearDown clears the
 * property and deletes the JBODDM so each test starts without the previous one's connection or
 * threads.
 */
package com.hp.JBODMgr.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.HpPanDev.JBODObj.IDrive;
import com.hp.HpPanDev.JBODObj.IJBODObj;
import com.hp.HpPanDev.JBODObj.JBODObj;
import com.hp.HpPanDev.SanDevice.CTarget;
import com.hp.HpPanDev.SanDevice.DeviceException;
import com.hp.HpPanDev.SanDevice.ScsiException;
import com.hp.JBODMgr.gui.common.Message;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;

public class JBODDMTest
{
  private static final String SAMPLE = "stubs/enclosures/sample15.txt";

  @After
  public void tearDown()
  {
    // Clearing the property keeps a later test from reaching the sample through DOFactory by
    // accident.
    System.clearProperty("DOFactory.enclosure.localhost");
    TestDevice.close();
  }

  @Test
  public void reachesTheSampleEnclosureThroughDOFactory() throws Exception
  {
    System.setProperty("DOFactory.enclosure.localhost", SAMPLE);
    JBODDM.setTargetName("localhost:SanDevice");

    IJBODObj gdo = JBODDM.instance().getJBOD();
    assertEquals("None", JBODDM.instance().getInitError());
    assertEquals(JBODObj.SunliteSysObjId, gdo.getProductNumber());
    assertEquals("localhost", JBODDM.getHostName());
  }

  @Test
  public void aMissingEnclosureFileIsADeviceErrorAndTheInitError() throws Exception
  {
    try {
      new JBODObj(new CTarget("SCSI", "no-such-enclosure.txt", "localhost")).open();
      fail("opened a missing enclosure");
    } catch (DeviceException e) {
      // A missing file must fail as a plain device error, not as a SCSI command error.
      assertFalse(e instanceof ScsiException);
    }

    // With no file, TestDevice.open returns null and leaves JBODDM's init error set to the admidex
    // message.
    assertNull(TestDevice.open("no-such-enclosure.txt"));
    assertEquals(new Message("com.hp.JBODMgr.gui.gui").getStr("admidex"),
                 JBODDM.instance().getInitError());
  }

  @Test(timeout = 30000)
  public void threadsReadTheDeviceRefreshOnRequestAndEndOnDelete() throws Exception
  {
    IJBODObj gdo = TestDevice.open(SAMPLE);
    TestDevice.start();
    IDrive drive = gdo.getDiagnosticPage2().getDrivePage2();
    assertEquals(15, drive.getNumElements());

    // Change the enclosure behind the model's back: only a new read shows it.
    gdo.open();
    drive.setCommonSelect(1, true);
    drive.setRequestIdentify(1, true);
    gdo.writeDeviceDataControl();
    gdo.close();
    assertFalse(drive.isIdentify(1));
    // awaitChange returns only after a model update that follows the commands refreshNow queued,
    // so the next assertion sees the new read.
    TestDevice.awaitChange(new Runnable() {
      public void run() {
        JBODDM.instance().refreshNow();
      }
    });
    assertTrue(drive.isIdentify(1));

    JBODDM dm = JBODDM.instance();
    dm.delete();
    // The thread fields are private, so reflection reads them to check that each one has stopped
    // after delete.
    String[] threads = { "pollingThread", "commandThread", "animationThread" };
    for (int i = 0; i < threads.length; i++) {
      Field field = JBODDM.class.getDeclaredField(threads[i]);
      field.setAccessible(true);
      assertFalse(threads[i], ((Thread) field.get(dm)).isAlive());
    }
  }
}
