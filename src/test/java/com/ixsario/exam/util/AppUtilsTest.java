/*
 * Robolectric tests of the value AppUtils.checkDownLoadData returns as stamps are saved with
 * saveNewTime and saveLastTime, and of the KB size FileSizeUtil gives under a locale that writes
 * decimals with a comma. TestDatabase is reset before and after every test because the check's
 * answer depends on what earlier saves left.
 */
package com.ixsario.exam.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.blankj.utilcode.util.FileIOUtils;
import com.ixsario.exam.db.DataUtils;
import com.ixsario.exam.db.TestDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        TestDatabase.reset();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        TestDatabase.reset();
    }

    @Test
    public void checkDownLoadDataComparesImportedAndServerTimes() {
        assertEquals(0, AppUtils.checkDownLoadData(context));
        DataUtils.getInstance(context).saveNewTime("{\"id\":1,\"timestamp\":1714521600000}");
        // A saveNewTime stamp alone still gives 0; the result stays 0 until a saveLastTime stamp
        // also exists.
        assertEquals(0, AppUtils.checkDownLoadData(context));
        DataUtils.getInstance(context).saveLastTime("{\"id\":1,\"timestamp\":1714521600000}", "lastTime.json");
        // Equal stamps give 2.
        assertEquals(2, AppUtils.checkDownLoadData(context));
        DataUtils.getInstance(context).saveNewTime("{\"id\":1,\"timestamp\":1714608000000}");
        // A saveNewTime stamp 86,400,000 ms past the saved last time gives 1.
        assertEquals(1, AppUtils.checkDownLoadData(context));
        DataUtils.getInstance(context).saveLastTime("{\"id\":1,\"timestamp\":1714608000000}", "lastTime.json");
        assertEquals(2, AppUtils.checkDownLoadData(context));
    }

    @Test
    public void sizeInAUnitUnderACommaLocale() throws Exception {
        File file = new File(context.getCacheDir(), "size.bin");
        // 1536 bytes is 1.5 × 1024.
        FileIOUtils.writeFileFromBytesByStream(file, new byte[1536]);
        Locale before = Locale.getDefault();
        // German formatting writes 1.5 as "1,5", so the result must not depend on default-locale
        // number text.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(1.5, FileSizeUtil.getFileOrFilesSize(file.getPath(), FileSizeUtil.SIZETYPE_KB), 0);
        } finally {
            // Restored in finally so a failed assertion cannot leave later tests in the German
            // locale.
            Locale.setDefault(before);
        }
    }
}
