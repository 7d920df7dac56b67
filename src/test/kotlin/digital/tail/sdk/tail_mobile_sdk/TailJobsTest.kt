package digital.tail.sdk.tail_mobile_sdk

import android.app.job.JobScheduler
import android.os.Build
import com.google.gson.JsonParser
import com.telsano.sydaro.AppStart.Companion.waitFor
import com.telsano.sydaro.ScheduledJobs
import com.telsano.sydaro.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Tail DMP jobs MyApplication schedules, run as the job scheduler runs them, against the Tail stand-in. */
@RunWith(RobolectricTestRunner::class)
class TailJobsTest {

    @After
    fun tearDown() = stopKoin()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun schedule() = app.getSystemService(JobScheduler::class.java).allPendingJobs
        .associate { it.service.className.substringAfterLast('.') to it.minLatencyMillis / 60_000 }

    private fun errorHashes(): Set<String> =
        TailDMPDb.getInstance(app).getdatabase().rawQuery("SELECT errorHashId FROM tailtargeterror", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet()
        }

    private fun posts(path: String) = StubBackend.tail.posts().filter { it.path == path }

    @Test
    fun collectRunsEvery15MinutesSendAndLogEvery120AndEachRunPostsAndSchedulesItsNext() {
        val schedule = mapOf(
            "TailDMPCollectDataJobService" to 15L,
            "TailDMPSendALLDataJobService" to 120L,
            "TailDMPCollectLogJobService" to 120L,
        )
        assertEquals(schedule, schedule())

        // Opting in at the start sent the device row, asking for the config.
        waitFor(10_000) { posts("/mobile").isNotEmpty() }
        val sent = posts("/mobile").size
        ScheduledJobs.runPending()
        waitFor(10_000) { posts("/mobile").size > sent }
        val post = posts("/mobile").last()
        val device = JsonParser.parseString(post.body).asJsonObject
        assertEquals("TT-00000-0", device["accountID"].asString)
        assertTrue(device.toString(), device["os"].asString.startsWith("Android"))
        // The collect job, which ran first, stored what it collected in the row the send job posts.
        assertEquals(Build.VERSION.SDK_INT.toString(), device["apiVersion"].asString)
        assertTrue(post.query, post.query.startsWith("v=3&accountID=TT-00000-0&config=1"))
        assertEquals(schedule, schedule())
    }

    @Test
    fun aFailedLogSendKeepsTheStoredErrorsAndASentOneDeletesThem() {
        waitFor(10_000) { errorHashes().isNotEmpty() }
        val stored = errorHashes()
        val sent = posts("/sdk").size
        StubBackend.tail.setStatus(500)
        ScheduledJobs.runPending(TailDMPCollectLogJobService.JOB_ID)
        // The failed send is itself stored as an error once it has been tried.
        waitFor(10_000) { errorHashes().size > stored.size }
        assertTrue(errorHashes().containsAll(stored))
        assertEquals(sent, posts("/sdk").size)

        StubBackend.tail.setStatus(200)
        val before = errorHashes()
        ScheduledJobs.runPending(TailDMPCollectLogJobService.JOB_ID)
        waitFor(10_000) { posts("/sdk").size > sent && errorHashes().none { it in before } }
        assertEquals(emptySet<String>(), errorHashes().intersect(before))
        val logs = posts("/sdk").drop(sent)
        assertTrue(logs.joinToString { it.body }, logs.all { "\"accountID\":\"TT-00000-0\"" in it.body && it.query == "accountID=TT-00000-0" })
    }

    companion object {
        @JvmField
        @ClassRule
        val backend = StubBackend.rule
    }
}
