/* Native part of ssgetMemorySize: total physical memory in MB. */
#include <jni.h>
#include <unistd.h>

JNIEXPORT jint JNICALL Java_ssgetMemorySize_ssgetMemorySize(JNIEnv *env, jobject obj)
{
	return (jint) ((long long) sysconf(_SC_PHYS_PAGES) * sysconf(_SC_PAGESIZE)
			/ (1024 * 1024));
}
