/*
 * Checks two things under Robolectric: when a NotifyItem counts as due, and that NotifyService's
 * items outlive the service instance. The first test waits on the real clock, so it takes about
 * two seconds. The second test changes items only through start intents that carry an "obj" string
 * array or a "removeid" number.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotifyRulesTest {

    /** NotifyItem reads the real clock: sleeps until this time, 100 ms into its second. */
    private static void sleepUntilSecond(long second) throws InterruptedException {
        // Aims for 100 ms past the start of the second, so that small clock jitter still lands
        // inside it; with second 5 the target is 5100 ms. The max clamps a time already passed to
        // 0, because Thread.sleep throws on a negative value.
        Thread.sleep(Math.max(0, second * 1000 + 100 - System.currentTimeMillis()));
    }

    @Test
    public void itemTypesMatchOnlyTheirOwnSecond() throws InterruptedException {
        NotifyItem once = new NotifyItem(1, 1, "c", "1");
        // The test takes the item's interval, cast to long, as the epoch second when it is due: it
        // must match in that second and not in the next one.
        sleepUntilSecond((long) once.interval);
        assertTrue(once.isTimeToNotify());
        sleepUntilSecond((long) once.interval + 1);
        assertFalse(once.isTimeToNotify());
        String now = new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis()));
        // A type-2 item given the current HH:mm:ss matches at once; "25:00:00" can never equal a
        // clock time.
        assertTrue(new NotifyItem(2, 2, "c", now).isTimeToNotify());
        assertFalse(new NotifyItem(2, 2, "c", "25:00:00").isTimeToNotify());
    }

    private static NotifyService start(Intent intent) {
        NotifyService service = Robolectric.buildService(NotifyService.class, intent).create().get();
        // create() alone runs only onCreate, so the start command is sent by hand with start id 1.
        service.onStartCommand(intent, 0, 1);
        return service;
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), NotifyService.class);
    }

    @Test
    public void serviceKeepsItemsAcrossARestart() {
        // With nothing added yet, a removal leaves the map null rather than empty.
        assertNull(start(intent().putExtra("removeid", 3)).notifyItems);
        NotifyService service = start(intent().putExtra("obj", new String[]{"1", "3", "a", "60"}));
        service.onStartCommand(intent().putExtra("obj", new String[]{"2", "4", "b", "08:00:00"}), 0, 2);
        // start(null) builds a new instance that sees both items. The map is keyed by the second
        // array element, so get(4) and id 7 work.
        assertEquals(2, start(null).notifyItems.size());
        service.onStartCommand(intent().putExtra("removeid", 3), 0, 3);
        NotifyService restarted = start(null);
        // The removal made on the old instance also holds for the new one.
        assertEquals(1, restarted.notifyItems.size());
        assertEquals("b", restarted.notifyItems.get(4).content);
        assertEquals(2, start(intent().putExtra("obj", new String[]{"1", "7", "c", "60"})).notifyItems.size());
        start(intent().putExtra("removeid", 4));
        assertEquals(7, start(null).notifyItems.values().iterator().next().id);
    }
}
