package androidx.core.app;

/**
 * A JobIntentService whose work queue survives a SecurityException thrown while a job is dequeued
 * (the job was already cancelled by the system): the service then treats the queue as empty.
 * It sits in this package to override the package-private dequeueWork.
 */
public abstract class SafeJobIntentService extends JobIntentService {

    @Override
    GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException ignored) {
            return null;
        }
    }
}
