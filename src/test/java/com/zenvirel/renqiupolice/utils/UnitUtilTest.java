/*
 * Asks UnitUtil for the units of type 2 and of function 6, with each answer filling an
 * AtomicReference through its callback, and waits until both have arrived. It checks the count and
 * the first names, then asks for function 6 again and expects the very same list object back.
 */
package com.zenvirel.renqiupolice.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.home.model.Unit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The police units by type and by function, asked once and then kept. */
@RunWith(RobolectricTestRunner.class)
public class UnitUtilTest {

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void unitsByTypeAndByFunction() {
        AtomicReference<List<Unit>> byType = new AtomicReference<>();
        AtomicReference<List<Unit>> byFunction = new AtomicReference<>();
        UnitUtil.get().getUnitByType(2, into(byType));
        UnitUtil.get().getUnitByFunction(6, into(byFunction));
        // Both requests are in flight together, so the test waits for both values before
        // asserting.
        Wait.until(() -> byType.get() != null && byFunction.get() != null);
        assertEquals(2, byType.get().size());
        assertEquals("新华路派出所", byType.get().get(0).getUnitName());
        assertEquals("任丘市看守所", byFunction.get().get(0).getUnitName());

        AtomicReference<List<Unit>> again = new AtomicReference<>();
        // again.get() is read without waiting. The kept list must therefore reach the callback
        // before getUnitByFunction returns, and assertSame shows it is the first answer and not a
        // new copy.
        UnitUtil.get().getUnitByFunction(6, into(again));
        assertSame(byFunction.get(), again.get());
    }

    /**
     * The reference lets the Wait.until condition read what the callback set.
     */
    private static ResponseCallback2<List<Unit>> into(AtomicReference<List<Unit>> result) {
        return new ResponseCallback2<List<Unit>>() {
            @Override
            public void onResponse(List<Unit> response, int id) {
                result.set(response);
            }
        };
    }
}
