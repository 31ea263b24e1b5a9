/*
 * Tests segment-wise version comparison and the feature checks built on it, both with explicit
 * versions and with the current school's version.
 */
package com.weldemex.kuozhi.clean.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.weldemex.kuozhi.TestSchool;
import com.weldemex.kuozhi.clean.utils.CompatibleUtils.SupportType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionTest {

    @Test
    public void compareVersionGoesSegmentBySegment() {
        // Segments compare as numbers, so leading zeros do not matter and 9 is below 21; a null
        // first version counts as equal, while versions with different segment counts throw.
        assertEquals(0, CheckVersionUtils.compareVersion("21.01.6", "21.1.6"));
        assertEquals(1, CheckVersionUtils.compareVersion("21.2.0", "21.1.9"));
        assertEquals(-1, CheckVersionUtils.compareVersion("9.9.9", "21.1.6"));
        assertEquals(0, CheckVersionUtils.compareVersion(null, "21.1.6"));
        assertThrows(RuntimeException.class, () -> CheckVersionUtils.compareVersion("21.1", "21.1.3"));
    }

    @Test
    public void featuresNeedTheirMinimumVersion() {
        // Each feature type has a minimum version; NO_SUPPORT, an unknown type such as 7, an empty
        // version and a two-part version all come out unsupported in these checks.
        assertTrue(CompatibleUtils.isSupportVersion(SupportType.NEW_UI_SUPPORT, "21.1.3"));
        assertFalse(CompatibleUtils.isSupportVersion(SupportType.QUESTION_MARKER_SUPPORT, "21.1.5"));
        assertTrue(CompatibleUtils.isSupportVersion(SupportType.H5_LINK_SUPPORT, "22.0.0"));
        assertFalse(CompatibleUtils.isSupportVersion(SupportType.NO_SUPPORT, "99.0.0"));
        assertFalse(CompatibleUtils.isSupportVersion(7, "99.0.0"));
        assertFalse(CompatibleUtils.isSupportVersion(SupportType.NEW_UI_SUPPORT, ""));
        assertFalse(CompatibleUtils.isSupportVersion(SupportType.H5_LINK_SUPPORT, "21.1"));
    }

    @Test
    public void defaultSchoolVersionDecides() throws Exception {
        // Without a version argument the check uses the version of the school that use made
        // current.
        TestSchool.use("21.1.3");
        assertTrue(CompatibleUtils.isSupportVersion(SupportType.NEW_UI_SUPPORT));
        assertFalse(CompatibleUtils.isSupportVersion(SupportType.QUESTION_MARKER_SUPPORT));
    }
}
