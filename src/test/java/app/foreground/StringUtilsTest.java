/*
 * Checks StringUtils' size, duration and root domain formatting with the app locale fixed to US
 * through LocaleUtils, which is cleared again after each test.
 */
package app.foreground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Sizes, durations and site names as the screens show them. */
public class StringUtilsTest {

    @Before
    public void setUp() {
        LocaleUtils.appLocale = Locale.US;
    }

    @After
    public void tearDown() {
        LocaleUtils.appLocale = null;
    }

    @Test
    public void formatSizePicksTheUnitFromTheSize() {
        assertEquals("0 KB", StringUtils.formatSize(1, 0));
        // Under 1024 bytes the size stays in bytes with no decimals, whatever the first argument.
        assertEquals("1023 B", StringUtils.formatSize(1, 1023));
        assertEquals("1.0 KB", StringUtils.formatSize(1, 1024));
        // The first argument sets the decimals: 1536 / 1024 = 1.5 with one place, and 1048576
        // bytes show as 1.00 MB with two.
        assertEquals("1.5 KB", StringUtils.formatSize(1, 1536));
        assertEquals("1.00 MB", StringUtils.formatSize(2, 1024 * 1024));
        assertEquals("3 GB", StringUtils.formatSize(0, 3L * 1024 * 1024 * 1024));
    }

    @Test
    public void formatDurationShowsHoursOnlyFromAnHour() {
        assertEquals("00:00", StringUtils.formatDuration(0));
        assertEquals("59:59", StringUtils.formatDuration(3599));
        assertEquals("01:00:00", StringUtils.formatDuration(3600));
        // 3725 seconds is 1 hour, 2 minutes and 5 seconds.
        assertEquals("01:02:05", StringUtils.formatDuration(3725));
    }

    @Test
    public void rootDomainKeepsTheRegisteredName() {
        assertEquals("example.com", StringUtils.getRootDomain("https://www.m.example.com/a?b=c"));
        // The two-part co.uk suffix keeps bbc with it.
        assertEquals("bbc.co.uk", StringUtils.getRootDomain("http://news.bbc.co.uk/"));
        assertEquals("localhost", StringUtils.getRootDomain("http://localhost:8080/"));
        // Text that doesn't parse as a URL, and null, both give null.
        assertNull(StringUtils.getRootDomain("not a url"));
        assertNull(StringUtils.getRootDomain(null));
    }
}
