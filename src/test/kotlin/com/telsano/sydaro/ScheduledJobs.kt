package com.telsano.sydaro

import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowJobService

/**
 * Runs the jobs the app scheduled as the system's job scheduler does once their time has come
 * (Robolectric's scheduler only keeps them): each job leaves the pending list, its service is
 * created and started with the job's parameters, and the app runs until the service finishes the
 * job (at most 20 s).
 */
object ScheduledJobs {
    /** Runs every pending job (or those of [ids]) in id order; gives "<id> <service>" for each. */
    fun runPending(vararg ids: Int): List<String> {
        val scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler::class.java)
        return scheduler.allPendingJobs.filter { ids.isEmpty() || it.id in ids }.sortedBy { it.id }.map { job ->
            scheduler.cancel(job.id)
            val service = Robolectric.buildService(Class.forName(job.service.className).asSubclass(JobService::class.java))
                .create().get()
            val params = JobParameters::class.java.constructors.single { it.parameterCount == 13 }
                .newInstance(null, null, job.id, job.extras, job.transientExtras, null, 0, false, false, false, null, null, null)
            service.onStartJob(params as JobParameters)
            AppStart.waitFor(20_000) { Shadow.extract<ShadowJobService>(service).isJobFinished }
            "job ${job.id} ${job.service.className.substringAfterLast('.')}"
        }
    }
}
