/*
 * Checks zzaa's completion handler with a CastRemoteDisplayLocalService. Whether the task
 * succeeded or not, the service must end with no display, and one message per outcome must be
 * logged under the CastRemoteDisplay tag.
 */
package com.google.android.gms.cast;

import android.view.WindowManager;

import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class zzaaTest {

    @Test
    public void reportsTheOutcomeAndResetsTheDisplayEitherWay() {
        for (boolean success : new boolean[]{true, false}) {
            CastRemoteDisplayLocalService service = new CastRemoteDisplayLocalService();
            // access$2900 is called with the service and the Robolectric window manager's default
            // display before each completion.
            CastRemoteDisplayLocalService.access$2900(service,
                    RuntimeEnvironment.getApplication().getSystemService(WindowManager.class).getDefaultDisplay());
            new zzaa(service).onComplete(new Task<Void>() {
                @Override
                public boolean isSuccessful() {
                    return success;
                }
            });
            assertNull(service.getDisplay());
        }
        // Logs are read once, after the loop, so the expected order follows the array: the success
        // message first, then the failure one.
        assertEquals(List.of("remote display stopped", "Unable to stop the remote display, result unsuccessful"),
                ShadowLog.getLogsForTag("CastRemoteDisplay").stream().map(log -> log.msg).collect(Collectors.toList()));
    }
}
