/*
 * Checks that the application constants load with their version strings parsed into parts, and
 * that versions order by major, minor and patch first and by their build part second. Each
 * assertion traces SimpleVersionModel's pattern on a concrete string.
 */
package com.daltevex.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ApplicationModelFactoryTest {

    @Test
    public void factoryLoadsWithEveryVersionParsed() {
        assertEquals("3.9.9", ApplicationModelFactory.TREEMAP_V4.getVersion().getString());
        assertEquals(Integer.valueOf(1), ApplicationModelFactory.VISUALPIVOT_V1.getVersion().getBuild());
        VersionModel version = ApplicationModelFactory.HIGH_D_V1.getVersion();
        assertEquals(Integer.valueOf(1), version.getMajor());
        assertEquals(Integer.valueOf(0), version.getMinor());
        // "1.0rc13" splits at the first character that is neither digit nor dot into "1.0" and
        // "rc13"; "1.0" holds only two numbers, so patch is null, and the trailing digits give
        // build 13.
        assertNull(version.getPatch());
        assertEquals("1.0", version.getMajorMinorPatchString());
        assertEquals("rc13", version.getBuildString());
        assertEquals(Integer.valueOf(13), version.getBuild());
        assertEquals("1_0rc13", version.getStringUnderscore());
        // A version made only of digits and dots leaves an empty build part and so a null build.
        assertEquals("", ApplicationModelFactory.TREEMAP_V1.getVersion().getBuildString());
        assertNull(ApplicationModelFactory.TREEMAP_V1.getVersion().getBuild());
    }

    @Test
    public void versionsCompareByNumbersThenBuild() {
        assertTrue(ApplicationModelFactory.TREEMAP_V4.getVersion().isEqualOrHigher(ApplicationModelFactory.TREEMAP_V3.getVersion()));
        assertFalse(ApplicationModelFactory.TREEMAP_V3.getVersion().isEqualOrHigher(ApplicationModelFactory.TREEMAP_V4.getVersion()));
        assertTrue(new SimpleVersionModel("2").compareTo(new SimpleVersionModel("1.9.22")) > 0);
        // Missing numbers count as 0, so 1.0 equals 1.0.0.
        assertEquals(0, new SimpleVersionModel("1.0").compareTo(new SimpleVersionModel("1.0.0")));
        // The numbers are equal, but only the left side has a build part, which ranks it lower.
        assertTrue(new SimpleVersionModel("1.0rc1").compareTo(new SimpleVersionModel("1.0")) < 0);
        assertTrue(new SimpleVersionModel("1.0").compareTo(new SimpleVersionModel("1.0rc1")) > 0);
        assertTrue(new SimpleVersionModel("1.0rc13").compareTo(new SimpleVersionModel("1.0rc1")) > 0);
        // "rc" is a build part without trailing digits, so its null build counts as 0 and falls
        // below 1.
        assertTrue(new SimpleVersionModel("1.0rc").compareTo(new SimpleVersionModel("1.0rc1")) < 0);
    }
}
