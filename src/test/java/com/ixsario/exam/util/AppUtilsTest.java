package com.ixsario.exam.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ixsario.exam.db.DataUtils;
import com.ixsario.exam.db.TestDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        assertEquals(0, AppUtils.checkDownLoadData(context));
        DataUtils.getInstance(context).saveLastTime("{\"id\":1,\"timestamp\":1714521600000}", "lastTime.json");
        assertEquals(2, AppUtils.checkDownLoadData(context));
        DataUtils.getInstance(context).saveNewTime("{\"id\":1,\"timestamp\":1714608000000}");
        assertEquals(1, AppUtils.checkDownLoadData(context));
        DataUtils.getInstance(context).saveLastTime("{\"id\":1,\"timestamp\":1714608000000}", "lastTime.json");
        assertEquals(2, AppUtils.checkDownLoadData(context));
    }
}
